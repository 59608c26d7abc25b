/*
 * Stores the hijab answer picked in a radio group into the edit activity's profile as a short code
 * under "hijab", and the no-answer button writes an empty string. Only the in-memory profile
 * changes here, and nothing is saved. An id outside the four buttons leaves the field as it was.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class HijabRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public HijabRadioListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditProfileActivity activity = this.activity;
            if (checkedId == R.id.hijab_strict) {
                activity.profile.put("hijab", "vs");
            } else if (checkedId == R.id.hijab_dont_like) {
                activity.profile.put("hijab", "dnl");
            } else if (checkedId == R.id.hijab_depend_on_girl) {
                activity.profile.put("hijab", "dogr");
            } else if (checkedId == R.id.no_answer) {
                activity.profile.put("hijab", "");
            }

    }
}
