/*
 * Failure listener that starts the user-facing resolution dialog when the failure can be resolved,
 * using request code 1123 so the activity receives the outcome. It takes no action for other
 * failures.
 */
package app.profile.listeners2;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.profileInfo.LocationActivity;

public final class LocationResolutionFailureListener implements OnFailureListener {
    public final LocationActivity activity;

    public LocationResolutionFailureListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        LocationActivity activity = this.activity;
        // Only a ResolvableApiException carries a resolution that can be started.
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(activity, 1123);
            } catch (IntentSender.SendIntentException sendException) {
                // Ignored: the resolution dialog could not be started.
            }
        }
    }
}
