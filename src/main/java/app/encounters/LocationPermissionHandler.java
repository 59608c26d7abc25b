/*
 * Reacts to the location permission request made when the user already has a geopoint. Once all
 * requested permissions are granted, it reads the last known location and hands it to
 * LocationSuccessListener, which saves it on the user. A rationale request shows a dialog with the
 * permission message, and the request continues through the provided callback.
 */
package app.encounters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.greysonparrelli.permiso.Permiso;

public class LocationPermissionHandler implements Permiso.IOnPermissionResult {
    public final EncountersFragment fragment;

    public LocationPermissionHandler(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public void onRationaleRequested(Permiso.IOnRationaleProvided request, String... permissions) {
        Application instance = Application.getInstance();
        Context context = instance.getBaseContext();
        String string = context.getString(R.string.msg_permission_required);
        Permiso.getInstance().showRationaleInDialog(null, string, null, request);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onPermissionResult(Permiso.ResultSet result) {
        // A partial grant counts as a refusal, and no location is read.
        if (!result.areAllPermissionsGranted()) {
            return;
        }

        FusedLocationProviderClient client = this.fragment.locationClient;
        if (client == null) {
            return;
        }

        Task<Location> task = client.getLastLocation();
        LocationSuccessListener listener = new LocationSuccessListener(this);
        // Bound to the activity, so the listener is dropped if that activity stops first.
        task.addOnSuccessListener((Activity) this.fragment.context, listener);
    }
}
