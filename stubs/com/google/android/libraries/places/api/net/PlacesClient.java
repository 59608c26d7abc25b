// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): PlacesClient.
// Predictions and place details are looked up through Android's Geocoder (getFromLocationName,
// which a Robolectric run feeds through ShadowGeocoder) instead of Google's Places server. A
// prediction's place id is its address text, so fetchPlace geocodes that text again. The client
// keeps one Geocoder, the public field geocoder, so a run can reach its shadow
// (shadowOf(client.geocoder).setFromLocation(...)); the real SDK has no such field.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {

    /** Places answers at most five predictions. */
    private static final int MAX_PREDICTIONS = 5;

    public final Geocoder geocoder;

    public PlacesClient(Context context) {
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
        // The city filter runs after at most five results come back, so fewer may remain; the real
        // server filters before picking its five.
        geocoder.getFromLocationName(request.getQuery(), MAX_PREDICTIONS,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        List<AutocompletePrediction> predictions = new ArrayList<>();
                        for (Address address : addresses) {
                            // A city filter keeps only the results that name a city.
                            if (request.getTypeFilter() == TypeFilter.CITIES && address.getLocality() == null) {
                                continue;
                            }
                            String text = describe(address);
                            predictions.add(new AutocompletePrediction(text, text));
                        }
                        source.trySetResult(new FindAutocompletePredictionsResponse(predictions));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage)));
                    }
                });
        return source.getTask();
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
        geocoder.getFromLocationName(request.getPlaceId(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if (addresses.isEmpty()) {
                            source.trySetException(new ApiException(new Status(CommonStatusCodes.ERROR,
                                    "NOT_FOUND: " + request.getPlaceId())));
                            return;
                        }
                        Address address = addresses.get(0);
                        LatLng latLng = null;
                        // Only the requested fields are filled, as with the real SDK.
                        if (request.getPlaceFields().contains(Place.Field.LAT_LNG)
                                && address.hasLatitude() && address.hasLongitude()) {
                            latLng = new LatLng(address.getLatitude(), address.getLongitude());
                        }
                        // ID, NAME and ADDRESS are never filled here, even when requested; the SDK
                        // fills each requested field.
                        source.trySetResult(new FetchPlaceResponse(new Place(latLng)));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        source.trySetException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, errorMessage)));
                    }
                });
        return source.getTask();
    }

    /** The address's first line, or its locality, area and country joined by commas. */
    private static String describe(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
