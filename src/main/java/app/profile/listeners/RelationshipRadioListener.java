/*
 * Stores the relationship answer picked in a radio group into the edit activity's profile as a
 * short code under "profile_relationship", and the no-answer button writes an empty string. Only
 * the in-memory profile changes here, and an id outside the five buttons leaves the value as it
 * was.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class RelationshipRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public RelationshipRadioListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        EditProfileActivity activity = this.activity;
            if (checkedId == R.id.relation_single) {
                activity.profile.put("profile_relationship", "sl");
            } else if (checkedId == R.id.relation_married) {
                activity.profile.put("profile_relationship", "mr");
            } else if (checkedId == R.id.relation_divorced) {
                activity.profile.put("profile_relationship", "drc");
            } else if (checkedId == R.id.relation_separate) {
                activity.profile.put("profile_relationship", "se");
            } else if (checkedId == R.id.no_answer) {
                activity.profile.put("profile_relationship", "");
            }
    }
}
