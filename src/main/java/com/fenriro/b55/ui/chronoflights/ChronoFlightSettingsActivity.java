/*
 * Builds a ChronoFlightSettingsFragment whose arguments are this activity's intent extras and
 * shows it in the standard screen. The fragment is added only when there is no saved state.
 */
package com.fenriro.b55.ui.chronoflights;

import android.os.Bundle;

import com.fenriro.b55.R;
import com.fenriro.b55.ui.StandardActivity;

/**
 * Hosts ChronoFlightSettingsFragment.
 */
public class ChronoFlightSettingsActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChronoFlightSettingsFragment fragment = new ChronoFlightSettingsFragment();
        fragment.setArguments(getIntent().getExtras());
        setUpStandardScreen(R.string.title_chronoflight_settings, fragment, savedInstanceState == null);
    }
}
