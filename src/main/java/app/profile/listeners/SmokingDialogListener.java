/*
 * Builds the non-cancelable smoking dialog on the edit screen. It pre-checks the radio button
 * matching the profile's smoking code. It then attaches SmokingCheckedListener to the group,
 * SmokingSaveListener to OK and DismissClickListener to cancel, and shows the dialog.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DialogHelper;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class SmokingDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public SmokingDialogListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        // Back presses and taps outside the dialog don't close it, so the two buttons wired below
        // are the way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_smoking);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);
        RadioGroup smokingRadioGroup = dialog.findViewById(R.id.smoking_group);

        RadioButton noAnswerRadioButton = dialog.findViewById(R.id.no_answer);
        RadioButton heavySmokeRadioButton = dialog.findViewById(R.id.smoke_heavy);
        RadioButton notLikeRadioButton = dialog.findViewById(R.id.smoke_not_like);
        RadioButton occasionallyRadioButton = dialog.findViewById(R.id.smoke_occasionally);
        RadioButton socialRadioButton = dialog.findViewById(R.id.smoke_social);


        // OC maps to occasionally, SM to social, ES to heavy and DL to not-like, and any other
        // code checks no answer. For example, a stored "ES" checks smoke_heavy.
        switch (activity.profile.getSmoking()) {
            case "OC":
                occasionallyRadioButton.setChecked(true);
                break;
            case "SM":
                socialRadioButton.setChecked(true);
                break;
            case "ES":
                heavySmokeRadioButton.setChecked(true);
                break;
            case "DL":
                notLikeRadioButton.setChecked(true);
                break;
            default:
                noAnswerRadioButton.setChecked(true);
                break;
        }

        // Set after the pre-check, so the initial setChecked doesn't trigger it and write to the
        // profile just from opening the dialog.
        smokingRadioGroup.setOnCheckedChangeListener(new SmokingCheckedListener(activity));
        okBtn.setOnClickListener(new SmokingSaveListener(activity, dialog));
        cancelBtn.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }
}
