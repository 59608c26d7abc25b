package app.util;

import app.model.AppUser;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.tasks.ParseCallbacks;

/**
 * Logs a VISITOR interaction after a newly created visitor record saves; failures are ignored.
 */
public final class VisitorRecordSaveCallback implements SaveCallback {
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void done(ParseException e) {
        VisitorRecordSaveCallback visitorRecordSaveCallback = this;
        AppUser appUser = visitorRecordSaveCallback.fromUser;
        AppUser appUser2 = visitorRecordSaveCallback.toUser;
        if (e == null) {
            ParseCallbacks.sendPush(appUser, appUser2, "VISITOR", null);
        }
    }

    public VisitorRecordSaveCallback(AppUser appUser, AppUser appUser2) {
        this.fromUser = appUser;
        this.toUser = appUser2;
    }
}
