/*
 * Confirm dialog asking to log out; the caller sets the OK action through setOnConfirmListener.
 */
package com.mingle.twine.fragments.dialog;

import com.innovate.IndiaSocial.R;

public class LogoutConfirmDialog extends ConfirmDialog {
    public static LogoutConfirmDialog newInstance() {
        return withMessage(new LogoutConfirmDialog(), R.string.tw_logout_confirm);
    }
}
