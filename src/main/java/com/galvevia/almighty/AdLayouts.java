package com.galvevia.almighty;

public class AdLayouts {
    public static final int NATIVE_AD_LAYOUT = R.layout.ad_native;
}
