/*
 * Runs after the new picture file finishes uploading on the profile picture screen. On success it
 * merges the photo list into the user's photos and saves the user, with
 * ProfilePictureUploadCallback handling the result. On failure it shows the error and closes the
 * progress dialog.
 */
package app.profile.listeners2;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ProfileUtils;

import java.util.ArrayList;

public final class ProfilePhotoUploadCallback implements SaveCallback {
    public final ProfilePictureActivity activity;
    public final ArrayList photos;

    public ProfilePhotoUploadCallback(ProfilePictureActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void done(ParseException exception) {
        if (exception == null) {
            // The list also contains the user's existing photos, and addAllUnique does not add
            // those a second time.
            activity.user.addAllUnique("photos", photos);
            activity.user.saveInBackground(new ProfilePictureUploadCallback(activity));
        } else {
            ProfileUtils.showStatusToast(activity, exception.getMessage(), true);
            ProfileUtils.dismissProgressDialog(activity);
        }
    }
}
