/*
 * Drives the city search as the user types. Short input keeps the people-nearby view, while input
 * of four or more characters hides it and sends an autocomplete request for cities, whose results
 * go to PredictionsSuccessListener.
 */
package app.home.nearby.manuallocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import java.util.ArrayList;

public class SearchTextWatcher implements TextWatcher {
    public final ManualLocationActivity activity;

    public SearchTextWatcher(ManualLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the same threshold as afterTextChanged: "Rom" keeps the nearby view, while "Rome",
        // of length 4, hides it and triggers a search.
        if (s.length() < 4) {
            this.activity.updateViewState(false, false);
            this.activity.peopleNearby.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.updateViewState(true, false);
            this.activity.peopleNearby.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 3) {
            String query = editable.toString();
            // Look up matching cities
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.CITIES).setSessionToken(token).setQuery(query).build();
            // Each request gets its own empty list, so its success listener sees only that
            // request's predictions.
            ArrayList list = new ArrayList<>();
            this.activity.placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener(new PredictionsSuccessListener(this.activity, list))
                    .addOnFailureListener(new AutocompleteFailureListener(this.activity));
        }
    }
}
