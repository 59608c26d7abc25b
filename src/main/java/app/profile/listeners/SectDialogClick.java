/*
 * Opens a full-screen sect picker from the edit-profile screen. Each click builds a new
 * non-cancelable dialog and checks the radio button matching the profile's sect code. It then
 * attaches SectRadioListener, SectSaveListener on ok and SectCancelListener on cancel. Cancel also
 * receives the profile, so closing without saving can call revert on the sect key.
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

public final class SectDialogClick implements View.OnClickListener {
    public final EditProfileActivity activity;

    public SectDialogClick(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        final EditProfileActivity a = activity;
        final Dialog dialog = new Dialog(a);
        // Not cancelable, so the dialog cannot be left by back press or outside touch, which would
        // skip the revert that cancel performs.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.include_profile_sect);

        // Set up the entire width and height of the dialog
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView ok = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        RadioGroup sectGroup = (RadioGroup) dialog.findViewById(R.id.sect_group);
        RadioButton noAnswer = (RadioButton) dialog.findViewById(R.id.no_answer);
        RadioButton sunni = (RadioButton) dialog.findViewById(R.id.sunni);
        RadioButton AhleHadith = (RadioButton) dialog.findViewById(R.id.ahl_e_hadith);
        RadioButton shia = (RadioButton) dialog.findViewById(R.id.shia);
        RadioButton other = (RadioButton) dialog.findViewById(R.id.other);

        // Setting sect
        if (a.profile.getSect() != null) {

            // The codes su, ah, sh and ot select their buttons. Any other code falls to noAnswer,
            // and a null sect reaches noAnswer through the else branch.
            switch (a.profile.getSect()) {

                case "su":
                    sunni.setChecked(true);
                    break;

                case "ah":
                    AhleHadith.setChecked(true);
                    break;

                case "sh":
                    shia.setChecked(true);
                    break;
                case "ot":
                    other.setChecked(true);
                    break;

                default:
                    noAnswer.setChecked(true);
                    break;
            }
        } else {
            noAnswer.setChecked(true);
        }

        // Attached after the preselection, so the initial setChecked does not fire the radio
        // listener.
        sectGroup.setOnCheckedChangeListener(new SectRadioListener(a));

        ok.setOnClickListener(new SectSaveListener(a,dialog));
        // SectCancelListener calls revert on the sect key before dismissing, which undoes any sect
        // change put on the profile while the dialog was open.
        cancel.setOnClickListener(new SectCancelListener(dialog, a.profile));
        dialog.show();

    }
}
