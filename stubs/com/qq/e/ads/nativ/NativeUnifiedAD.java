// Stand-in for the GDT (Tencent ads) SDK's NativeUnifiedAD. No ad server: a load answers on the main
// looper with that many numbered image-and-text ads for the placement id; a blank id gets no ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    public Context context;
    public String posId;
    public NativeADUnifiedListener listener;
    public int loaded;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(NativeExpressAD.NO_AD, "no ad for a blank placement id"));
                    return;
                }
                List<NativeUnifiedADData> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ++loaded;
                    list.add(new NativeUnifiedADData("广告 #" + loaded, "广告位 " + posId + " 的第 " + loaded + " 条广告"));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
