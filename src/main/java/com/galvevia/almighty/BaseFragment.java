package com.galvevia.almighty;

public abstract class BaseFragment extends AppBaseFragment {
}
