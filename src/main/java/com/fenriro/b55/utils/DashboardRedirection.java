/*
 * Routes a dashboard menu tap to the matching screen, and counts the saved records behind each
 * menu row. Unless onboarding, redirect first asks getSavedQuantityForPosition for the row's
 * count. It then shifts the row index when no watch is connected, so the rows map onto the same
 * six switch cases; both methods apply the same shift. Each screen opens only if its ActiveMenu
 * flag is off; otherwise an error message is shown.
 */
package com.fenriro.b55.utils;

import android.content.Context;
import android.content.Intent;

import com.fenriro.b55.entities.ActiveMenu;
import com.fenriro.b55.entities.NotificationSettings;
import com.fenriro.b55.entities.RunDB;
import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.services.DB;
import com.fenriro.b55.ui.CDCUActivity;
import com.fenriro.b55.ui.DashboardActivity;
import com.fenriro.b55.ui.NotificationSettingsActivity;
import com.fenriro.b55.ui.TimerActivity;
import com.fenriro.b55.ui.chronoflights.ChronoFlightActivity;
import com.fenriro.b55.ui.chronos.ChronoActivity;

import io.realm.Realm;

/**
 * Helper for Dashboard redirection & quantity
 */
public class DashboardRedirection {

    /**
     * Redirect the user base on the menu item clicked position
     *
     * @param position         position in the ListView
     * @param context          the current activity context
     * @param activeMenu       activeMenu object
     */
    public static void redirect(int position, Context context, ActiveMenu activeMenu, boolean isConnectedWatch,
                                NotificationSettings notificationSettings, boolean isOnboarding) {
        // Outside onboarding a row opens only when it has saved data. Rows that map past index 2
        // get -1 from the count, so they take the connection-error path.
        if (!isOnboarding) {
            if (getSavedQuantityForPosition(position, isConnectedWatch) > 0) {
                activeMenu.disableAllActiveMenu();
            } else {
                handleNotConnectedWatch(context);
                // Returning here skips the switch, so no screen opens.
                return;
            }
        }
        // Without a watch, list rows 2 and 3 stand for cases 4 and 5. For example, row 2 becomes 4
        // and opens TimerActivity, skipping the flight and CDCU screens.
        if (position > 1 && !isConnectedWatch) {
            position += 2;
        }
        // Positions outside 0 to 5 fall to default and do nothing.
        switch (position) {
            case 0:
                if (!activeMenu.isChronoAddActive()) {
                    Intent intent = new Intent(context, ChronoActivity.class);
                    // The same screen serves both plain chrono and lap timer; this extra selects
                    // the mode.
                    intent.putExtra("EXTRA_CHRONO_IS_LAPTIMER", false);
                    context.startActivity(intent);
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            case 1:
                if (!activeMenu.isLapTimerActive()) {
                    Intent intent = new Intent(context, ChronoActivity.class);
                    intent.putExtra("EXTRA_CHRONO_IS_LAPTIMER", true);
                    context.startActivity(intent);
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            case 2:
                if (!activeMenu.isChronoFlightActive()) {
                    context.startActivity(new Intent(context, ChronoFlightActivity.class));
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            case 3:
                if (!activeMenu.isCDCUActive()) {
                    context.startActivity(new Intent(context, CDCUActivity.class));
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            case 4:
                if (!activeMenu.isTimerActive()) {
                    context.startActivity(new Intent(context, TimerActivity.class));
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            case 5:
                if (!activeMenu.isNotificationSettingsActive()) {
                    Intent intent = new Intent(context, NotificationSettingsActivity.class);
                    // The settings object is passed as an Intent extra, so its type must be one
                    // that putExtra accepts.
                    intent.putExtra("EXTRA_NOTIFICATIONSETTINGS", notificationSettings);
                    context.startActivity(intent);
                } else {
                    Utils.displayActiveMenuErrorMessage(context);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Get the quantity for position in the ListView
     *
     * @param position         position in the ListView
     */
    public static int getSavedQuantityForPosition(int position, boolean isConnectedWatch) {
        // Same shift as in redirect, so both agree on which row means which record type.
        if (position > 1 && !isConnectedWatch) {
            position += 2;
        }
        // Only the first three mapped positions have stored records; anything higher returns -1,
        // which redirect treats as no data.
        if (position > 2) {
            return -1;
        }
        Realm realm = DB.getInstance();
        long quantity = 0;
        switch (position) {
            case 0:
                // Plain chronos and lap timers share RunDB and are told apart by the isLapTimer
                // field.
                quantity = realm.where(RunDB.class).equalTo("isLapTimer", false).count();
                break;
            case 1:
                quantity = realm.where(RunDB.class).equalTo("isLapTimer", true).count();
                break;
            case 2:
                quantity = realm.where(ChronoFlightDB.class).count();
                break;
            default:
                break;
        }
        // The instance is closed before returning, since only a plain count leaves this method.
        realm.close();
        // Realm counts are long; the cast assumes fewer than 2^31 records.
        return (int) quantity;
    }

    /**
     * Shows the connection error and starts the dashboard's connection. The cast requires context
     * to be a DashboardActivity, or it throws ClassCastException.
     */
    private static void handleNotConnectedWatch(Context context) {
        Utils.displayConnectionErrorMessage(context);
        ((DashboardActivity) context).mBtServiceConnection.startConnection();
    }
}
