package com.galvevia.almighty;

/**
 * Events of one ad source, for AdBase.callback and ViewAdHolder.adListener.
 */
public interface AdListener {
    void onAdLoadFailed(int code);

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdRequested();
}
