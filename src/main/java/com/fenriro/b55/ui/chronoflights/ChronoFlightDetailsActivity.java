package com.fenriro.b55.ui.chronoflights;

import android.os.Bundle;

import com.fenriro.b55.R;
import com.fenriro.b55.ui.StandardActivity;

/**
 * Hosts ChronoFlightDetailsFragment; its result goes back to the list that started this screen.
 */
public class ChronoFlightDetailsActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChronoFlightDetailsFragment fragment = new ChronoFlightDetailsFragment();
        fragment.setArguments(getIntent().getExtras());
        setUpStandardScreen(R.string.title_chronoflight_details, fragment, savedInstanceState == null);
    }
}
