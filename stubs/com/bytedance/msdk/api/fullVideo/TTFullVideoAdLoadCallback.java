// Stand-in for the GroMore (ByteDance mediation) SDK's TTFullVideoAdLoadCallback.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError error);

    void onFullVideoCached();

    void onFullVideoAdLoad();
}
