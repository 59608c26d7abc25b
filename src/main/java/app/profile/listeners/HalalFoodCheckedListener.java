/*
 * Maps the checked halal-food radio button to a code and writes it into the profile's
 * profile_halal_food field as soon as the selection changes.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class HalalFoodCheckedListener implements RadioGroup.OnCheckedChangeListener {
  private final EditProfileActivity activity;

  public HalalFoodCheckedListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // A checked id that matches none of the three branches leaves profile_halal_food as it was.
    if (checkedId == R.id.only_halal) {
      activity.profile.put("profile_halal_food", "oh");
    } else if (checkedId == R.id.halal_haram) {
      activity.profile.put("profile_halal_food", "both");
    } else if (checkedId == R.id.no_answer) {
      activity.profile.put("profile_halal_food", "");
    }
  }
}
