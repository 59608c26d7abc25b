/*
 * Handles the OK click by passing the activity's profile, the dialog and the activity to
 * DialogHelper.saveProfile; that helper decides what is saved and whether the dialog closes.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import app.util.DialogHelper;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class IncomeOkListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final Dialog dialog;
    public IncomeOkListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) { DialogHelper.saveProfile(activity.profile, dialog, activity); }
}
