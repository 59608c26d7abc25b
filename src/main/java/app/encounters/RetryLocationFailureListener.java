/*
 * When reading the last location fails, runs the location settings check instead, so the user can
 * be asked to turn location on.
 */
package app.encounters;

import com.google.android.gms.tasks.OnFailureListener;

public final class RetryLocationFailureListener implements OnFailureListener {
    public final EncountersFragment fragment;

    public RetryLocationFailureListener(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        this.fragment.requestLocation();
    }
}
