/*
 * Confirms the avatar choice. It closes the dialog, stores the chosen photo index as the profile's
 * avatar_position and queues a save. It then refills the viewer's photo list from the profile so
 * the adapter redraws.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import app.model.AppUser;
import com.belvemex.app.home.profile.PhotosViewerActivity;

/**
 * Listens to the set as avatar button click.<p/>
 *
 * @see AppUser
 */
public final class SetAvatarPositionListener implements View.OnClickListener {

    public final PhotosViewerActivity activity;
    public final Dialog dialog;
    public final AppUser profile;
    public final int position;

    public SetAvatarPositionListener(PhotosViewerActivity activity, Dialog dialog, AppUser profile, int position) {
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

        // Dismissed first, so the dialog is closed before the profile update and the list refresh
        // run.
        dialog.dismiss();

        // The raw index is stored as is; for example, a position of 2 makes avatar_position 2, the
        // third photo in the profile's list.
        profile.put("avatar_position", position);
        profile.saveEventually();
        profile.fetchIfNeededInBackground();

        // Clear and addAll keep the same list object the adapter holds, and notifyDataSetChanged
        // then makes it redraw from the refreshed contents.
        a.photos.clear();
        a.photos.addAll(profile.getPhotos());
        a.photosAdapter.notifyDataSetChanged();

    }
}
