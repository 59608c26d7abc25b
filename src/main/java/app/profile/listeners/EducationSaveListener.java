package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Ok handler for the education dialog; the chosen value is already on the profile.
 */
public final class EducationSaveListener implements View.OnClickListener {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public EducationSaveListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        final EditProfileActivity a = activity;
        // Passes the profile, the dialog and the activity to DialogHelper.saveProfile, the same
        // call the other save listeners use.
        DialogHelper.saveProfile(a.profile, dialog, a);
    }
}
