/*
 * Title and message go into the arguments bundle, while button texts and listeners live in plain
 * fields set between newInstance and view creation. onCreateView reads both, and a button with no
 * listener is hidden. When the system recreates the fragment, the fields are null again, so both
 * buttons are then hidden.
 */
package com.fenriro.b55.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenriro.b55.R;

/**
 * A dialog with a title, a message and up to two buttons.
 */
public class SimpleDialogFragment extends DialogFragment {
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public static SimpleDialogFragment newInstance(String title, String message) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes effect only if called before onCreateView; a later call does not change a button
     * already shown.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_simple, container, false);
        ((TextView) view.findViewById(R.id.dialog_textview_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.dialog_textview_message)).setText(getArguments().getString("message"));
        setUpButton((Button) view.findViewById(R.id.dialog_button_positive), positiveText, positiveListener);
        setUpButton((Button) view.findViewById(R.id.dialog_button_negative), negativeText, negativeListener);
        return view;
    }

    /**
     * The listener, not the text, decides visibility: with a null listener the button is gone and
     * the text is ignored. A click runs only the given listener, so the dialog stays open unless
     * that listener closes it.
     */
    private void setUpButton(Button button, String text, View.OnClickListener listener) {
        if (listener == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }
}
