/*
 * show posts a dismiss after timeoutSeconds, and every dismiss, whether from code or from the
 * timeout, first cancels that pending post.
 */
package com.fenriro.b55.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * A progress dialog that closes by itself after its timeout if nothing dismissed it.
 */
public class MyProgressDialog extends ProgressDialog {
    private final Handler handler = new Handler();
    private final int timeoutSeconds;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public MyProgressDialog(Context context, int messageRes, int timeoutSeconds) {
        super(context);
        this.timeoutSeconds = timeoutSeconds;
        setMessage(context.getString(messageRes));
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Clearing first means a second show restarts the countdown instead of leaving two
        // timeouts queued.
        handler.removeCallbacks(timeout);
        // For example, 10 seconds gives 10000 ms; the long factor keeps large values from
        // overflowing int.
        handler.postDelayed(timeout, timeoutSeconds * 1000L);
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeout);
        // Only a dialog still on screen is dismissed through the superclass.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
