/*
 * Save callback for a newly created VISITOR Connection: when the save succeeds it sends a VISITOR
 * push from fromUser to toUser. A failed save is dropped silently, with no retry or message.
 */
package app.util;

import app.model.AppUser;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.tasks.ParseCallbacks;

public final class VisitorRecordSaveCallback implements SaveCallback {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(ParseException e) {
        VisitorRecordSaveCallback visitorRecordSaveCallback = this;
        AppUser fromUser = visitorRecordSaveCallback.fromUser;
        AppUser toUser = visitorRecordSaveCallback.toUser;
        if (e == null) {
            ParseCallbacks.sendPush(fromUser, toUser, "VISITOR", null);
        }
    }

    public VisitorRecordSaveCallback(AppUser fromUser, AppUser toUser) {
        this.fromUser = fromUser;
        this.toUser = toUser;
    }
}
