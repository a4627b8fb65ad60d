package com.mingle.twine.fragments.dialog;

import com.innovate.IndiaSocial.R;

/**
 * Offers to set a password, which the user needs before logging out.
 */
public class SetPasswordConfirmDialog extends ConfirmDialog {
    /**
     * Message only; what OK does is left to the caller's listener.
     */
    public static SetPasswordConfirmDialog newInstance() {
        return withMessage(new SetPasswordConfirmDialog(), R.string.tw_set_password_first);
    }
}
