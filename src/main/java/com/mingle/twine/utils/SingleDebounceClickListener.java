/*
 * Turns rapid repeated taps into one call of onSingleClick. A tap counts only if the interval has
 * passed since the last tap that was let through.
 */
package com.mingle.twine.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within the interval of the previous accepted one.
 */
public abstract class SingleDebounceClickListener implements View.OnClickListener {
    private final long intervalMillis;
    /**
     * -1 means no click has been accepted yet, so the first click always passes.
     */
    private long lastClickTime = -1;

    protected SingleDebounceClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View v) {
        // Uptime is not affected by wall-clock changes, so changing the clock cannot block or
        // release clicks.
        long now = SystemClock.uptimeMillis();
        // With an interval of 500 ms, taps at 1000, 1300 and 1500 play out as accepted, dropped
        // (300 < 500), then accepted (500 is not < 500). Dropped taps do not move lastClickTime.
        if (lastClickTime >= 0 && now - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
