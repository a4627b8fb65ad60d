/*
 * Photo verification screen started through createIntent with a Source. The enum goes in as a
 * Serializable extra, and onCreateContent shows its name.
 */
package com.mingle.twine.activities.verifyaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mingle.twine.activities.BaseActivity;

/**
 * Photo verification, opened with the screen it was asked from.
 */
public class VerifyPhotoActivity extends BaseActivity {
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    /**
     * Every Java enum is Serializable, which lets putExtra store it.
     */
    public enum Source {
        CONVERSATION
    }

    public static Intent createIntent(Context context, Source source) {
        return new Intent(context, VerifyPhotoActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        // String.valueOf shows the enum's name, for example CONVERSATION, or "null" when the extra
        // is missing.
        text.setText(String.valueOf(getIntent().getSerializableExtra(EXTRA_SOURCE)));
        setContentView(text);
    }
}
