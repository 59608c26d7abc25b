/*
 * Stores the prayer answer picked in a radio group into the edit activity's profile under
 * "prayer". The values are everyday, never, sometime (for the sometimes button) or usually, and
 * the no-answer button writes an empty string. Only the in-memory profile changes here, and an
 * unmatched id leaves the value untouched.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class PrayerRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public PrayerRadioListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditProfileActivity activity = this.activity;
            if (checkedId == R.id.prayer_everyday) {
                activity.profile.put("prayer", "everyday");
            } else if (checkedId == R.id.prayer_never) {
                activity.profile.put("prayer", "never");
            } else if (checkedId == R.id.prayer_sometimes) {
                activity.profile.put("prayer", "sometime");
            } else if (checkedId == R.id.prayer_usually) {
                activity.profile.put("prayer", "usually");
            }else if (checkedId == R.id.no_answer) {
                activity.profile.put("prayer", "");
            }
    }
}
