package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ActivityNavigator;

/**
 * Click handler for the profile picture screen's back control; navigation is delegated to
 * ActivityNavigator.
 */
public final class ProfilePictureBackListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureBackListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.navigateBack(activity);
    }
}
