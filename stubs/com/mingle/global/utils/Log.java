package com.mingle.global.utils;

/**
 * Stand-in for the maker's utility library (not served): logging of caught errors.
 */
public final class Log {
    private static final String TAG = "IndiaSocial";

    private Log() {
    }

    public static void d(Throwable throwable) {
        android.util.Log.d(TAG, throwable.toString(), throwable);
    }

    public static void logError(Throwable throwable) {
        android.util.Log.e(TAG, throwable.toString(), throwable);
    }
}
