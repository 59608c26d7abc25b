/*
 * Click handler for a place suggestion row. The adapter's activity must be a
 * ManualLocationActivity, whose placesClient runs the lookup.
 */
package app.ui.adapters;

import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import app.home.nearby.manuallocation.ErrorFailureListener;
import app.home.nearby.manuallocation.PlaceFetchSuccessListener;
import app.model.places.PlaceItem;
import com.belvemex.app.home.nearby.ManualLocationActivity;
import app.util.ProfileUtils;

import java.util.Arrays;
import java.util.Objects;

/**
 * Place suggestion tap: fetches the full place details and hands them, along with the suggestion's
 * text, to the success listener.
 */
public final class PlaceFetchClickListener implements View.OnClickListener {
    public final PlacesAdapter adapter;
    public final PlaceItem place;

    public PlaceFetchClickListener(PlacesAdapter adapter, PlaceItem place) {
        this.adapter = adapter;
        this.place = place;
    }

    @Override
    public final void onClick(View v) {
        PlacesAdapter placesAdapter = adapter;
        PlaceItem place = this.place;
        // Throws ClassCastException if the adapter's activity is of another type.
        ManualLocationActivity activity = (ManualLocationActivity) placesAdapter.activity;
        String placeId = place.placeId;
        String location = place.description;
        Objects.requireNonNull(activity);
        // The progress dialog opens before the request is sent; this listener does not close it.
        ProfileUtils.showProgressDialog(activity, false);
        // Only these four fields are requested, so only the ID, name, address and coordinates are
        // filled on the returned Place.
        FetchPlaceRequest placeRequest = FetchPlaceRequest.builder(placeId, Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG})).build();
        // fetchPlace returns a Play services Task: the success listener receives the
        // FetchPlaceResponse, and the failure listener receives the exception.
        activity.placesClient
                .fetchPlace(placeRequest)
                .addOnSuccessListener(new PlaceFetchSuccessListener(activity, location))
                .addOnFailureListener(new ErrorFailureListener(activity));
    }
}
