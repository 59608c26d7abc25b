/*
 * Opens the preview for the profile being edited by passing the activity, its profile and true to
 * ActivityNavigator.navigate.
 */
package app.profile.listeners;

import android.view.View;

import app.util.ActivityNavigator;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class EditProfilePreviewListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public EditProfilePreviewListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.activity;
        ActivityNavigator.navigate(activity, activity.profile, true);
    }
}
