/*
 * Builds a praying picker from include_profile_praying that cannot be cancelled. It checks the
 * radio that matches the stored praying code, then wires the group and both buttons before showing
 * the dialog. Four codes are recognised: usually, never, everyday and sometime; null or any other
 * value checks no_answer. OK is handled by the same ConfirmDialogClickListener type the mplan
 * picker uses, and cancel dismisses through CloseDialogListener.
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
 * Shows a full-screen praying picker preselected from the profile; changes go through
 * PrayerRadioListener and are kept only by ConfirmDialogClickListener.
 */
public final class OpenPrayingDialogListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  public OpenPrayingDialogListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Dialog dialog = new Dialog(activity);
    // With this set, back presses and outside taps are ignored, so OK and cancel are the only ways
    // out.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.include_profile_praying);
    // Transparent window background so only the layout's own card shows, at MATCH_PARENT in both
    // directions.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
    TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
    RadioGroup prayingGroup = (RadioGroup) dialog.findViewById(R.id.praying_group);
    RadioButton noAnswer = (RadioButton) dialog.findViewById(R.id.no_answer);
    RadioButton everyday = (RadioButton) dialog.findViewById(R.id.prayer_everyday);
    RadioButton never = (RadioButton) dialog.findViewById(R.id.prayer_never);
    RadioButton sometimes = (RadioButton) dialog.findViewById(R.id.prayer_sometimes);
    RadioButton usually = (RadioButton) dialog.findViewById(R.id.prayer_usually);
    // Null is checked first because a switch on a null String throws NullPointerException.
    if (activity.profile.getPraying() != null) {
      String praying = activity.profile.getPraying();
      switch (praying) {
        case "usually":
          usually.setChecked(true);
          break;
        case "never":
          never.setChecked(true);
          break;
        case "everyday":
          everyday.setChecked(true);
          break;
        // The stored code is "sometime" without an s, so a value of "sometimes" falls through to
        // no_answer.
        case "sometime":
          sometimes.setChecked(true);
          break;
        default:
          noAnswer.setChecked(true);
          break;
      }
    } else {
      noAnswer.setChecked(true);
    }
    // It is attached only after the preselection above, so that first setChecked call never
    // reaches PrayerRadioListener.
    prayingGroup.setOnCheckedChangeListener(new PrayerRadioListener(activity));
    okButton.setOnClickListener(new ConfirmDialogClickListener(activity, dialog));
    cancelButton.setOnClickListener(new CloseDialogListener(dialog));
    dialog.show();
  }
}
