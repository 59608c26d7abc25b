/*
 * Handles a failed location settings check. When the user can resolve the failure, it opens the
 * system dialog for that, and the outcome goes back to the activity with this request code. Any
 * other failure, or a dialog that cannot be started, ends with nothing shown.
 */
package app.encounters;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationSettingsFailureListener implements OnFailureListener {
    public final EncountersFragment fragment;

    public LocationSettingsFailureListener(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        EncountersFragment encountersFragment = this.fragment;
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult((Activity) encountersFragment.context, 0x464);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
