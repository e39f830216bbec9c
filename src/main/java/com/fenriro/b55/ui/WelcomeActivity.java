/*
 * Shows the welcome screen and leads the user from its connect button to a Bluetooth device
 * choice. A press checks that a Bluetooth adapter exists and is on, then that coarse location is
 * granted, then, on API 23 and above, that the GPS provider is on, and only then shows the scan
 * dialog under the F_SCAN tag. Choosing a device stores its id in shared preferences and replaces
 * this screen with the dashboard. A permission grant sets mShowScanDialog, which onPostResume acts
 * on and onPause clears. The static firstTime flag links the nested fragment's GPS dialog to later
 * resumes.
 */
package com.fenriro.b55.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenriro.b55.BuildConfig;
import com.fenriro.b55.R;
import com.fenriro.b55.ui.elements.SynchronizeButton;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WelcomeActivity extends AppCompatActivity implements DeviceScanFragment.OnDeviceSelectedListener {
    /**
     * Tag used both to show the scan dialog and to find it again, so onDeviceSelected can remove
     * it and onPostResume can avoid opening a second one.
     */
    private static final String F_SCAN = "fragment_scan";
    /**
     * Being static, it is shared by every instance of this activity in the process, so it survives
     * the activity being recreated.
     */
    private static boolean firstTime = true;
    private LocationManager locationManager;
    /**
     * Drives the continuation of the connect flow after the user grants location permission.
     */
    private boolean mShowScanDialog;

    /**
     * The nested fragment passes this code to requestPermissions with the activity, so the result
     * comes back to this activity's onRequestPermissionsResult.
     */
    private static final int PERM_REQUEST_CODE = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_standard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        findViewById(R.id.actionbar_textview_b55).setVisibility(View.GONE);

        // On recreation the fragment manager restores the existing placeholder, and adding another
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment()).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onDeviceSelected(String deviceId) {
        FragmentManager fm = getSupportFragmentManager();
        DeviceScanFragment scanFragment = (DeviceScanFragment) fm.findFragmentByTag(F_SCAN);
        // The scan dialog is removed before the screen changes, so it is not left attached to the
        // finishing activity.
        fm.beginTransaction().remove(scanFragment).commit();

        // On connection initiate, save device to preferences
        SharedPreferences prefs = getSharedPreferences("PREFS_FENRIRO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREFS_LAST_CONNECTED_DEVICE", deviceId);
        editor.apply();

        // finish() takes the welcome screen off the back stack, so Back from the dashboard does
        // not return here.
        Intent intent = new Intent(WelcomeActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == PERM_REQUEST_CODE) {
            // Only one permission is requested, so only the first result is read. A denial or an
            // empty result leaves the flag false, and the user must press connect again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mShowScanDialog = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means a grant triggers the scan flow only on the resume that
        // directly follows it, not on later resumes.
        mShowScanDialog = false;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // firstTime is static and becomes false only when the user opens location settings from
        // the GPS dialog. From then on, every resume with GPS on opens the scan dialog, unless
        // one is open already or the granted permission's flow opens it.
        if (mShowScanDialog) {
            // This goes through the GPS check rather than opening the scan dialog directly, so on
            // API 23 and above GPS must still be on.
            PlaceholderFragment.activeGPS(this);
        } else if (!firstTime && getSupportFragmentManager().findFragmentByTag(F_SCAN) == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // If GPS is still off when the user comes back, nothing opens and the user must press
            // connect again.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                DeviceScanFragment.newInstance().show(getSupportFragmentManager(), F_SCAN);
        }
    }

    /**
     * Welcome content with the connect and about buttons. It has no state of its own besides the
     * static location manager used by activeGPS.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Static because activeGPS is static; it holds the last location service looked up.
         */
        private static LocationManager locationManager;

        public PlaceholderFragment() {
            // Empty constructor required for fragment subclasses
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
            SynchronizeButton connectButton = (SynchronizeButton) rootView.findViewById(R.id.welcome_button_connection);
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
                    // Both lookups stop the flow with only a log entry, so on a device without
                    // Bluetooth the button appears to do nothing.
                    if (bluetoothManager == null) {
                        Timber.e("Unable to initialize BluetoothManager.");
                        return;
                    }
                    BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                    if (bluetoothAdapter == null) {
                        Timber.e("Unable to obtain a BluetoothAdapter.");
                        return;
                    }

                    if (bluetoothAdapter.isEnabled()) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            activeGPS(getActivity());
                        } else {
                            // The request goes through the activity, so the grant is handled in
                            // WelcomeActivity.onRequestPermissionsResult rather than in this
                            // fragment.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERM_REQUEST_CODE);
                        }
                    } else {
                        // Nothing here waits for the user's answer to the enable request, so after
                        // turning Bluetooth on the user presses connect again.
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

            Button aboutButton = (Button) rootView.findViewById(R.id.welcome_button_about);
            // The about screen is hidden entirely in the yachting build flavor.
            if (BuildConfig.FLAVOR.equalsIgnoreCase("yachting")) {
                aboutButton.setVisibility(View.GONE);
            } else {
                aboutButton.setVisibility(View.VISIBLE);
                aboutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                        getActivity().overridePendingTransition(R.anim.custom_slide_in_bottom, R.anim.fade_out);
                    }
                });
            }

            return rootView;
        }

        /**
         * On API 23 (M) and above, the GPS provider must be on before scanning. Below that
         * level the scan dialog opens straight away.
         */
        private static void activeGPS(final FragmentActivity activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // If GPS is off, OK opens the location settings, and the scan dialog can then open
                // from onPostResume once the user comes back with GPS on. Cancel ends the flow
                // without a scan.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(activity, R.style.FenriroDialogStyle);
                    alert_box.setCancelable(true).setTitle("Permission required")
                            .setMessage("Starting from Android 6.0 Marshmallow the system requires location permission in order to scan for Bluetooth LE devices. \n\nThis application is not using location information in any way.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    activity.startActivity(intent);
                                    firstTime = false;
                                }
                            }).setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });

                    AlertDialog alert = alert_box.create();
                    alert.show();
                } else {
                    DeviceScanFragment.newInstance().show(activity.getSupportFragmentManager(), F_SCAN);
                }
            } else
                DeviceScanFragment.newInstance().show(activity.getSupportFragmentManager(), F_SCAN);
        }
    }
}
