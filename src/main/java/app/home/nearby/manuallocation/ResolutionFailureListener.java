/*
 * Handles a failed location settings check by letting the user fix the settings in a system dialog
 * when the failure allows it.
 */
package app.home.nearby.manuallocation;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.home.nearby.ManualLocationActivity;

public final class ResolutionFailureListener implements OnFailureListener {

    public final ManualLocationActivity activity;

    public ResolutionFailureListener(ManualLocationActivity activity) {this.activity = activity;}

    @Override
    public final void onFailure(Exception e) {
        // Other failures are ignored, and so is a SendIntentException. The dialog's outcome
        // returns to the activity's onActivityResult with request code 2334.
        if (e instanceof ResolvableApiException) {
            try {
                // Ask the user to resolve the location settings problem
                ((ResolvableApiException) e).startResolutionForResult(this.activity, 2334);
            } catch (IntentSender.SendIntentException ignored) {}
        }
    }
}
