package app.encounters;

import android.app.Activity;
import android.content.IntentSender;

/**
 * When the location settings check fails with a resolvable error, shows the system dialog; its
 * result comes back under request code 0x464.
 */
public final class LocationSettingsFailureListener implements f.f.b.b.p.g_2 {
    public final EncountersFragment fragment;

    public LocationSettingsFailureListener(EncountersFragment encountersFragment) {
        this.fragment = encountersFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        EncountersFragment encountersFragment = this.fragment;
        if (e instanceof f.f.b.b.f.l.h_2) {
            try {
                ((f.f.b.b.f.l.h_2) e).a((Activity) encountersFragment.context, 0x464);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
