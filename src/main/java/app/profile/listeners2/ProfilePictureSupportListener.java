package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ActivityNavigator;

/**
 * Click handler for the profile picture screen's support icon; the support dialog is shown by
 * ActivityNavigator.
 */
public final class ProfilePictureSupportListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureSupportListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.navigateBack(activity);
    }
}
