/*
 * Shows the power account offer for a source that createIntent puts into the intent extras.
 */
package com.mingle.twine.activities.poweraccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mingle.twine.activities.BaseActivity;

/**
 * The power account offer, opened with the feature that asked for it (e.g. "read_receipt").
 */
public class PowerAccountActivity extends BaseActivity {
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    public static Intent createIntent(Context context, String source) {
        // The caller starts the returned intent itself, for example for a result.
        return new Intent(context, PowerAccountActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        // A missing extra reads as null, which the TextView shows as empty text.
        text.setText(getIntent().getStringExtra(EXTRA_SOURCE));
        setContentView(text);
    }
}
