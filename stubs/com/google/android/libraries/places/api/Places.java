// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): Places, the
// entry point that holds the API key and hands out clients. The clients answer through Android's
// Geocoder instead of Google's Places server.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /**
     * This works without initialize here; the SDK throws IllegalStateException.
     */
    public static PlacesClient createClient(Context context) {
        return new PlacesClient(context.getApplicationContext());
    }
}
