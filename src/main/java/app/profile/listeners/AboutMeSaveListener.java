/*
 * Checks and stores the about-me text typed into the edit dialog. Valid input is trimmed and
 * written into the activity's profile under "aboutMe", queued with saveEventually, then the
 * profile is reloaded and the dialog closes. Otherwise the dialog stays open with an error on the
 * field.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class AboutMeSaveListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final EditText input;
    public final Dialog dialog;

    public AboutMeSaveListener(EditProfileActivity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        EditText input = this.input;
        Dialog dialog = this.dialog;
        String aboutMe = input.getText().toString().trim();
        // Needs at least three characters after trimming: "  hi " becomes "hi", length 2, and gets
        // the error.
        if (!aboutMe.isEmpty() && aboutMe.length() > 2) {
            activity.profile.put("aboutMe",aboutMe);
            activity.profile.saveEventually();
            activity.loadProfile();
            dialog.dismiss();
        } else {
            input.setError(activity.getString(R.string.please_enter));
        }
    }
}
