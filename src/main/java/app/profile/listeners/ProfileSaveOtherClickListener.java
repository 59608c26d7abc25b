/*
 * On click, passes the edit activity's profile, the dialog and the activity to
 * DialogHelper.saveProfile, the same call with the same arguments that SmokingSaveListener and
 * HalalFoodSaveListener make.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

public final class ProfileSaveOtherClickListener implements View.OnClickListener
{
    public final EditProfileActivity activity;

    public final Dialog dialog;
    public ProfileSaveOtherClickListener(EditProfileActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        EditProfileActivity edit_profile = this.activity;
        DialogHelper.saveProfile(edit_profile.profile, this.dialog, edit_profile);
    }
}
