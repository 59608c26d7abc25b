/*
 * Opens a full-screen education picker from the edit-profile screen. Each click builds a new
 * non-cancelable dialog and looks up its ok, cancel and six radio buttons. It checks the one
 * matching the stored education code, then attaches EducationCheckListener so later selections
 * write into the profile. Ok saves through EducationSaveListener and cancel dismisses through
 * EducationCancelListener.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

public final class EducationDialogClick implements View.OnClickListener {

    public final EditProfileActivity activity;

    public EducationDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final EditProfileActivity a = this.activity;
        final Dialog dialog = new Dialog(a);
        // Back press and outside touches are ignored, so the dialog closes only through ok or
        // cancel.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_education);

        // Set up the entire width and height of the dialog
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        RadioGroup educationGroup = (RadioGroup) dialog.findViewById(R.id.education_group);
        RadioButton noAnswer = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton noDegree = (RadioButton) dialog.findViewById(R.id.no_degree);
        RadioButton secondary = (RadioButton) dialog.findViewById(R.id.secondary);
        RadioButton bachelor = (RadioButton) dialog.findViewById(R.id.bachelor);
        RadioButton master = (RadioButton) dialog.findViewById(R.id.master);
        RadioButton doctor = (RadioButton) dialog.findViewById(R.id.doctor);

        // A null education and any code the switch does not list, including the empty string that
        // EducationCheckListener stores for no answer, both check noAnswer. For example, a stored
        // ma checks master.
        if (a.profile.getEducation() != null) {

            switch (a.profile.getEducation()) {

                case "se":
                    secondary.setChecked(true);
                    break;
                case "nd":
                    noDegree.setChecked(true);
                    break;
                case "ba":
                    bachelor.setChecked(true);
                    break;
                case "ma":
                    master.setChecked(true);
                    break;
                case "do":
                    doctor.setChecked(true);
                    break;
                default:
                    noAnswer.setChecked(true);
                    break;
            }
        } else {
            noAnswer.setChecked(true);
        }

        // Attached only after the preselection, so the setChecked call above does not write a
        // value back into the profile.
        educationGroup.setOnCheckedChangeListener(new EducationCheckListener(a));

        ok.setOnClickListener(new EducationSaveListener(a,dialog));
        cancel.setOnClickListener(new EducationCancelListener(dialog));
        dialog.show();
    }
}
