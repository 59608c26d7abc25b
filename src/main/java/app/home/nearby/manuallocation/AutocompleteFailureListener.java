/*
 * Handles a failed city autocomplete request by logging it and resetting the activity's view
 * state.
 */
package app.home.nearby.manuallocation;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.home.nearby.ManualLocationActivity;

public final class AutocompleteFailureListener implements OnFailureListener {

    public final ManualLocationActivity activity;


    public AutocompleteFailureListener(ManualLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onFailure(Exception e) {
        // Only an ApiException is logged and resets the view state; any other exception leaves the
        // view as it was.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            Log.e("CUBE_LOCATION", e.getLocalizedMessage() + " " + apiException.getStatusCode());
            this.activity.updateViewState(false, false);
        }
    }
}
