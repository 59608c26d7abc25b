/*
 * When the location settings check succeeds, asks the encounters fragment to fetch the last
 * location. A failed check is not handled here.
 */
package app.encounters;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RefreshCallback implements OnSuccessListener<LocationSettingsResponse> {
    public final EncountersFragment fragment;
    @Override
    public final void onSuccess(LocationSettingsResponse result) {
        EncountersFragment encountersFragment = this.fragment;
        encountersFragment.fetchLastLocation();
    }

    public RefreshCallback(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }
}
