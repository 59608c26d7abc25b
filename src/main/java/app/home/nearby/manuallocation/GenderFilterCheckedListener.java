/*
 * Turns the gender radio selection into the user's prefGender value: male, female or both.
 */
package app.home.nearby.manuallocation;

import android.widget.RadioGroup;

import com.belvemex.app.R;

import app.model.AppUser;

public final class GenderFilterCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final AppUser user;

    public GenderFilterCheckedListener(AppUser appUser) {
        this.user = appUser;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves prefGender
        // unchanged. The value is set only on the local user object until it is saved.
        if (checkedId == R.id.radio_male) {
            this.user.put("prefGender", "male");
        } else if (checkedId == R.id.radio_female) {
            this.user.put("prefGender", "female");
        } else if (checkedId == R.id.radio_both) {
            this.user.put("prefGender", "both");
        }
    }
}
