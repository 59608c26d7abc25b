/*
 * Ok button handler for the sect dialog built by SectDialogClick. It reads the activity's profile
 * at click time, so any sect change made while the dialog was open is what gets saved.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Ok handler that hands the profile and the dialog to DialogHelper.saveProfile.
 */
public final class SectSaveListener implements View.OnClickListener {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public SectSaveListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        final EditProfileActivity a = activity;
        DialogHelper.saveProfile(a.profile, dialog, a);
    }
}
