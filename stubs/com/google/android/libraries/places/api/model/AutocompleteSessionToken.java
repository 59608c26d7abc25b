// Stand-in for the Google Places SDK (com.google.android.libraries.places:places):
// AutocompleteSessionToken, a fresh token for each search session (the stand-in's carries nothing).
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
