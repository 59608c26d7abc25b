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
    /**
     * Closes the progress dialog and shows the updated first name after a save.
     */
    public final EditProfileActivity activity;

    public ProfileUpdateSaveCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * The throwable is never checked, so the success toast shows even when the save failed.
     */
    @Override
    public final void done(ParseException e) {
        ProfileUtils.dismissProgressDialog(activity);
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.success_updated), false);
        activity.basicInfoText.setText(activity.profile.getFirstName());
    }
}
