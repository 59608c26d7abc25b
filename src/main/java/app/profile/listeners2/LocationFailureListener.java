package app.profile.listeners2;

import com.belvemex.app.profileInfo.LocationActivity;

import f.f.b.b.p.g_2;

/**
 * Any failure from the location request ends in the same unavailable-location handling; the
 * exception is not inspected.
 */
public final class LocationFailureListener implements g_2 {
    public final LocationActivity activity;

    public LocationFailureListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        this.activity.onLocationUnavailable();
    }
}
