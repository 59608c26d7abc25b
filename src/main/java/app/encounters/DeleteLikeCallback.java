/*
 * Deletes the activity record found by a single-record query; EncountersFragment.onCardRewound
 * uses it to undo the record of the rewound swipe.
 */
package app.encounters;

import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.ActivityRecord;

public final class DeleteLikeCallback implements GetCallback<ActivityRecord> {
    public static final DeleteLikeCallback INSTANCE = new DeleteLikeCallback();

    @Override
    public final void done(ActivityRecord record, ParseException exception) {
        // Parse reports a query with no match as an exception, so when no record exists nothing is
        // deleted. deleteEventually queues the delete until the network allows it.
        if (exception == null) {
            record.deleteEventually();
        }
    }
}
