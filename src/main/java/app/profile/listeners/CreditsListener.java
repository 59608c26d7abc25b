package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ActivityNavigator;

/**
 * Navigates to the credits screen for the host's profile; host.context must be an Activity.
 */
public final class CreditsListener implements View.OnClickListener {
    public final MyProfileFragment host;
    public CreditsListener(MyProfileFragment host) { this.host = host; }
    @Override
    public final void onClick(View view) {
        MyProfileFragment host = this.host;
        ActivityNavigator.navigate((Activity) host.context, host.profile, true);
    }
}
