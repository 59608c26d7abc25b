/*
 * Checks the height typed into a dialog field, stores it on the edit activity's profile as an
 * integer, queues a save, calls the activity's loadProfile and closes the dialog.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Objects;

public final class HeightSaveClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public final EditText heightField;

    public final Dialog dialog;

    public HeightSaveClickListener(EditProfileActivity edit_profile, EditText editText, Dialog dialog) {
        this.activity = edit_profile;
        this.heightField = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity edit_profile = this.activity;
        EditText editText = this.heightField;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(edit_profile);
        String height = editText.getText().toString().trim();
        // Text shorter than two characters after trimming, such as "9", gets an error and the
        // dialog stays open.
        if (height.isEmpty() || height.length() < 2) {
            editText.setError(edit_profile.getString(R.string.enter_hieght));
            return;
        }
        // Integer.valueOf throws NumberFormatException on text that is not a whole number, such as
        // "17a"; "175" is stored as 175.
        edit_profile.profile.put("profile_body_height", Integer.valueOf(height).intValue());
        edit_profile.profile.saveEventually();
        edit_profile.loadProfile();
        dialog.dismiss();
    }
}
