/*
 * Shows the standard screen titled for notification settings; with no fragment passed, none is
 * added.
 */
package com.fenriro.b55.ui;

import android.os.Bundle;

import com.fenriro.b55.R;

public class NotificationSettingsActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpStandardScreen(R.string.title_notification_settings, null, false);
    }
}
