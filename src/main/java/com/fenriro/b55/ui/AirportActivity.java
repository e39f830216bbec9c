/*
 * The edit text starts with the EXTRA_CHRONOFLIGHT_SELECTED extra, and OK sends the typed text
 * back as EXTRA_CHRONOFLIGHT_AIRPORT with RESULT_OK before closing the screen.
 */
package com.fenriro.b55.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.fenriro.b55.R;

/**
 * Airport picker: shows the given airport and returns the one the user gives.
 */
public class AirportActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(R.string.title_airport);

        final EditText airportEditText = findViewById(R.id.airport_edittext);
        // When the extra is absent, getStringExtra gives null and the field simply starts empty.
        airportEditText.setText(getIntent().getStringExtra("EXTRA_CHRONOFLIGHT_SELECTED"));
        findViewById(R.id.airport_button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed and upper-cased before it is returned, so " lfpg " comes
                // back as "LFPG"; its length is passed on unchanged.
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_CHRONOFLIGHT_AIRPORT", airportEditText.getText().toString().trim().toUpperCase()));
                finish();
            }
        });
    }
}
