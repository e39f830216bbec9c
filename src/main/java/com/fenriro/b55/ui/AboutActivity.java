/*
 * Shows the About screen with its toolbar and fills the version text view with the about_version
 * string formatted around the build's version name.
 */
package com.fenriro.b55.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenriro.b55.BuildConfig;
import com.fenriro.b55.R;

public class AboutActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.about_textview_version)).setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }
}
