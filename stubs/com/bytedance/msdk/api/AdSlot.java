// Stand-in for the GroMore (ByteDance mediation) SDK's AdSlot: what one ad request asks for.
package com.bytedance.msdk.api;

public class AdSlot {
    public TTVideoOption videoOption;
    public String userId;
    public String mediaExtra;
    public int orientation;

    public static class Builder {
        public AdSlot slot = new AdSlot();

        public Builder setTTVideoOption(TTVideoOption option) {
            slot.videoOption = option;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
