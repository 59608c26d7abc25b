/*
 * Each time the radio selection changes, writes a code for the checked smoking option into the
 * EditProfileActivity's profile under "profile_smoking".
 */
package app.profile.listeners;

import android.widget.RadioGroup;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class SmokingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EditProfileActivity activity;

    public SmokingCheckedListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, smoke_heavy stores "ES" and no_answer stores an empty string. Any other id,
        // including -1 when the group is cleared, leaves the field as it was.
        if (checkedId == R.id.smoke_not_like)
            activity.profile.put("profile_smoking", "DL");
        else if (checkedId == R.id.smoke_occasionally)
            activity.profile.put("profile_smoking", "OC");
        else if (checkedId == R.id.smoke_heavy)
            activity.profile.put("profile_smoking", "ES");
        else if (checkedId == R.id.smoke_social)
            activity.profile.put("profile_smoking", "SM");
        else if (checkedId == R.id.no_answer)
            activity.profile.put("profile_smoking", "");
    }
}
