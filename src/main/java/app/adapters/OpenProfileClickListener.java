/*
 * Opens the stored profile on tap, casting the encounter adapter's fragment context to Activity,
 * so that context must be an Activity. The false flag is the same one SpotlightClickListener
 * passes for other users.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;

import app.model.AppUser;
import app.util.ActivityNavigator;

public final class OpenProfileClickListener implements View.OnClickListener {
    public final EncounterAdapter adapter;
    public final AppUser profile;

    public OpenProfileClickListener(EncounterAdapter adapter, AppUser profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        EncounterAdapter adapter = this.adapter;
        AppUser profile = this.profile;
        ActivityNavigator.openProfile((Activity) adapter.fragment.context, profile, false);
    }
}
