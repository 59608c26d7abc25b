package app.util;

import app.model.AppUser;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.tasks.ParseCallbacks;

/**
 * Logs a VISITOR interaction after an existing visitor record is re-saved; failures are ignored.
 */
public final class VisitorSaveCallback implements SaveCallback {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(ParseException e) {
        VisitorSaveCallback visitorSaveCallback = this;
        AppUser appUser = visitorSaveCallback.fromUser;
        AppUser appUser2 = visitorSaveCallback.toUser;
        if (e == null) {
            ParseCallbacks.sendPush(appUser, appUser2, "VISITOR", null);
        }
    }

    public VisitorSaveCallback(AppUser appUser, AppUser appUser2) {
        this.fromUser = appUser;
        this.toUser = appUser2;
    }
}
