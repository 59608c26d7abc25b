/*
 * Turns the status radio selection into the user's prefStatus value: all, online or new.
 */
package app.home.nearby.manuallocation;

import android.widget.RadioGroup;

import com.belvemex.app.R;

import app.model.AppUser;

public final class StatusFilterCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final AppUser user;

    public StatusFilterCheckedListener(AppUser appUser) {
        this.user = appUser;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 after the group is cleared, leaves prefStatus
        // unchanged. The value is set only on the local user object.
        if (checkedId == R.id.radio_filter_all) {
            this.user.put("prefStatus", "all");
        } else if (checkedId == R.id.radio_filter_online) {
            this.user.put("prefStatus", "online");
        } else if (checkedId == R.id.radio_filter_new) {
            this.user.put("prefStatus", "new");
        }
    }
}
