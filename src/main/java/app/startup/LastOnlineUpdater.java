/*
 * Runnable that sets the given user's lastOnline to the current time. When a birthday is set, it
 * also recomputes age from it. It then saves the user in the background.
 */
package app.startup;

import com.belvemex.app.app.Application;
import app.model.AppUser;
import app.util.ProfileUtils;

import java.util.Calendar;

/**
 * Class for logging time for User Activity
 */
public final class LastOnlineUpdater implements Runnable {
    public final Application.OnlineStatusTask outer;
    public final AppUser profile;

    @Override
    public final void run() {
        AppUser user = this.profile;
        // A null user is skipped, so nothing is written or saved.
        if (user != null) {
            Calendar calendar = Calendar.getInstance();
            user.put("lastOnline", calendar.getTime());
            if (user.getBirthday() != null) {
                user.put("age", ProfileUtils.getAge(user.getBirthday()));
            }
            user.saveInBackground();
        }
    }

    public LastOnlineUpdater(Application.OnlineStatusTask outer, AppUser user) {
        this.outer = outer;
        this.profile = user;
    }
}
