package com.galvevia.almighty;

/**
 * A loaded ad handed to AdAdapter.onLoad: an AdPresenter, a ViewAdHolder or an AdBatch.
 */
public abstract class LoadedAd {
}
