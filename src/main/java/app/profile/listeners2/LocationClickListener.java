/*
 * Click handler for location. When the activity reports isNetworkEnabled, it requests fine and
 * coarse location permissions through Permiso, and LocationPermissionCallback handles the answer;
 * otherwise it calls checkLocationEnabled.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.LocationActivity;
import com.greysonparrelli.permiso.Permiso;

public final class LocationClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isNetworkEnabled()) {
            Permiso.getInstance().requestPermissions(new LocationPermissionCallback(this.activity), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        } else {
            this.activity.checkLocationEnabled();
        }
    }
}
