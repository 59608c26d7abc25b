/*
 * Save callback for an existing visitor Connection that SetVisitorCallback updated. Only a
 * successful save sends a VISITOR push from fromUser to toUser; failures are ignored.
 */
package app.util;

import app.model.AppUser;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.tasks.ParseCallbacks;

public final class VisitorSaveCallback implements SaveCallback {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(ParseException e) {
        VisitorSaveCallback visitorSaveCallback = this;
        AppUser fromUser = visitorSaveCallback.fromUser;
        AppUser toUser = visitorSaveCallback.toUser;
        if (e == null) {
            ParseCallbacks.sendPush(fromUser, toUser, "VISITOR", null);
        }
    }

    public VisitorSaveCallback(AppUser fromUser, AppUser toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }
}
