package com.galvevia.almighty;

import com.braritor.wifiassistant.R;

public class AdLayouts {
    public static final int NATIVE_AD_LAYOUT = R.layout.ad_native;
}
