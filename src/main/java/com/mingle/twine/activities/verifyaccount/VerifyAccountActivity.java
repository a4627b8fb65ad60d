/*
 * Verification screen with one button that returns RESULT_OK and closes; leaving any other way
 * gives the caller RESULT_CANCELED.
 */
package com.mingle.twine.activities.verifyaccount;

import android.os.Bundle;
import android.widget.Button;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;

/**
 * Account verification (plain form): its button returns RESULT_OK to the caller.
 */
public class VerifyAccountActivity extends BaseActivity {
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        Button verify = new Button(this);
        verify.setText(R.string.tw_setting_verify_account);
        verify.setOnClickListener(v -> {
            // Set before finish so the result is delivered with the closing screen.
            setResult(RESULT_OK);
            finish();
        });
        setContentView(verify);
    }
}
