package com.galvevia.almighty;

public abstract class AppTabFragment extends AppBaseFragment {
}
