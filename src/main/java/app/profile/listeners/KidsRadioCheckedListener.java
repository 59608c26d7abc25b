/*
 * Writes the profile_kids field of the activity's profile from the checked radio button:
 * kids_grown stores "yes", kids_already stores "no" and no_answer stores an empty string.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Valor con radiogroup seleccionado
 */
public final class KidsRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public KidsRadioCheckedListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.kids_grown) {
            activity.profile.put("profile_kids", "yes");
        } else if (checkedId == R.id.kids_already) {
            activity.profile.put("profile_kids", "no");
        } else if (checkedId == R.id.no_answer) {
            // Any other checked id, including -1 when the group is cleared, leaves the field as it
            // was.
            activity.profile.put("profile_kids", "");
        }
    }
}
