package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.ActivityRecord;

/**
 * Singleton that deletes the record found for a rewound swipe. deleteEventually queues the delete
 * so it survives offline.
 */
public final class DeleteLikeCallback implements GetCallback {
    public static final DeleteLikeCallback INSTANCE = new DeleteLikeCallback();

    @Override
    public final void done(Object object, Throwable e) {
        ActivityRecord record = (ActivityRecord) object;
        ParseException exception = (ParseException) e;
        if (exception == null) {
            record.deleteEventually();
        }
    }
}
