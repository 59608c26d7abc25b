/*
 * Opens the profile of the user bound to a blocked-users row, using the adapter's activity as the
 * starting context and passing false through to ActivityNavigator.openProfile unchanged.
 */
package app.adapters;

import android.view.View;

import app.model.AppUser;
import app.util.ActivityNavigator;

public final class UserClickListener implements View.OnClickListener {
    public final BlockedUsersAdapter adapter;
    public final AppUser user;

    @Override
    public final void onClick(View view) {
        BlockedUsersAdapter blockedUsersAdapter = this.adapter;
        AppUser user = this.user;
        ActivityNavigator.openProfile(blockedUsersAdapter.activity, user, false);
    }

    public UserClickListener(BlockedUsersAdapter blockedUsersAdapter, AppUser user) {
        this.adapter = blockedUsersAdapter;
        this.user = user;
    }
}
