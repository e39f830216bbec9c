/*
 * Robolectric tests of the flight-timer screen, opened from dashboard entry 2 with the two flights
 * the StandInWatch holds. They cover the list and the column chart, the details screen with its
 * airport picker, saving to and deleting from the Realm store, deleting on the watch, CSV export
 * through a chooser, and the settings screen's writes. Robolectric does not pass results between
 * activities, so the helpers do it by hand. returnResult takes the list's pending for-result
 * request and delivers the details screen's result through TestApp.parcel, then idles so the list
 * reloads. Each test starts from an empty store, so savedCount counts only what that test saved.
 */
package com.fenriro.b55.ui.chronoflights;

import static com.fenriro.b55.TestApp.idle;
import static com.fenriro.b55.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.TestApp;
import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.stub.Host;
import com.fenriro.b55.stub.StandInWatch;
import com.fenriro.b55.ui.AirportActivity;
import com.fenriro.b55.ui.DashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.realm.Realm;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.view.ColumnChartView;

@RunWith(RobolectricTestRunner.class)
public class ChronoFlightActivityTest {
    private StandInWatch watch;
    /**
     * Set in setUp; some tests replace it with a newly opened or recreated screen.
     */
    private ChronoFlightActivity screen;

    @Before
    public void setUp() {
        TestApp.clearStore();
        watch = Host.prepare();
        screen = TestApp.open(TestApp.dashboard(), 2, ChronoFlightActivity.class);
    }

    private ListView list() {
        return screen.findViewById(android.R.id.list);
    }

    private static long savedCount() {
        Realm realm = Realm.getDefaultInstance();
        // The count of ChronoFlightDB rows; the instance is closed right away so no open Realm is
        // left across tests.
        long count = realm.where(ChronoFlightDB.class).count();
        realm.close();
        return count;
    }

    /** Opens the details of the list's flight at position, as a tap does. */
    private ChronoFlightDetailsActivity details(int position) {
        shadowOf(list()).performItemClick(position);
        return TestApp.start(screen, ChronoFlightDetailsActivity.class);
    }

    /** Hands a finished details screen's result back to the list that started it. */
    private void returnResult(Activity details) {
        // Must be called after the details screen has finished; it reuses the intent the list
        // started for its result, so the list receives the reply to its own request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, shadowOf(details).getResultCode(), TestApp.parcel(shadowOf(details).getResultIntent()));
        idle();
    }

    /** The saved marker of the list's item at position, drawn in the given recycled row if any. */
    private View savedMarker(int position, View convertView) {
        // Passing a recycled row checks that the adapter resets the marker when it draws into an
        // existing view, not only when it inflates a new one.
        return list().getAdapter().getView(position, convertView, list()).findViewById(R.id.chronoflight_list_element_imageview_saved);
    }

