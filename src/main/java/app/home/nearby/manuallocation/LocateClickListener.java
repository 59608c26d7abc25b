/*
 * Starts the locate-me flow. A click asks for fine and coarse location permission through Permiso,
 * and LocationPermissionCallback reads the last known location once both are granted.
 */
package app.home.nearby.manuallocation;

import android.view.View;

import com.belvemex.app.home.nearby.ManualLocationActivity;
import com.greysonparrelli.permiso.Permiso;

public final class LocateClickListener implements View.OnClickListener {
    public final ManualLocationActivity activity;

    public LocateClickListener(ManualLocationActivity activity) {this.activity = activity;}


    @Override
    public final void onClick(View view) {
        Permiso.getInstance().requestPermissions(new LocationPermissionCallback(this.activity), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}
