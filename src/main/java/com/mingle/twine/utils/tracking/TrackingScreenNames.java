package com.mingle.twine.utils.tracking;

/**
 * The screen that tracked events are reported against.
 */
public final class TrackingScreenNames {
    /**
     * Mutable static shared by the whole app: null until first set, and the last write wins.
     */
    public static String currentScreen;

    private TrackingScreenNames() {
    }
}
