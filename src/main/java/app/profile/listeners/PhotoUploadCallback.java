/*
 * Runs when an upload save finishes. On success it adds the given photos to the profile's "photos"
 * array and saves the profile with ProfilePhotosSaveCallback; on failure it shows the error
 * message in a toast and closes the progress dialog.
 */
package app.profile.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.util.ProfileUtils;

public final class PhotoUploadCallback implements SaveCallback {

    public final EditProfileActivity activity;

    public final ArrayList photos;

    public PhotoUploadCallback(EditProfileActivity edit_profile, ArrayList arrayList) {
        this.activity = edit_profile;
        this.photos = arrayList;
    }

    @Override
    public final void done(ParseException parseException) {
        EditProfileActivity edit_profile = this.activity;
        ArrayList arrayList = this.photos;
        Objects.requireNonNull(edit_profile);
        if (parseException == null) {
            // addAllUnique skips values already in the array, so repeating an upload list doesn't
            // duplicate photos.
            edit_profile.profile.addAllUnique("photos", arrayList);
            edit_profile.profile.saveInBackground(new ProfilePhotosSaveCallback(edit_profile));
            return;
        }
        // On failure the progress dialog is closed here; on success ProfilePhotosSaveCallback handles
        // the next step.
        ProfileUtils.showStatusToast(edit_profile, parseException.getMessage(), true);
        ProfileUtils.dismissProgressDialog(edit_profile);
    }
}
