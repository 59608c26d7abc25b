/*
 * Builds the non-cancelable income dialog on the edit screen. It reads the profile's income code
 * and pre-checks the matching radio button. It then attaches IncomeCheckedListener to the group,
 * IncomeSaveListener to OK and IncomeCancelListener to cancel, and shows the dialog.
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

public final class IncomeDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public IncomeDialogListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        EditProfileActivity activity = this.activity;
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_income);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);
        RadioGroup incomeRadioGroup = dialog.findViewById(R.id.income_group);

        RadioButton noAnswerRadioButton = dialog.findViewById(R.id.no_answer);
        RadioButton i200___500RadioButton = dialog.findViewById(R.id.i200_500);
        RadioButton i500___1000RadioButton = dialog.findViewById(R.id.i500_1000);
        RadioButton i1000___5000RadioButton = dialog.findViewById(R.id.i1000_5000);
        RadioButton above5000RadioButton = dialog.findViewById(R.id.above);


        // A null income and any code outside the four known ones both pre-check the no-answer
        // button.
        if (activity.profile.getIncome()!= null) {
            switch (activity.profile.getIncome()) {
                // For example, a stored "i2" checks the i500_1000 button and "ia" checks the above
                // button.
                case "i1":
                    i200___500RadioButton.setChecked(true);
                    break;
                case "i2":
                    i500___1000RadioButton.setChecked(true);
                    break;
                case "i3":
                    i1000___5000RadioButton.setChecked(true);
                    break;
                case "ia":
                    above5000RadioButton.setChecked(true);
                    break;
                default:
                    noAnswerRadioButton.setChecked(true);
                    break;
            }
        } else {
            noAnswerRadioButton.setChecked(true);
        }

        // Attached after the pre-check, so the setChecked calls above don't fire this listener and
        // write back to the profile just from opening the dialog.
        incomeRadioGroup.setOnCheckedChangeListener(new IncomeCheckedListener(activity));
        okBtn.setOnClickListener(new IncomeSaveListener(activity, dialog));
        cancelBtn.setOnClickListener(new IncomeCancelListener(dialog));
        dialog.show();
    }
}
