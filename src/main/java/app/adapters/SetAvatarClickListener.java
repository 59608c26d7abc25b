/*
 * Confirms a new avatar for the user. It dismisses the dialog, writes the slot position to the
 * avatar_position field, queues the save with saveEventually and then calls the hosting activity's
 * onPhotoClicked through PhotoSlotListener.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import app.model.AppUser;

public final class SetAvatarClickListener implements View.OnClickListener {
   public SetAvatarClickListener(MyPhotosAdapter photosAdapter, Dialog dialog, AppUser user, int position) {
        this.adapter = photosAdapter;
        this.dialog = dialog;
        this. profile = user;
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
        user.put("avatar_position",position);
        user.saveEventually();
        user.fetchIfNeededInBackground();

        // The activity must implement PhotoSlotListener, or this cast throws ClassCastException.
        photosAdapter.listener = (MyPhotosAdapter.PhotoSlotListener) photosAdapter.activity;
        photosAdapter.listener.onPhotoClicked();
    }
}
