// Stand-in for the Google Places SDK (com.google.android.libraries.places:places): TypeFilter, the
// kind of place a prediction search is limited to.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES
}
