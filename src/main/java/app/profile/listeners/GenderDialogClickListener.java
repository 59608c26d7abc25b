/*
 * Builds and shows the gender edit dialog. It finds the two icons and labels, wires them to the
 * female and male select listeners, and presets the highlight and the activity's selectedGender
 * from the saved profile gender, then attaches the confirm and cancel handlers. The selection
 * lives in the activity field shared with FemaleSelectClickListener, MaleSelectClickListener and
 * GenderConfirmClickListener, so this method resets it each time the dialog opens.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.DialogHelper;

/**
 * Clic para abrir DialogEditGender
 */
public final class GenderDialogClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public GenderDialogClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        // Because the dialog is non-cancelable, only the ok or cancel button closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_edit_gender);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView femaleIcon = dialog.findViewById(R.id.female_img);
        ImageView maleIcon = dialog.findViewById(R.id.male_img);
        TextView femaleLabel = dialog.findViewById(R.id.female_txt);
        TextView maleLabel = dialog.findViewById(R.id.male_txt);

        // The same four views go to both select listeners, so each tap recolors both sides.
        femaleIcon.setOnClickListener(new FemaleSelectClickListener(activity, femaleIcon, maleIcon, femaleLabel, maleLabel));
        maleIcon.setOnClickListener(new MaleSelectClickListener(activity, femaleIcon, maleIcon, femaleLabel, maleLabel));

        TextView okBtn = dialog.findViewById(R.id.btn_ok);
        TextView cancelBtn = dialog.findViewById(R.id.btn_cancel);

        // getGender() is called without a null check, so the profile must hold a gender string
        // here.
        if (activity.profile.getGender().equals("male")) {
            activity.selectedGender = "male";
            femaleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            maleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.SRC_IN);
            femaleLabel.setTextColor(activity.getResources().getColor(R.color.semi_black));
            maleLabel.setTextColor(activity.getResources().getColor(R.color.black_new));
        } else if (activity.profile.getGender().equals("female")) {
            activity.selectedGender = "female";
            femaleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.SRC_IN);
            maleIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            femaleLabel.setTextColor(activity.getResources().getColor(R.color.black_new));
            maleLabel.setTextColor(activity.getResources().getColor(R.color.semi_black));
        } else {
            // Any other stored value leaves selectedGender null and neither side highlighted, so
            // pressing ok before a tap shows the select-one toast.
            activity.selectedGender = null;
        }

        okBtn.setOnClickListener(new GenderConfirmClickListener(activity, dialog));
        cancelBtn.setOnClickListener(new CloseDialogListener(dialog));

        dialog.show();
    }
}
