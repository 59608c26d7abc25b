package app.home.nearby.manuallocation;

import com.parse.FindCallback;
import com.parse.ParseException;

import app.model.AppUser;

import java.util.List;

/**
 * Replaces the shown users only when results exist; an empty result or error keeps the previous
 * list.
 */
public final class UsersFindCallback implements FindCallback<AppUser> {

    public final NearbyFragment fragment;

    public UsersFindCallback(NearbyFragment dialogMatchList) {
        this.fragment = dialogMatchList;
    }

    @Override
    public final void done(List<AppUser> users, ParseException e) {
        if (users != null && users.size() > 0) {
            this.fragment.users.clear();
            this.fragment.users.addAll(users);
            this.fragment.usersAdapter.notifyDataSetChanged();
        }
    }


}
