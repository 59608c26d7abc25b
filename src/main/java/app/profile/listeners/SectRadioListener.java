/*
 * Stores the sect answer picked in a radio group into the edit activity's profile as a short code
 * under "sect", and the no-answer button writes an empty string. Only the in-memory profile
 * changes here, and an id outside the five buttons leaves the value untouched.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class SectRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public SectRadioListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditProfileActivity activity = this.activity;
            if (checkedId == R.id.sunni) {
                activity.profile.put("sect", "su");
            } else if (checkedId == R.id.ahl_e_hadith) {
                activity.profile.put("sect", "ah");
            } else if (checkedId == R.id.shia) {
                activity.profile.put("sect", "sh");
            } else if (checkedId == R.id.other) {
                activity.profile.put("sect", "ot");
            } else if (checkedId == R.id.no_answer) {
                activity.profile.put("sect", "");
            }
        }
}
