package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Objects;

import app.util.ProfileUtils;

/**
 * Validates the name typed into the edit dialog, stores it on the profile and dismisses the
 * dialog; invalid input keeps the dialog open with an error on the field.
 */
public final class NameSaveClickListener implements View.OnClickListener
{
    public final EditProfileActivity activity;
    public final EditText nameField;
    public final Dialog dialog;
    public NameSaveClickListener(EditProfileActivity activity, EditText nameField, Dialog dialog)
    {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        EditProfileActivity edit_profile = this.activity;
        EditText editText = this.nameField;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(edit_profile);
        // Empty and single-character names get different messages; only names of two or more
        // characters, leading and trailing spaces left out, reach the save branch.
        if (editText.getText().toString().trim().isEmpty())
        {
            editText.setError(edit_profile.getString(R.string.enter_name));
        }
        else if (editText.getText().toString().trim().length() < 2)
        {
            editText.setError(edit_profile.getString(R.string.need_min_character));
        }
        else
            {
            String fullName = editText.getText().toString().trim();
            // The first name is the text before the first space, so "Sara Ali" gives "Sara".
            String firstName = fullName.split(" ")[0];
            (fullName + firstName).toLowerCase().trim().replaceAll(" ", "");
            // The progress dialog is shown before the save starts; ProfileUpdateSaveCallback runs
            // on the main thread once the save finishes.
            ProfileUtils.showProgressDialog(edit_profile, false);
            edit_profile.profile.put("first_name", firstName);
            edit_profile.profile.put("name", fullName);
            edit_profile.profile.saveInBackground(new ProfileUpdateSaveCallback(edit_profile));
            dialog.dismiss();
        }
    }
}
