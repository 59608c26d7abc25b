/*
 * Opens a full-screen dialog that cannot be cancelled, for choosing the mplan value of the profile
 * being edited. The stored code decides which radio starts checked: "mi3y", "mway" and "mw12y"
 * each select their own button, and null or any other string selects no_answer. The listeners are
 * attached only after this first check. Cancel closes the dialog through CancelDialogListener.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Shows a full-screen picker for the mplan value preselected from the profile; the choice is
 * written by MarriagePlanRadioCheckedListener and kept by ConfirmDialogClickListener.
 */
public final class EditMplanDialogListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  public EditMplanDialogListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Dialog dialog = new Dialog(activity);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.include_profile_mplan);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
    TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
    RadioGroup mplanGroup = (RadioGroup) dialog.findViewById(R.id.mplan_group);
    RadioButton noAnswer = (RadioButton) dialog.findViewById(R.id.no_answer);
    RadioButton withinAYear = (RadioButton) dialog.findViewById(R.id.mwa_year);
    RadioButton withinTwoYears = (RadioButton) dialog.findViewById(R.id.mw1_2_year);
    RadioButton inThreeYears = (RadioButton) dialog.findViewById(R.id.mi3_year);
    // A switch on a null String throws NullPointerException, so null is handled here first and
    // falls to no_answer.
    if (activity.profile.getMplan() != null) {
      String mplan = activity.profile.getMplan();
      switch (mplan) {
        case "mi3y":
          inThreeYears.setChecked(true);
          break;
        case "mway":
          withinAYear.setChecked(true);
          break;
        case "mw12y":
          withinTwoYears.setChecked(true);
          break;
        // Any code other than the three above, for example "xyz", checks no_answer.
        default:
          noAnswer.setChecked(true);
          break;
      }
    } else {
      noAnswer.setChecked(true);
    }
    // It is registered after the preselection, so the initial setChecked call is not reported to
    // MarriagePlanRadioCheckedListener.
    mplanGroup.setOnCheckedChangeListener(new MarriagePlanRadioCheckedListener(activity));
    okButton.setOnClickListener(new ConfirmDialogClickListener(activity, dialog));
    cancelButton.setOnClickListener(new CancelDialogListener(dialog));
    dialog.show();
  }
}
