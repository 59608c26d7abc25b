/*
 * Deletes the photo at one grid position for the given user once the confirmation dialog's OK
 * button is tapped. The dialog is dismissed first in every case, and then the photo count decides
 * what happens. With one photo, nothing is removed and a toast is shown. With two, the photo is
 * removed, the avatar is reset to index 0 and the hosting activity is notified through its
 * PhotoSlotListener. With more, the adapter's list is rebuilt in place.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.R;

import app.model.AppUser;
import app.util.ProfileUtils;

public final class DeletePhotoClickListener implements View.OnClickListener{
    public DeletePhotoClickListener(MyPhotosAdapter photosAdapter, Dialog dialog, AppUser user, int position) {
        this.adapter = photosAdapter;
        this.dialog = dialog;
        this.profile = user;
        this. position = position;
    }

    public final MyPhotosAdapter adapter;
    public final Dialog dialog;
    public final AppUser profile;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyPhotosAdapter photosAdapter = this.adapter;
        Dialog dialog = this.dialog;
        AppUser user = this.profile;
        int position = this.position;
        dialog.dismiss();
        // The count is read before anything is removed, so a size of 1 means this is the last
        // photo and deleting it is refused.
        if (user.getPhotos().size()==1){
            ProfileUtils. showStatusToast(photosAdapter.activity,
                    photosAdapter.activity.getString(R.string.can_not_delete_unique_photo), true);
        }else if (user.getPhotos().size() == 2) {

            user.removePhoto(user.getPhotos().get(position));
            // Only one photo is left after the removal, so 0 is the only valid avatar index.
            user.setAvatarPosition(0);
            user.saveEventually();
            user.fetchIfNeededInBackground();

            // The activity must implement PhotoSlotListener, or this cast throws
            // ClassCastException.
            photosAdapter.listener = (MyPhotosAdapter.PhotoSlotListener) photosAdapter.activity;
            photosAdapter.listener.onPhotoClicked();
        } else if (user.getPhotos().size() > 2) {
            user.removePhoto(user.getPhotos().get(position));
            // The avatar stays on the same photo: it moves down one index only when a photo before
            // it is deleted.
            user.setAvatarPosition(position < user.getAvatarPosition() ? user.getAvatarPosition() - 1 : user.getAvatarPosition());
            user.saveEventually();
            user.fetchIfNeededInBackground();
            //all photos
            photosAdapter.photos.clear();
            photosAdapter.photos.addAll(user.getPhotos());
            // The emptied slot binds as an empty one (the grid has six; past the list nothing binds).
            while (photosAdapter.photos.size() < 6) photosAdapter.photos.add(null);
            photosAdapter.notifyDataSetChanged();
        }
    }
}
