package app.adapters;

import android.app.Activity;
import android.view.View;

import app.model.AppUser;
import app.util.ActivityNavigator;

/**
 * Opens the profile of the user bound when the listener was created.
 */
public final class OpenProfileClickListener implements View.OnClickListener {
    public final EncounterAdapter holder;
    public final AppUser profile;

    public OpenProfileClickListener(EncounterAdapter holder, AppUser profile) {
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        EncounterAdapter holder = this.holder;
        AppUser profile = this.profile;
        // The owner's context must be an Activity, otherwise this cast throws.
        ActivityNavigator.openProfile((Activity) holder.fragment.context, profile, false);
    }
}
