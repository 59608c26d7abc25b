/*
 * On click, passes the activity's profile, the dialog and the activity to
 * DialogHelper.saveProfile, which does the saving with all three.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import app.util.DialogHelper;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class SaveProfileDialogListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  private final Dialog dialog;

  public SaveProfileDialogListener(EditProfileActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    DialogHelper.saveProfile(activity.profile, dialog, activity);
  }
}
