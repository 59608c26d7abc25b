/*
 * Builds a full-window, non-cancelable dialog for the hijab question, preselects the radio button
 * matching the profile's stored code and wires the controls. Picks go to HijabRadioListener as the
 * user changes them, OK goes to HijabSaveListener and Cancel to ClickDismissListener; the radio
 * and save listeners share the activity, and both button listeners share the dialog.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Objects;

import app.util.DialogHelper;

public final class HijabDialogClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public HijabDialogClickListener(EditProfileActivity edit_profile) {
        this.activity = edit_profile;
    }

    @Override
    public final void onClick(View view) {
        EditProfileActivity edit_profile = this.activity;
        Objects.requireNonNull(edit_profile);
        // The activity itself serves as the dialog's context.
        Dialog dialog = new Dialog(edit_profile);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_hijab);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        RadioGroup hijabGroup = (RadioGroup) dialog.findViewById(R.id.hijab_group);
        RadioButton noAnswerButton = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton dependOnGirlButton = (RadioButton) dialog.findViewById(R.id.hijab_depend_on_girl);
        RadioButton dontLikeButton = (RadioButton) dialog.findViewById(R.id.hijab_dont_like);
        RadioButton strictButton = (RadioButton) dialog.findViewById(R.id.hijab_strict);
        // A null code skips the switch, since switching on a null String throws
        // NullPointerException, and checks No answer instead.
        if (edit_profile.profile.getHijab() != null) {
            String hijab = edit_profile.profile.getHijab();
            switch (hijab) {
                case "vs":
                    strictButton.setChecked(true);
                    break;
                case "dnl":
                    dontLikeButton.setChecked(true);
                    break;
                case "dogr":
                    dependOnGirlButton.setChecked(true);
                    break;
                // Any other code, including an empty string, falls back to No answer.
                default:
                    noAnswerButton.setChecked(true);
                    break;
            }
        } else {
            noAnswerButton.setChecked(true);
        }
        // Attached after the preselection, so checking the stored answer doesn't fire the listener
        // and rewrite the profile.
        hijabGroup.setOnCheckedChangeListener(new HijabRadioListener(edit_profile));
        // OK saves through HijabSaveListener. Cancel only dismisses, so any choices
        // already written remain on the unsaved profile object.
        okButton.setOnClickListener(new HijabSaveListener(edit_profile, dialog));
        // Unlike HijabSaveListener, this listener gets only the dialog and no activity.
        cancelButton.setOnClickListener(new ClickDismissListener(dialog));
        dialog.show();
    }
}
