/*
 * Receives the outcome of an OAID lookup and copies a non-empty OAID into the static
 * DeviceIdStore.oaid, then calls SdkManager.onOaidReady. Afterwards it releases any result and
 * writes the stored value through OaidStorage.
 */
package com.galvevia.almighty;

import android.content.Context;
import android.text.TextUtils;

/**
 * OAID 回调：记录获取到的 OAID，并将其持久化。
 */
public final class OaidCallback implements OaidListener {

    /**
     * Used only to build the OaidStorage that saves the value.
     */
    public Context context;

    public OaidCallback(DeviceIdStore deviceIdStore, Context context) {
        this.context = context;
    }

    @Override
    public final void onOaidResult(boolean isAvailable, OaidResult result) {
        try {
            if (!isAvailable && result == null) {
                Logger.log("not support OAID");
            } else {
                String oaid = result.getOaid();
                Logger.log("get OAID " + oaid);
                // An empty OAID leaves any earlier value in DeviceIdStore.oaid in place.
                if (!TextUtils.isEmpty(oaid)) {
                    DeviceIdStore.oaid = oaid;
                }
            }
            SdkManager.getInstance().onOaidReady();
        }catch (Throwable e){
            Logger.logException(e);
        }finally {
            // This runs even when the body threw. The saved value is whatever the static field
            // holds now, which may come from an earlier call.
            try {
                if (result != null) {
                    result.release();
                }
                // 以 "KWE" 开头的 OAID 不保存
                if (!TextUtils.isEmpty(DeviceIdStore.oaid) && !DeviceIdStore.oaid.startsWith("KWE")) {
                    new OaidStorage(context).save(DeviceIdStore.oaid);
                }
            }catch (Throwable e){
            }
        }
    }
}
