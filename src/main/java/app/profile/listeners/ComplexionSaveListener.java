/*
 * Ok button handler for the dialog that ComplexionDialogClick opens. On click it reads the
 * activity's profile as it is at that moment and passes it, the dialog and the activity to
 * DialogHelper.saveProfile.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

public final class ComplexionSaveListener implements View.OnClickListener {

    public final EditProfileActivity activity;
    public final Dialog dialog;

    public ComplexionSaveListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }



    @Override
    public final void onClick(View v) {
        final EditProfileActivity a = activity;
        // Shares the DialogHelper.saveProfile call with the other dialog save listeners.
        DialogHelper.saveProfile(a.profile, dialog, a);
    }
}
