package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.parse.ParseFile;
import com.belvemex.app.R;
import app.model.AppUser;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import app.util.ProfileUtils;

/**
 * Listeners for the delete button<p/>
 */
public final class DeletePhotoListener implements View.OnClickListener {

    /**
     * Deletes the photo at position, but always keeps at least one photo.
     */
    public final PhotosViewerActivity activity;
    public final Dialog dialog;
    public final AppUser profile;
    public final int position;

    public DeletePhotoListener(PhotosViewerActivity activity, Dialog dialog, AppUser profile, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.profile = profile;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        final PhotosViewerActivity a = activity;
        final Dialog dialog = this.dialog;
        final AppUser profile = this.profile;
        final int position = this.position;

        // The dialog closes first, so it is gone even when deletion is refused.
        dialog.dismiss();

        // Check if user have only one photo, a photo is mandatory
        if (profile.getPhotos().size() == 1) {
            ProfileUtils.showStatusToast(a, a.getString(R.string.can_not_delete_unique_photo), true);

        } else if (profile.getPhotos().size() == 2) {
            profile.removePhoto((ParseFile) profile.getPhotos().get(position));
            // Since we have only one photo, the first need to be selected as avatar
            profile.setAvatarPosition(0);
            profile.saveEventually();
            profile.fetchIfNeededInBackground();

            a.photos.clear();
            a.photos.addAll(profile.getPhotos());
            a.photosAdapter.notifyDataSetChanged();
        } else if (profile.getPhotos().size() > 2) {
            profile.removePhoto((ParseFile) profile.getPhotos().get(position));
            // The avatar stays on the same photo: it moves down one index only when a photo before
            // it is deleted.
            profile.setAvatarPosition(position < profile.getAvatarPosition() ? profile.getAvatarPosition() - 1 : profile.getAvatarPosition());
            // The save is queued and may sync later; the local list is refreshed right away from
            // the profile.
            profile.saveEventually();
            profile.fetchIfNeededInBackground();

            a.photos.clear();
            a.photos.addAll(profile.getPhotos());
            a.photosAdapter.notifyDataSetChanged();
        }
    }
}
