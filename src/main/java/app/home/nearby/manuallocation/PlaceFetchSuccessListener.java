/*
 * Saves a chosen place as the user's manual location: its coordinates become the geopoint and the
 * given description becomes the location text. The activity closes once the save succeeds.
 */
package app.home.nearby.manuallocation;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.parse.ParseGeoPoint;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import java.util.Objects;

public final class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {

    public final ManualLocationActivity activity;
    public final String location;

    public PlaceFetchSuccessListener(ManualLocationActivity activity, String location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void onSuccess(FetchPlaceResponse response) {
        LatLng latLng = response.getPlace().getLatLng();
        // Throws if the place came back without coordinates, before any user field has been
        // changed.
        Objects.requireNonNull(latLng);
        double latitude = latLng.latitude;
        double longitude = response.getPlace().getLatLng().longitude;
        ParseGeoPoint geoPoint = new ParseGeoPoint(latitude, longitude);
        this.activity.user.put("geopoint", geoPoint);
        this.activity.user.setHasGeopoint(true);
        this.activity.user.put("location", this.location);
        // Passes false here, whereas the device-location path in SaveLocationSuccessListener
        // passes true.
        this.activity.user.setPrefLocationType(false);
        // SaveAndFinishCallback closes the progress dialog and then either finishes the activity
        // on success or shows the error toast.
        this.activity.user.saveInBackground(new SaveAndFinishCallback(this.activity));
    }
}
