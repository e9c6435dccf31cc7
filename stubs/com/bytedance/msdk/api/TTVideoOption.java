// Stand-in for the GroMore (ByteDance mediation) SDK's TTVideoOption.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public boolean muted;

    public static class Builder {
        public TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
