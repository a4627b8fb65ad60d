/*
 * Confirmation before deleting the account; its listener receives the OK button as the clicked
 * view.
 */
package com.mingle.twine.fragments.dialog;

import android.view.View;

import com.innovate.IndiaSocial.R;

public class DeleteAccountDialog extends ConfirmDialog {
    public static DeleteAccountDialog newInstance() {
        return withMessage(new DeleteAccountDialog(), R.string.tw_delete_account_confirm);
    }

    /**
     * Sets the shared confirmListener directly, so whichever setter runs last wins.
     */
    public void setOnDeleteClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
