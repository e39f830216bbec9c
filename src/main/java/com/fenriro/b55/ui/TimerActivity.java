/*
 * Shows the standard screen titled for the timer; with no fragment passed, none is added.
 */
package com.fenriro.b55.ui;

import android.os.Bundle;

import com.fenriro.b55.R;

public class TimerActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpStandardScreen(R.string.title_timer, null, false);
    }
}
