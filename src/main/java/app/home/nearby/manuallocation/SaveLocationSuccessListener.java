/*
 * Stores the device's last known location as the user's location. It sets the geopoint, turns it
 * into a readable city and country name through the platform Geocoder, then saves the user and
 * hands the result to SaveLocationCallback.
 */
package app.home.nearby.manuallocation;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.parse.ParseGeoPoint;
import com.belvemex.app.app.Application;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import app.util.ProfileUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class SaveLocationSuccessListener implements OnSuccessListener<Location> {

    public final LocationPermissionCallback handler;

    public SaveLocationSuccessListener(LocationPermissionCallback handler) {this.handler = handler;}

    @Override
    public final void onSuccess(Location location) {
        // getLastLocation can succeed with no location, for example when none has been recorded
        // yet. That case goes to the settings check instead.
        if (location != null) {
            ProfileUtils.showProgressDialog(this.handler.activity, false);
            // Update Location parameters
            ParseGeoPoint geoPoint = new ParseGeoPoint(location.getLatitude(), location.getLongitude());
            this.handler.activity.user.put("geopoint", geoPoint);
            this.handler.activity.user.setHasGeopoint(true);
            Geocoder geocoder = new Geocoder(Application.getInstance().getApplicationContext(), Locale.getDefault());
            String locationName;
            try {
                // Asks for at most one address. An empty list, a null list or an IOException all
                // leave the name empty.
                List<Address> addresses = geocoder.getFromLocation(geoPoint.getLatitude(), geoPoint.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    locationName = addresses.get(0).getLocality() + ", " + addresses.get(0).getCountryName();
                } else {
                    locationName = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                locationName = "";
            }
            // Strips a missing locality: with a null locality and country France, the text "null,
            // France" becomes " France".
            this.handler.activity.user.put("location", locationName.replaceAll("null,", ""));
            // Passes true here, whereas PlaceFetchSuccessListener passes false.
            this.handler.activity.user.setPrefLocationType(true);
            this.handler.activity.user.saveInBackground(new SaveLocationCallback(this.handler));
        }
        else {
            ManualLocationActivity.checkLocationSettings(this.handler.activity);
        }
    }
}
