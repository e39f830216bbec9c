package com.fenriro.b55;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.stub.StandInWatch;
import com.fenriro.b55.ui.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * Helpers shared by the screen tests: the app's flow from the dashboard on.
 */
public class TestApp {

    /** The in-memory store lives as long as the test JVM. */
    public static void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(ChronoFlightDB.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /** The dashboard as the welcome screen leaves it: the stand-in watch selected, connecting. */
    public static DashboardActivity dashboard() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FENRIRO", 0).edit()
                .putString("PREFS_LAST_CONNECTED_DEVICE", StandInWatch.ADDRESS).commit();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        return dashboard;
    }

    /** Taps a dashboard entry and starts the screen it opens, which must be of the given class. */
    public static <T extends Activity> T open(DashboardActivity dashboard, int position, Class<T> screen) {
        ListView list = dashboard.findViewById(R.id.dashboard_listview);
        shadowOf(list).performItemClick(position);
        return start(dashboard, screen);
    }

    /** Starts the activity the given one asked for, which must be of the given class. */
    public static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, parcel(next)).setup().get();
        idle();
        return activity;
    }

    /** A copy of the intent as another activity gets it from the system: its extras serialized. */
    public static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
