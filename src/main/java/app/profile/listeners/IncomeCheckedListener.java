/*
 * Maps the chosen income radio button in the edit-profile screen to a short code under the
 * profile's "income" key, changing only the in-memory profile.
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Objects;

public final class IncomeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    public final EditProfileActivity activity;
    public IncomeCheckedListener(EditProfileActivity edit_profile) {
        this.activity = edit_profile;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        EditProfileActivity edit_profile = this.activity;
        Objects.requireNonNull(edit_profile);
        // Any other id, such as -1 from a cleared group, leaves the stored income unchanged.
        if (checkedId == R.id.i200_500) {
            edit_profile.profile.put("income", "i1");
        } else if (checkedId == R.id.i500_1000) {
            edit_profile.profile.put("income", "i2");
        } else if (checkedId == R.id.i1000_5000) {
            edit_profile.profile.put("income", "i3");
        } else if (checkedId == R.id.above) {
            edit_profile.profile.put("income", "ia");
        } else if (checkedId == R.id.no_answer) {
            // No answer writes an empty string, which the completion score treats like a missing
            // income.
            edit_profile.profile.put("income", "");
        }
    }
}
