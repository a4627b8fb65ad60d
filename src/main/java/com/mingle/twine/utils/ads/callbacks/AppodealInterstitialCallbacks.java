package com.mingle.twine.utils.ads.callbacks;

/**
 * What to do once an interstitial is gone (or when none was shown).
 */
public abstract class AppodealInterstitialCallbacks {
    /**
     * Does nothing by default, so subclasses override only what they need.
     */
    public void onAdClosed() {
    }
}
