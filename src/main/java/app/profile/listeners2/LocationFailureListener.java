/*
 * Failure listener that ignores the exception and sends every failure to the activity's
 * onLocationUnavailable, the same handler LocationSaveSuccessListener calls for a null location.
 */
package app.profile.listeners2;

import com.google.android.gms.tasks.OnFailureListener;
import com.belvemex.app.profileInfo.LocationActivity;

public final class LocationFailureListener implements OnFailureListener {
    public final LocationActivity activity;

    public LocationFailureListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        this.activity.onLocationUnavailable();
    }
}
