/*
 * Opens a full-screen relationship picker from the edit-profile screen. Each click builds a new
 * non-cancelable dialog and checks the radio button matching the profile's relationship code. It
 * attaches RelationshipRadioListener to the group, then wires ok to ConfirmDialogClickListener and
 * cancel to RelationshipCancelListener before showing the dialog.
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

public final class RelationshipDialogClick implements View.OnClickListener {


    public final EditProfileActivity activity;

    public RelationshipDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final EditProfileActivity a = this.activity;
        final Dialog dialog = new Dialog(a);
        // Back press and outside touches do not close it, so ok and cancel are the only ways out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_relationship);

        // Set up the entire width and height of the dialog
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.relation_group);
        RadioButton not_answer = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton married = (RadioButton) dialog.findViewById(R.id.relation_married);
        RadioButton single = (RadioButton) dialog.findViewById(R.id.relation_single);
        RadioButton divorced = (RadioButton) dialog.findViewById(R.id.relation_divorced);
        RadioButton separate = (RadioButton) dialog.findViewById(R.id.relation_separate);

        // Setting relationship
        switch (a.profile.getRelationship()) {
            // Codes map to buttons as mr married, sl single, drc divorced and se separate.
            case "mr":
                married.setChecked(true);
                break;
            case "sl":
                single.setChecked(true);
                break;
            case "drc":
                divorced.setChecked(true);
                break;
            case "se":
                separate.setChecked(true);
                break;
            default:
                // Any other code, including an empty one, checks not_answer.
                not_answer.setChecked(true);
                break;
        }

        // Registered after the preselection, so the setChecked above is not reported to the radio
        // listener.
        rg.setOnCheckedChangeListener(new RelationshipRadioListener(a));

        // Ok receives the activity as well as the dialog, so it can reach the profile; cancel
        // receives only the dialog.
        ok.setOnClickListener(new ConfirmDialogClickListener(a,dialog));
        cancel.setOnClickListener(new RelationshipCancelListener(dialog));
        dialog.show();
    }
}
