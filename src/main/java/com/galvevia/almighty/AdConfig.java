package com.galvevia.almighty;

/**
 * One source of a slot's waterfall: which SDK and ad kind, and the SDK's placement id.
 */
public class AdConfig {
    public static final int GDT_EXPRESS = 1;
    public static final int GDT_NATIVE = 2;
    public static final int CSJ_FULL_VIDEO = 3;
    public static final int GROMORE_FULL_VIDEO = 4;

    public int type;
    public String placementId;

    public AdConfig(int type, String placementId) {
        this.type = type;
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
