/*
 * Fills the activity's place list with the autocomplete results for one query and refreshes the
 * list view.
 */
package app.home.nearby.manuallocation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.belvemex.app.home.nearby.ManualLocationActivity;

import app.model.places.PlaceItem;

import java.util.ArrayList;

public final class PredictionsSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {
    public final ManualLocationActivity activity;
    /**
     * SearchTextWatcher supplies a new list for each request, so results from one query are never
     * mixed with another's.
     */
    public final ArrayList predictions;


    public PredictionsSuccessListener(ManualLocationActivity activity, ArrayList list) {
        this.activity = activity;
        this.predictions = list;
    }

    @Override
    public final void onSuccess(FindAutocompletePredictionsResponse response) {
        StringBuilder builder = new StringBuilder();
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            builder.append(" ");
            // getFullText(null) returns the prediction text without any style on the matched
            // parts.
            builder.append(prediction.getFullText(null));
            builder.append("\n");
            PlaceItem placeItem = new PlaceItem();
            placeItem.placeId = prediction.getPlaceId();
            placeItem.description = prediction.getFullText(null).toString();
            this.predictions.add(placeItem);
        }
        // Clearing before adding replaces the list instead of appending to it. When responses
        // arrive out of order, the list shows whichever arrived last.
        this.activity.places.clear();
        this.activity.places.addAll(this.predictions);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.updateViewState(false, true);
    }
}
