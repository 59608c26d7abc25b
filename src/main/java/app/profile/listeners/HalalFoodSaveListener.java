/*
 * On click, passes the edit activity's profile, this dialog and the activity to
 * DialogHelper.saveProfile, which does all the work.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Same action as SmokingSaveListener, wired to a different dialog button.
 */
public final class HalalFoodSaveListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public final Dialog dialog;

    public HalalFoodSaveListener(EditProfileActivity edit_profile, Dialog dialog) {
        this.activity = edit_profile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity's profile field is read at click time, so any answers written since the
        // dialog opened are included.
        EditProfileActivity edit_profile = this.activity;
        DialogHelper.saveProfile(edit_profile.profile, this.dialog, edit_profile);
    }
}
