package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Guarda los cambios de un campo al ser editado
 */
public final class SaveProfileFieldClickListener implements View.OnClickListener {

    /**
     * Saves the edited field through DialogHelper.saveProfile using the profile, the dialog and the activity.
     */
    public final EditProfileActivity activity;
    public final Dialog dialog;

    public SaveProfileFieldClickListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.saveProfile(activity.profile, dialog, activity);
    }
}
