package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad SDK (ad service, not run here): no ad is ever loaded, so show
 * never shows one.
 */
public final class Appodeal {
    public static final int INTERSTITIAL = 3;

    private Appodeal() {
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }
}
