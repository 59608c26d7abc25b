/*
 * Builds a non-cancelable dialog for choosing the disability value of the EditProfileActivity's
 * profile. The radio button that matches the stored code is checked first. Then
 * DisabilityCheckedListener is attached to the group, ConfirmDialogClickListener to OK and
 * CloseDialogListener to Cancel. The dialog is shown only after all of this wiring is in place.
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
import app.util.DialogHelper;

public final class DisabilityDialogListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public DisabilityDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        // Back presses and touches outside the dialog do not close it, so closing is left to the
        // OK and Cancel handlers.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_disability);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final RadioGroup disabilityGroup = dialog.findViewById(R.id.disability_group);
        final RadioButton noAnswer = dialog.findViewById(R.id.no_answer);
        final RadioButton noDisability = dialog.findViewById(R.id.no_disability);
        final RadioButton intellectualDisability = dialog.findViewById(R.id.intellectual_disability);
        final RadioButton autism = dialog.findViewById(R.id.autism);
        final RadioButton vision = dialog.findViewById(R.id.vision);
        final RadioButton physicalDisability = dialog.findViewById(R.id.physical_disability);
        final RadioButton multipleDisabilities = dialog.findViewById(R.id.multiple_disabilities);
        final TextView txtOk = dialog.findViewById(R.id.btn_ok);
        TextView txtCancel = dialog.findViewById(R.id.btn_cancel);
        // A switch on a null String throws NullPointerException, so a missing value is caught here
        // and shown as no answer.
        if (activity.profile.getDisability() != null) {
            switch (activity.profile.getDisability()) {
                case "id":
                    intellectualDisability.setChecked(true);
                    break;
                case "pd":
                    physicalDisability.setChecked(true);
                    break;
                case "md":
                    multipleDisabilities.setChecked(true);
                    break;
                case "vis":
                    vision.setChecked(true);
                    break;
                case "nd":
                    noDisability.setChecked(true);
                    break;
                case "asm":
                    autism.setChecked(true);
                    break;
                // Any other code falls here. For example, "vis" checks vision, but "VIS" or ""
                // checks noAnswer, because the string match is case-sensitive.
                default:
                    noAnswer.setChecked(true);
                    break;
            }
        } else noAnswer.setChecked(true);

        // The listener is attached after the preselection above, so checking the stored value does
        // not itself fire DisabilityCheckedListener. Attaching it earlier would make merely
        // opening the dialog trigger it.
        disabilityGroup.setOnCheckedChangeListener(new DisabilityCheckedListener(activity));
        // OK and Cancel are handled by different listeners: ConfirmDialogClickListener receives the
        // activity as well as the dialog, while CloseDialogListener receives only the dialog.
        txtOk.setOnClickListener(new ConfirmDialogClickListener(activity, dialog));
        txtCancel.setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }
}
