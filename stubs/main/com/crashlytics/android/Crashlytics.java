// Stand-in for the Crashlytics crash-report service (not rebuilt): it only logs what it is given.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
