package app.home.nearby.manuallocation;

import com.parse.FindCallback;
import com.parse.ParseException;

import app.model.AppUser;
import com.belvemex.app.home.nearby.manuallocation.NearbyUsersFragment;

import java.util.List;

/**
 * Replaces the shown users, after the current user's own tile, only when results exist; an empty
 * result or error keeps the previous list.
 */
public final class UsersFindCallback implements FindCallback<AppUser> {

    public final NearbyUsersFragment fragment;

    public UsersFindCallback(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(List<AppUser> users, ParseException e) {
        if (users != null && users.size() > 0) {
            this.fragment.nearbyUsers.clear();
            this.fragment.nearbyUsers.add(this.fragment.currentUser);
            this.fragment.nearbyUsers.addAll(users);
            this.fragment.userAdapter.notifyDataSetChanged();
        }
    }


}
