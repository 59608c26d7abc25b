/*
 * Click handler that moves to LocationActivity without uploading anything, finishing the profile
 * picture screen and leaving the user's photos as they are.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.LocationActivity;
import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ProfileUtils;

public final class ProfilePictureLocationListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureLocationListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileUtils.startActivityAndFinish(activity, LocationActivity.class);
    }
}
