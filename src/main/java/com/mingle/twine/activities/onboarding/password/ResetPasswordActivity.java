package com.mingle.twine.activities.onboarding.password;

import android.os.Bundle;
import android.widget.TextView;

import com.innovate.IndiaSocial.R;
import com.mingle.twine.activities.BaseActivity;

/**
 * Where the user sets a password (plain form: shows its title).
 */
public class ResetPasswordActivity extends BaseActivity {
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        TextView title = new TextView(this);
        // Shows only the title; there is no input.
        title.setText(R.string.tw_set_password);
        setContentView(title);
    }
}