    private void confirm() {
        // The first idle lets the confirmation dialog appear; the one after the click lets the
        // deletion and the list update finish.
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive).performClick();
        idle();
    }

    @Test
    public void downloadsTheWatchFlightsAndShowsThemInListAndChart() {
        // The loading dialog is closed once the download is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list().getAdapter().getCount());
        // Row 0 holds the first watch flight, shown by its take-off date and time.
        assertEquals("01.12.2026 08:12:00", ((TextView) list().getAdapter().getView(0, null, list()).findViewById(R.id.chronoflight_list_element_textview_date)).getText().toString());
        // The watch total counts the downloaded flights; the phone total is 0 because the store is
        // empty.
        assertEquals("2", text(screen, R.id.times_button_watch_textview_total));
        assertEquals("0", text(screen, R.id.times_button_phone_textview_total));

        screen.findViewById(R.id.times_submenu_imageview_chart).performClick();
        idle();
        ColumnChartView chart = screen.findViewById(R.id.chart);
        assertEquals(2, chart.getColumnChartData().getColumns().size());
        assertEquals(3, chart.getColumnChartData().getColumns().get(0).getValues().size());
        // Back from another screen the chart is drawn again, with the same labels.
        screen.getSupportFragmentManager().findFragmentById(R.id.container).onResume();
        assertEquals(2, chart.getColumnChartData().getAxisXBottom().getValues().size());
        assertEquals("Watch #02", new String(chart.getColumnChartData().getAxisXBottom().getValues().get(1).getLabelAsChars()));
    }

    @Test
    public void detailsShowTheTimesInTheTransferFormatAndAnAirportEditGoesToTheWatch() {
        ChronoFlightDetailsActivity details = details(0);
        assertEquals("01.12.2026", text(details, R.id.chronoflight_details_textview_date));
        // With the default transfer format 0, the long flight gives the same values
        // ChronoFlightTest traces: 01:30:20 of flight, 01:47:00 of block and 1.51 decimal hours.
        assertEquals("08:12:00", text(details, R.id.chronoflight_details_textview_takeoff_value));
        assertEquals("01:30:20", text(details, R.id.chronoflight_details_textview_flighttime));
        assertEquals("01:47:00", text(details, R.id.chronoflight_details_textview_blocktime));
        assertEquals("1.51", text(details, R.id.chronoflight_details_textview_decimalflighttime));

        details.findViewById(R.id.chronoflight_details_textview_to).performClick();
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        // The picker gets the current landing airport as its selection.
        assertEquals("EGLL", picker.getStringExtra("EXTRA_CHRONOFLIGHT_SELECTED"));
        AirportActivity airport = TestApp.start(details, AirportActivity.class);
        ((android.widget.EditText) airport.findViewById(R.id.airport_edittext)).setText("lfbo");
        airport.findViewById(R.id.airport_button_ok).performClick();
        shadowOf(details).receiveResult(picker, shadowOf(airport).getResultCode(), TestApp.parcel(shadowOf(airport).getResultIntent()));
        assertEquals("LFBO", text(details, R.id.chronoflight_details_textview_to));

        // Saving writes the edited landing airport to the watch, leaves the take-off airport
        // alone, stores one record and marks row 0 as saved.
        details.findViewById(R.id.chronoflight_details_button_save).performClick();
        returnResult(details);
        assertEquals("LFBO", watch.flights.get(0).landingAirport);
        assertEquals("LFPG", watch.flights.get(0).takeoffAirport);
        assertEquals(1, savedCount());
        assertEquals(View.VISIBLE, savedMarker(0, null).getVisibility());
    }

    @Test
    public void transferFormatHHMMShiftsOnlyTheShownTimesSoTheSavedFlightIsFoundAgain() {
        // commit writes synchronously, and the screen is opened again afterwards so it starts with
        // format 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FENRIRO", 0).edit().putInt("PREFS_CHRONOFLIGHT_TRANSFERFORMAT", 1).commit();
        screen = TestApp.open(TestApp.dashboard(), 2, ChronoFlightActivity.class);
        ChronoFlightDetailsActivity details = details(1);
        // In format 1 the 45 s flight shows as "00:00", and the block row is hidden because this
        // flight has no block times.
        assertEquals("14:30", text(details, R.id.chronoflight_details_textview_takeoff_value));
        assertEquals("00:00", text(details, R.id.chronoflight_details_textview_flighttime));
        assertEquals(View.GONE, details.findViewById(R.id.chronoflight_details_layout_blocktime).getVisibility());

        details.findViewById(R.id.chronoflight_details_button_save).performClick();
        returnResult(details);
        assertEquals(1, savedCount());
        Realm realm = Realm.getDefaultInstance();
        // The stored take-off is the watch's value times 1000, so hh:mm display does not change
        // what is saved, and the marker still finds the saved flight.
        assertEquals(watch.flights.get(1).takeOff * 1000, realm.where(ChronoFlightDB.class).findFirst().getTakeOffTimestamp());
        realm.close();
        assertEquals("1", text(screen, R.id.times_button_phone_textview_total));
        assertEquals(View.VISIBLE, savedMarker(1, null).getVisibility());
        // Save all adds only the flight that was not yet saved, giving 2 rather than 3.
        screen.findViewById(R.id.chronoflight_button_saveall).performClick();
        assertEquals(2, savedCount());

        // The details opened here come from the phone list, so the delete removes the stored
        // record and the phone total drops back to 1.
        screen.findViewById(R.id.times_button_phone).performClick();
        idle();
        details = details(1);
        details.findViewById(R.id.chronoflight_details_button_delete).performClick();
        confirm();
        returnResult(details);
        assertEquals(1, savedCount());
        assertEquals("1", text(screen, R.id.times_button_phone_textview_total));
    }

    @Test
    public void saveAllKeepsEveryFlightAndPhoneListShowsThem() {
        screen.findViewById(R.id.chronoflight_button_saveall).performClick();
        assertEquals(2, savedCount());
        // Once every flight is saved, the save-all button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.chronoflight_button_saveall).getVisibility());

        screen.findViewById(R.id.times_button_phone).performClick();
        idle();
        assertEquals(2, list().getAdapter().getCount());

        // A new visit reads them back from the store.
        ChronoFlightActivity again = TestApp.open(TestApp.dashboard(), 2, ChronoFlightActivity.class);
        assertEquals("2", text(again, R.id.times_button_phone_textview_total));
    }

    private void showChart(boolean chart) {
        screen.findViewById(chart ? R.id.times_submenu_imageview_chart : R.id.times_submenu_imageview_list).performClick();
        idle();
    }

    @Test
    public void deletesOneThenAllOnTheWatch() {
        // Showing the chart and then the list first, so the chart that exists is later rebuilt
        // after the deletion.
        showChart(true);
        showChart(false);
        // The listener is called directly with a null view, since the test relies only on the
        // position.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
        confirm();
        assertEquals(1, watch.flights.size());
        // The flight left on the watch is the second one.
        assertEquals("LSGG", watch.flights.get(0).takeoffAirport);
        assertEquals("1", text(screen, R.id.times_button_watch_textview_total));
        // The Y axis now fits the 45 s flight left: 0, 30 and 60 s.
        showChart(true);
        List<AxisValue> yAxis = ((ColumnChartView) screen.findViewById(R.id.chart)).getColumnChartData().getAxisYLeft().getValues();
        // The top Y value is 60, the 60 s step just above the 45 s flight left.
        assertEquals(60, yAxis.get(yAxis.size() - 1).getValue(), 0);
        showChart(false);

        screen.findViewById(R.id.chronoflight_button_deleteall).performClick();
        confirm();
        assertTrue(watch.flights.isEmpty());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void deletesOneThenAllOnThePhone() {
        screen.findViewById(R.id.chronoflight_button_saveall).performClick();
        // The row is kept so it can later be passed back as a recycled view to savedMarker.
        View watchRow = list().getAdapter().getView(0, null, list());
        assertEquals(View.VISIBLE, watchRow.findViewById(R.id.chronoflight_list_element_imageview_saved).getVisibility());
        screen.findViewById(R.id.times_button_phone).performClick();
        idle();

        // Deleting on the phone list removes one stored record and leaves both flights on the
        // watch.
        list().getOnItemLongClickListener().onItemLongClick(list(), null, 0, 0);
        confirm();
        assertEquals(1, savedCount());
        assertEquals(2, watch.flights.size());

        screen.findViewById(R.id.chronoflight_button_deleteall).performClick();
        confirm();
        assertEquals(0, savedCount());
        assertEquals("0", text(screen, R.id.times_button_phone_textview_total));
        screen.findViewById(R.id.times_button_watch).performClick();
        idle();
        // After every stored record is deleted, drawing into the old row hides its saved marker.
        assertEquals(View.GONE, savedMarker(0, watchRow).getVisibility());
    }

    @Test
    public void exportsCommaOrSemicolonSeparatedCSV() throws Exception {
        screen.findViewById(R.id.times_submenu_imageview_export).performClick();
        // The first flight exports as UTC and the second as Local; the second has no block times,
        // so its block columns read "-".
        String comma = exported();
        assertTrue(comma.startsWith("Index,Date,Takeoff airport,Landing airport,Block off,Take off,Landing,Block on,Duration,Block,Local time/UTC\n"));
        assertTrue(comma.contains("01.12.2026,LFPG,EGLL,08:00:00,08:12:00,09:42:20,09:47:00,01:30:20,01:47:00,UTC\n"));
        assertTrue(comma.contains("02.12.2026,LSGG,LFLY,-,14:30:00,14:30:45,-,00:00:45,-,Local\n"));

        // With the comma preference off, fields are separated by semicolons.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FENRIRO", 0).edit().putBoolean("PREFS_CSV_FORMAT_IS_COMMA", false).commit();
        screen.findViewById(R.id.times_submenu_imageview_export).performClick();
        assertTrue(exported().startsWith("Index;Date;Takeoff airport;"));
    }

    private String exported() throws Exception {
        // The chooser wraps an intent whose EXTRA_STREAM is a content URI, which is read back
        // through the screen's content resolver.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void settingsWriteTimeReferenceAndOptionToTheWatchAndKeepTheTransferFormat() {
        screen.findViewById(R.id.times_button_settings).performClick();
        ChronoFlightSettingsActivity settings = TestApp.start(screen, ChronoFlightSettingsActivity.class);
        settings.findViewById(R.id.chronoflight_settings_radiobutton_timeref_local).performClick();
        settings.findViewById(R.id.chronoflight_settings_radiobutton_timeoption_block).performClick();
        settings.findViewById(R.id.chronoflight_settings_radiobutton_transferformat_mmss).performClick();
        // A write the watch refuses ends, so the user can try again.
        watch.refusesWrites = true;
        settings.findViewById(R.id.button_synchronization).performClick();
        idle();
        assertEquals(View.GONE, settings.findViewById(R.id.layout_overlay).getVisibility());
        // After the refused write, the overlay is hidden and the watch's time reference is still
        // 0.
        assertEquals(0, watch.timeRef);
        watch.refusesWrites = false;
        settings.findViewById(R.id.button_synchronization).performClick();
        idle();

        // Local time and block time reach the watch as 1 and 1; the mm:ss transfer format is kept
        // only in the preferences, as 3.
        assertEquals(1, watch.timeRef);
        assertEquals(1, watch.timeOption);
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_FENRIRO", 0).getInt("PREFS_CHRONOFLIGHT_TRANSFERFORMAT", -1));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_overlay).getVisibility());
    }

    @Test
    public void recreatedItShowsTheNewDownloadOnTheWatchList() {
        // Built directly rather than from the dashboard; after recreate, the new screen still
        // shows the downloaded watch list and keeps the watch tab selected.
        ActivityController<ChronoFlightActivity> controller = Robolectric.buildActivity(ChronoFlightActivity.class).setup();
        idle();
        controller.recreate();
        idle();
        screen = controller.get();
        assertEquals(2, list().getAdapter().getCount());
        assertTrue(screen.findViewById(R.id.times_button_watch).isSelected());
    }

    @Test
    public void returnsToTheDashboardWhenTheWatchOpensItsChronoFlightMenu() {
        watch.setActiveMenu(0x04);
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Comparing the flags for equality checks that FLAG_ACTIVITY_CLEAR_TOP is the only flag
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }
}
