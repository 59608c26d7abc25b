/*
 * Opens a non-cancelable text dialog on the edit-profile screen for editing the profile's about-me
 * text, prefilled with the saved text when there is any. The OK button hands the text field and
 * the dialog to AboutMeSaveListener, which checks and stores the input. The cancel button gets
 * AboutMeCancelListener with the same dialog.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.util.DialogHelper;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class AboutMeDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public AboutMeDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditProfileActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        // Back presses and taps outside the dialog don't close it, so the two buttons wired below
        // are the way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView label = dialog.findViewById(R.id.info_txt);
        EditText editText = dialog.findViewById(R.id.edit_text);
        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancel = dialog.findViewById(R.id.btn_cancel);

        label.setText(activity.getString(R.string.tell_us_more));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(activity.getString(R.string.tell_us_more));
        // An empty saved value leaves the field blank so the hint shows; otherwise the existing
        // text is loaded for editing.
        if (!activity.profile.getAboutMe().isEmpty()) {
            editText.setText(activity.profile.getAboutMe());
        } else
            editText.setHint(activity.getString(R.string.tell_us_more));

        okBtn.setOnClickListener(new AboutMeSaveListener(activity, editText, dialog));
        cancel.setOnClickListener(new AboutMeCancelListener(dialog));
        dialog.show();
    }

}
