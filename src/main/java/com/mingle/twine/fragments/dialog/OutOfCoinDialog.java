/*
 * Shows the out-of-coins message through the shared confirm dialog helper.
 */
package com.mingle.twine.fragments.dialog;

import android.content.Context;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.utils.TwineDialogHelper;

/**
 * Too few coins: offers to pay by watching ads instead.
 */
public final class OutOfCoinDialog {
    private OutOfCoinDialog() {
    }

    /**
     * Shows an untitled confirm dialog. The positive button calls onWatchAds, and null is passed
     * as the other button's listener.
     */
    public static void show(Context context, Callback callback) {
        TwineDialogHelper.showConfirmDialog(context, "", context.getString(R.string.tw_out_of_coin), v -> callback.onWatchAds(), null);
    }

    public interface Callback {
        void onWatchAds();
    }
}
