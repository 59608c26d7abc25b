/*
 * Opens a full-screen complexion picker from the edit-profile screen. Each click builds a new
 * dialog and preselects the radio button matching the profile's stored complexion code. It then
 * wires the radio group to ComplexionRadioCheckedListener, ok to ComplexionSaveListener and cancel
 * to DismissCancelDialogClickListener, and shows the dialog.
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

public final class ComplexionDialogClick implements View.OnClickListener {

    public final EditProfileActivity activity;

    public ComplexionDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {


        final EditProfileActivity a = this.activity;
        final Dialog dialog = new Dialog(a);
        // Not cancelable, so a back press or outside touch cannot close it; only the ok and cancel
        // buttons can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_complexion);

        // Set up the entire width and height of the dialog
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.skin_group);

        RadioButton not_answer = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton fair = (RadioButton) dialog.findViewById(R.id.fair);
        RadioButton brown = (RadioButton) dialog.findViewById(R.id.brown);
        RadioButton black = (RadioButton) dialog.findViewById(R.id.black);


        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        // A null complexion and any code other than fa, br or bl both end with not_answer checked;
        // for example, a stored br checks brown.
        if (a.profile.getComplexion() != null) {

            switch (a.profile.getComplexion()) {

                case "fa":
                    fair.setChecked(true);
                    break;
                case "br":
                    brown.setChecked(true);
                    break;
                case "bl":
                    black.setChecked(true);
                    break;
                default:
                    not_answer.setChecked(true);
                    break;
            }
        } else {
            not_answer.setChecked(true);
        }

        // Registered after the preselection, so the setChecked calls above do not reach the radio
        // listener.
        rg.setOnCheckedChangeListener(new ComplexionRadioCheckedListener(a));

        ok.setOnClickListener(new ComplexionSaveListener(a,dialog));
        cancel.setOnClickListener(new DismissCancelDialogClickListener(dialog));
        dialog.show();
    }
}
