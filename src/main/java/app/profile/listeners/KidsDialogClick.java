/*
 * Opens a full-screen kids picker from the edit-profile screen. Each click builds a new
 * non-cancelable dialog and preselects one of three radio buttons from the profile's kids value.
 * It then attaches KidsRadioCheckedListener to the group, SaveProfileDialogListener to ok and
 * CloseDialogListener to cancel, and shows the dialog.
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

public final class KidsDialogClick implements View.OnClickListener {

    public final EditProfileActivity activity;

    public KidsDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final EditProfileActivity a = activity;
        final Dialog dialog = new Dialog(a);
        // Not cancelable, so only the ok and cancel buttons close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_kids);

        // Set up the entire width and height of the dialog
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);


        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.kids_group);

        RadioButton not_answer = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton haveKidsGrown = (RadioButton) dialog.findViewById(R.id.kids_grown);
        RadioButton havekidsAlready = (RadioButton) dialog.findViewById(R.id.kids_already);
        // Setting kids

        switch (a.profile.getKids()) {
            case "yes":
                haveKidsGrown.setChecked(true);
                break;
            case "no":
                havekidsAlready.setChecked(true);
                break;
            // Any kids value other than yes or no, such as an empty one, checks not_answer.
            default:
                not_answer.setChecked(true);
                break;
        }

        // Set after the preselection, so that initial setChecked does not fire the radio listener.
        rg.setOnCheckedChangeListener(new KidsRadioCheckedListener(a));

        // Ok gets both the activity and the dialog, while cancel gets only the dialog it closes.
        ok.setOnClickListener(new SaveProfileDialogListener(a,dialog));
        cancel.setOnClickListener(new CloseDialogListener(dialog));
        dialog.show();
    }
}
