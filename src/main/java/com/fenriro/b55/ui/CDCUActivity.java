/*
 * Shows the standard CDCU screen; a new CDCUFragment is added only without saved state, which
 * avoids a duplicate on recreation.
 */
package com.fenriro.b55.ui;

import android.os.Bundle;

import com.fenriro.b55.R;

public class CDCUActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpStandardScreen(R.string.title_cdcu, CDCUFragment.newInstance(), savedInstanceState == null);
    }
}
