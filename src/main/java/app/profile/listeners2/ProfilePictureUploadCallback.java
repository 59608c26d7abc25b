/*
 * Final step of the picture screen's save, run after the user save completes. It closes the
 * progress dialog in both cases. On success it shows the upload message and moves to
 * LocationActivity, finishing this screen; on failure it shows the server message and stays.
 */
package app.profile.listeners2;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.profileInfo.LocationActivity;
import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ProfileUtils;

public final class ProfilePictureUploadCallback implements SaveCallback {
    public final ProfilePictureActivity activity;

    public ProfilePictureUploadCallback(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(ParseException exception) {
        ProfilePictureActivity activity = this.activity;
        // Closing the dialog before branching means it never stays open, whichever way the save
        // ends.
        ProfileUtils.dismissProgressDialog(activity);
        if (exception == null) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.phot_uploa), false);
            ProfileUtils.startActivityAndFinish(activity, LocationActivity.class);
        } else {
            ProfileUtils.showStatusToast(activity, exception.getMessage(), true);
        }
    }
}
