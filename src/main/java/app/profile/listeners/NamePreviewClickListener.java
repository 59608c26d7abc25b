package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ActivityNavigator;

/**
 * Opens the preview of the host's own profile; host.context must be an Activity.
 */
public final class NamePreviewClickListener implements View.OnClickListener {
    public final MyProfileFragment host;
    public NamePreviewClickListener(MyProfileFragment host) { this.host = host; }
    @Override
    public final void onClick(View view) {
        MyProfileFragment host = this.host;
        // The cast fails unless context is an Activity, and a null profile fails when its object
        // id is read.
        ActivityNavigator.navigate((Activity) host.context, host.profile, true);
    }
}
