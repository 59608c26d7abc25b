/*
 * Builds and shows the gender selection dialog. It wires each option icon to its selection
 * listener, wires OK to save and Cancel to dismiss, and pre-selects the user's stored gender. The
 * choice lives in the activity's gender field, shared with the option and save listeners, until OK
 * writes it to the user.
 */
package app.profile.listeners2;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvemex.app.R;
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.DialogHelper;

public final class GenderDialogListener implements View.OnClickListener {

    public final BasicProfileInfoActivity activity;

    public GenderDialogListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BasicProfileInfoActivity activity = this.activity;
        // A new dialog is built on every click, so no views or listeners carry over from an
        // earlier one.
        Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_edit_gender);
        DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView femaleImg = (ImageView) dialog.findViewById(R.id.female_img);
        ImageView maleImg = (ImageView) dialog.findViewById(R.id.male_img);
        TextView femaleTxt = (TextView) dialog.findViewById(R.id.female_txt);
        TextView maleTxt = (TextView) dialog.findViewById(R.id.male_txt);

        // Both option listeners receive all four views, so either one can restyle the pair.
        femaleImg.setOnClickListener(new FemaleGenderClickListener(activity, femaleImg, maleImg, femaleTxt, maleTxt));
        maleImg.setOnClickListener(new MaleGenderClickListener(activity, femaleImg, maleImg, femaleTxt, maleTxt));

        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        // The choice defaults to female. A stored gender other than "male" or "female" still
        // leaves a value for OK to save, but with no option highlighted.
        activity.gender = "female";

        // The stored gender sets the initial highlight; for example, "male" sets the choice to
        // male, tints the male icon orange and dims the female label.
        if (activity.user.getGender().equals("male")) {
            activity.gender = "male";
            femaleImg.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            maleImg.setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.SRC_IN);
            femaleTxt.setTextColor(activity.getResources().getColor(R.color.semi_black));
            maleTxt.setTextColor(activity.getResources().getColor(R.color.black_new));
        } else if (activity.user.getGender().equals("female")) {
            activity.gender = "female";
            femaleImg.setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.SRC_IN);
            maleImg.setColorFilter(ContextCompat.getColor(activity, R.color.black), PorterDuff.Mode.SRC_IN);
            femaleTxt.setTextColor(activity.getResources().getColor(R.color.black_new));
            maleTxt.setTextColor(activity.getResources().getColor(R.color.semi_black));
        }

        // OK saves through GenderSaveClickListener, while Cancel only closes the dialog and leaves
        // the user unsaved.
        btnOk.setOnClickListener(new GenderSaveClickListener(activity, dialog));
        btnCancel.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }
}
