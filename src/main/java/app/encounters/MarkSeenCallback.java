/*
 * Marks a fetched activity record as seen, which removes it from the unseen likes that
 * LikedYouFragment queries. saveEventually keeps the change and sends it once a connection is
 * available; a failed fetch changes nothing.
 */
package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.ActivityRecord;

public final class MarkSeenCallback implements GetCallback<ActivityRecord> {
    public static final MarkSeenCallback INSTANCE = new MarkSeenCallback();

    @Override
    public final void done(ActivityRecord record, ParseException exception) {
        if (exception == null) {
            record.setSeen(true);
            record.saveEventually();
        }
    }
}
