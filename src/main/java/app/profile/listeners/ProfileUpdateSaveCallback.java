/*
 * Finishes a profile update save. It closes the progress dialog in both cases, then either shows
 * the Parse error message or shows a success toast and refreshes the basic-info text with the
 * first name.
 */
package app.profile.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;
import app.util.ProfileUtils;

/**
 * Callback de guardado al actualizar el perfil
 */
public final class ProfileUpdateSaveCallback implements SaveCallback {
    public final EditProfileActivity activity;

    public ProfileUpdateSaveCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed save shows its error instead of the success toast.
     */
    @Override
    public final void done(ParseException e) {
        ProfileUtils.dismissProgressDialog(activity);
        if (e != null) {
            ProfileUtils.showStatusToast(activity, e.getMessage(), true);
            return;
        }
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.success_updated), false);
        // This runs only on success, so the label keeps its old text when the save fails.
        activity.basicInfoText.setText(activity.profile.getFirstName());
    }
}
