package com.fenriro.b55.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenriro.b55.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The standard screen: a toolbar with the screen's title over a container.
 */
public class StandardActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows the standard screen; the fragment, if any, is added on a fresh start only.
     */
    protected void setUpStandardScreen(int titleRes, Fragment fragment, boolean isFreshStart) {
        setContentView(R.layout.activity_standard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.actionbar_textview_b55).setVisibility(View.GONE);
        setTitle(titleRes);
        if (fragment != null && isFreshStart) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
