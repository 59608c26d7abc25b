package app.profile.listeners2;

import android.os.Build;
import android.view.View;

import com.belvemex.app.profileInfo.LocationActivity;
import com.greysonparrelli.permiso.Permiso;

/**
 * Starts the location step: requests permission when needed, or asks the user to enable location.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isNetworkEnabled()) {
            // The location permissions are requested only below API 33; from 33 on the location is
            // fetched without asking here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Permiso.getInstance().requestPermissions(new LocationPermissionCallback(this.activity), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            } else {
                this.activity.fetchCurrentLocation();
            }
        } else {
            this.activity.checkLocationEnabled();
        }
    }
}
