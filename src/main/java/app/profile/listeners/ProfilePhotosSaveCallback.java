/*
 * Save callback for the edit screen's photo upload. On success it dismisses the progress dialog,
 * shows the uploaded toast and refills activity.photos from the profile's photos. It then pads
 * that list with null slots up to six before refreshing photoAdapter. On failure it shows the
 * exception message and dismisses the progress dialog.
 */
package app.profile.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.ProfileUtils;

public final class ProfilePhotosSaveCallback implements SaveCallback {
    public final EditProfileActivity activity;
    public ProfilePhotosSaveCallback(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void done(ParseException ex) {
        EditProfileActivity activity = this.activity;
        if (ex == null) {
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity,activity.getString(R.string.phot_uploa), false);
            // Refills the existing list object in place rather than assigning a new one; lists of
            // six or more are left unpadded and untrimmed.
            activity.photos.clear();
            activity.photos.addAll(activity.profile.getPhotos());
            // pad the list with empty photo slots
            if (activity.photos.size() < 6) {
                // A list of 4 photos gets 2 nulls and ends at the grid's 6 entries.
                for (int i = activity.photos.size(); i < 6 ; i++) activity.photos.add(null);
            }
            activity.photoAdapter.notifyDataSetChanged();
        } else {
            ProfileUtils.showStatusToast(activity, ex.getMessage(), true);
            ProfileUtils.dismissProgressDialog(activity);
        }
    }
}
