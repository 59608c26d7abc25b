/*
 * On click, hands the EditProfileActivity's current profile, the dialog it was built with and the
 * activity to DialogHelper.saveProfile. This is the same call that ConfirmDialogClickListener and
 * IncomeSaveListener make.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;
import app.util.DialogHelper;

public final class HijabSaveListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final Dialog dialog;

    public HijabSaveListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.saveProfile(activity.profile, dialog, activity);
    }
}
