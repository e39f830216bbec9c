/*
 * Shows the standard screen titled as lap timer when EXTRA_CHRONO_IS_LAPTIMER is true, and as
 * chrono otherwise; a missing extra counts as false.
 */
package com.fenriro.b55.ui.chronos;

import android.os.Bundle;

import com.fenriro.b55.R;
import com.fenriro.b55.ui.StandardActivity;

public class ChronoActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLapTimer = getIntent().getBooleanExtra("EXTRA_CHRONO_IS_LAPTIMER", false);
        setUpStandardScreen(isLapTimer ? R.string.title_laptimer : R.string.title_chrono, null, false);
    }
}
