package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import app.model.AppUser;

/**
 * Closes the sect dialog without saving; a radio change already put on the profile is reverted.
 */
public final class SectCancelListener implements View.OnClickListener {

    public final Dialog dialog;
    public final AppUser profile;

    public SectCancelListener(Dialog dialog, AppUser profile) {
        this.dialog = dialog;
        this.profile = profile;
    }

    @Override
    public final void onClick(View v) {
        profile.revert("sect");
        dialog.dismiss();
    }
}
