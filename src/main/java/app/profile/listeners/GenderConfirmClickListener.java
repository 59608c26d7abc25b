/*
 * Saves the pending gender from the edit dialog into the profile in the background, closes the
 * dialog and updates the gender text on the activity.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.ProfileUtils;

/**
 * Guarda el valor del genero despues de ser seleccionado
 */
public final class GenderConfirmClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final Dialog dialog;

    public GenderConfirmClickListener(EditProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With no choice made, a toast asks for one and the dialog stays open.
        if (activity.selectedGender == null) {
            ProfileUtils.showStatusToast(activity, "Please select one.", true);
            return;
        }
        activity.profile.put("gender", activity.selectedGender);
        activity.profile.saveInBackground();
        dialog.dismiss();
        // The text is read back from the profile after put, so it shows the new value before the
        // background save finishes.
        activity.genderText.setText(activity.getString(R.string.i_m_a) + " " + activity.profile.getGender());
    }
}
