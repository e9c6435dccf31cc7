/*
 * Loads and shows a full-screen video ad through the mediation SDK and reports each stage to the
 * callback inherited from AdBase. Loading needs a live Activity; any other context, or a finishing
 * Activity, registers this adapter in AdRegistry under the request id and launches
 * AdTransitActivity instead. show only works after a load has set fullVideoAd and activity. It
 * plays the ad once. Closing the ad or a failed load then calls release.
 */
package com.galvevia.almighty;

import android.app.Activity;
import android.content.Context;

import com.braritor.wifiassistant.R;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 简    介：全屏视频广告
 */
public class FullVideoAdAdapter extends AdBase {
	public FullVideoAdAdapter(AdRequest request) {
		super(request);
	}

	public TTFullVideoAd fullVideoAd;

	@Override
	public void load(Context context) {
		if (adRequest == null) {
			return;
		}
		// With a non-Activity context, the adapter hands itself off by request id and returns
		// without telling the callback anything.
		if (!(context instanceof Activity)) {
			AdRegistry.getInstance().register(adRequest.getRequestId(), FullVideoAdAdapter.this);
			AdTransitActivity.launch(AppContext.context, adRequest.getRequestId());
			return;
		}

		// Reports a failed load if the SDK config is not loaded yet.
		if (!TTMediationAdSdk.configLoadSuccess()) {
			// -100 is the failure code reported when the SDK config has not loaded yet.
			if (callback != null)
				callback.onAdLoadFailed(-100);
			return;
		}
		activity = (Activity) context;
		if (activity.isFinishing()) {
			AdRegistry.getInstance().register(adRequest.getRequestId(), FullVideoAdAdapter.this);
			AdTransitActivity.launch(AppContext.context, adRequest.getRequestId());
			return;
		}
		//创建全屏视频广告
		fullVideoAd = new TTFullVideoAd(activity, adRequest.getAdUnitId());

		TTVideoOption videoOption = VideoOptionFactory.create();
		AdSlot.Builder slotBuilder = new AdSlot.Builder()
				.setTTVideoOption(videoOption)
				.setUserID(DeviceStateHelper.getUid())//自定义用户ID
				.setMediaExtra("media_extra")//自定义的extra数据
				.setOrientation(1);//设置期望视频播放的方向

		fullVideoAd.loadFullAd(slotBuilder.build(),
				new TTFullVideoAdLoadCallback() {
					@Override
					public void onFullVideoLoadFail(AdError adError) {
						if (callback != null)
							callback.onAdLoadFailed(adError.code);
						// Release after a failed load so that no failed ad or Activity reference
						// is kept.
						FullVideoAdAdapter.this.release();
					}

					@Override
					public void onFullVideoCached() {
					}


					@Override
					public void onFullVideoAdLoad() {
						if (callback != null) {
							callback.onAdLoaded();
						}
					}


				});
		// onAdRequested is reported as soon as the load call is issued; the load result comes
		// later through the callbacks above.
		if (callback != null) {
			callback.onAdRequested();
		}
	}


	@Override
	public void show() {
		showFullVideoAd();
	}

	public void showFullVideoAd() {
		// If nothing is loaded or the Activity is gone or finishing, show does nothing and reports
		// nothing.
		if (fullVideoAd != null && activity != null && !activity.isFinishing()) {
			activity.overridePendingTransition(R.anim.ad_fade_in, R.anim.ad_fade_out);
			fullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
				@Override
				public void onFullVideoAdShow() {
					if (callback != null) {
						callback.onAdShow();
					}
					// The show is reported under the request's tracking id, separately from the
					// callback.
					AdReporter.getInstance().reportShow(adRequest.getTrackingId());
				}

				@Override
				public void onFullVideoAdClick() {
					if (callback != null) {
						callback.onAdClick();
					}
				}

				@Override
				public void onFullVideoAdClosed() {
					if (callback != null) {
						callback.onAdClose();
					}
					// The close is also broadcast on the default EventBus before this adapter
					// clears its own state.
					EventBus.getDefault().post(new AdCloseEvent());
					FullVideoAdAdapter.this.release();
				}

				@Override
				public void onVideoComplete() {

				}

				@Override
				public void onVideoError() {

				}

				@Override
				public void onSkippedVideo() {

				}

			});
			// Clearing the field right after showFullAd makes a second show call a no-op, so a
			// loaded ad plays only once.
			fullVideoAd = null;
		}
	}

	@Override
	public void release() {
		activity = null;
		fullVideoAd = null;

		// The base release runs after this class clears its own fields.
		super.release();
	}
}
