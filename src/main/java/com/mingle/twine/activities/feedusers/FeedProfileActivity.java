/*
 * Opens another user's profile for a given user id. start puts the id and the source into the
 * intent, and onCreateContent shows only the id as text.
 */
package com.mingle.twine.activities.feedusers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mingle.twine.activities.BaseTwineActivity;

/**
 * Another user's profile, opened with that user's id and where it was opened from.
 */
public class FeedProfileActivity extends BaseTwineActivity {
    /**
     * These keys must match between start and the intent reads in onCreateContent.
     */
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    public static void start(Context context, int userId, String source) {
        context.startActivity(new Intent(context, FeedProfileActivity.class)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_SOURCE, source));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        TextView text = new TextView(this);
        // A missing id extra shows as 0.
        text.setText(String.valueOf(getIntent().getIntExtra(EXTRA_USER_ID, 0)));
        setContentView(text);
    }
}
