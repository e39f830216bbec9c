package com.fenriro.b55.ui.elements;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenriro.b55.R;

/**
 * A button that shows it is working, with an overlay over the screen, while a write to the watch
 * is pending.
 */
public class SynchronizeButton extends AppCompatButton {
    private CharSequence idleText;

    public SynchronizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(FrameLayout overlay) {
        overlay.setVisibility(View.VISIBLE);
        idleText = getText();
        setText(R.string.synchronizing);
        setActivated(true);
    }

    public void stopAnimation(FrameLayout overlay) {
        overlay.setVisibility(View.GONE);
        if (idleText != null) {
            setText(idleText);
        }
        setActivated(false);
    }
}
