/*
 * Turns the chosen disability radio button in the edit-profile screen into a short code stored
 * under the profile's "disability" key. It only changes the in-memory profile object; saving is
 * left to a separate step.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Objects;

public final class DisabilityCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final EditProfileActivity activity;

    public DisabilityCheckedListener(EditProfileActivity edit_profile) {
        this.activity = edit_profile;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        EditProfileActivity edit_profile = this.activity;
        Objects.requireNonNull(edit_profile);
        // An id that matches none of the branches, such as -1 when the group is cleared, leaves
        // the stored value as it was.
        if (checkedId == R.id.intellectual_disability) {
            edit_profile.profile.put("disability", "id");
        } else if (checkedId == R.id.no_disability) {
            edit_profile.profile.put("disability", "nd");
        } else if (checkedId == R.id.autism) {
            edit_profile.profile.put("disability", "asm");
        } else if (checkedId == R.id.vision) {
            edit_profile.profile.put("disability", "vis");
        } else if (checkedId == R.id.physical_disability) {
            edit_profile.profile.put("disability", "pd");
        } else if (checkedId == R.id.multiple_disabilities) {
            edit_profile.profile.put("disability", "md");
        } else if (checkedId == R.id.no_answer) {
            // No answer stores an empty string, which the completion score in MyProfileFragment
            // counts as unanswered.
            edit_profile.profile.put("disability", "");
        }
    }
}
