/*
 * Asks the signed-in user to share a location during onboarding. onCreate creates the fused
 * location client, registers the activity with Permiso and wires the support icon, the skip text
 * and the main button to listener objects that receive this activity. checkLocationEnabled tests
 * the GPS and network providers. If both are off, it shows a full-screen dialog that offers to
 * open location settings; otherwise fetchCurrentLocation asks the fused client for the last known
 * location and passes the result to LocationSaveSuccessListener or LocationFailureListener.
 * setupLocationServices runs a settings check that reports to the same success listener, or to a
 * resolution failure listener.
 */
package com.belvemex.app.profileInfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.app.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.greysonparrelli.permiso.Permiso;

import app.model.AppUser;
import app.profile.listeners2.DialogDismissClickListener;
import app.profile.listeners2.HomeNavigateClickListener;
import app.profile.listeners2.LocationClickListener;
import app.profile.listeners2.LocationFailureListener;
import app.profile.listeners2.LocationPromptClickListener;
import app.profile.listeners2.LocationResolutionFailureListener;
import app.profile.listeners2.LocationSaveSuccessListener;
import app.profile.listeners2.OpenLocationSettingsClickListener;
import app.util.ProfileUtils;

import java.util.ArrayList;

public class LocationActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;


    public AppUser currentUser;
    public TextView skipText;
    /**
     * Created in onCreate; fetchCurrentLocation returns without doing anything while it is null.
     */
    public FusedLocationProviderClient locationClient;

    public Button letsDoButton;

    public ImageView supportIcon;

    /**
     * Each provider check has its own try block, so an exception from one leaves only that flag
     * false while the other is still read.
     */
    public final void checkLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled=false;

        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch(Exception ignored) {}

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ignored) {}

        if(!gpsEnabled && !networkEnabled) {
            // notify disabled GPS and network settings
            final Dialog dialog = new Dialog(LocationActivity.this);
            // Not cancelable, so back presses and outside taps do not close it and only its own
            // buttons act.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_enable_gps);
            // ColorDrawable(0) is fully transparent, so only the layout's own views are drawn,
            // stretched over the whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView cancelDialog = dialog.findViewById(R.id.btn_cancel);
            TextView okDialog = dialog.findViewById(R.id.btn_ok);

            okDialog.setOnClickListener(new OpenLocationSettingsClickListener(this, dialog));
            cancelDialog.setOnClickListener(new DialogDismissClickListener(dialog));
            dialog.show();
        } else {
            fetchCurrentLocation();
        }
    }
    /**
     * setAlwaysShow(false) and setNeedBle(false) leave out the always-show and Bluetooth options;
     * the outcome goes to the same success listener that fetchCurrentLocation uses, and a failure
     * goes to LocationResolutionFailureListener.
     */
    public final void setupLocationServices() {
        // the settings check is made for a high-accuracy location request
        ArrayList locationList = new ArrayList<>();
        locationList.add(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));

        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationList).setAlwaysShow(false).setNeedBle(false).build();

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(locationSettingsRequest);

        task.addOnSuccessListener(this, new LocationSaveSuccessListener(this));
        task.addOnFailureListener(this, new LocationResolutionFailureListener(this));

    }
    /**
     * The missing-permission lint check is suppressed and no permission is checked here, so a
     * location permission must already be granted before this call.
     */
    @SuppressLint("MissingPermission")
    public final void fetchCurrentLocation() {
        if (locationClient == null) return;

        // getLastLocation may succeed with a null Location when the device has none cached, so the
        // success listener can receive null.
        Task<Location> task = locationClient.getLastLocation();
        // On success the location is saved and the screen moves on to home, and failures go to
        // LocationFailureListener.
        task.addOnSuccessListener(this, new LocationSaveSuccessListener(this)).addOnFailureListener(new LocationFailureListener(this));
    }

    /**
     * No location could be read: the user is told and stays here, to try again or skip.
     */
    public void onLocationUnavailable() {
        ProfileUtils.showStatusToast(this, getString(R.string.location_unavailable), true);
    }

    /**
     * Reports only whether the network provider is on; unlike checkLocationEnabled, an exception
     * from the location manager is not caught here.
     */
    public boolean isNetworkEnabled()
    {
        boolean enabled=false;
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if(!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return enabled;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        currentUser = AppUser.getCurrent();
        letsDoButton = findViewById(R.id.btn_lets_do);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Permiso needs the current activity to issue requests, and onRequestPermissionsResult
        // below forwards the results back to it.
        Permiso.getInstance().setActivity(this);

        supportIcon = findViewById(R.id.support);
        supportIcon.setOnClickListener(new LocationPromptClickListener(this));
        skipText = findViewById(R.id.textSkip);
        skipText.setOnClickListener(new HomeNavigateClickListener(this));


        letsDoButton.setOnClickListener(new LocationClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
