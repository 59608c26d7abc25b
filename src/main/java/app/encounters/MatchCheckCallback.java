package app.encounters;

import android.app.Activity;

import com.belvemex.app.home.encounters.MutualAttractionActivity;
import com.parse.GetCallback;
import com.parse.ParseException;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ProfileUtils;

/**
 * Answer of the lookup for the other side's like after a like: when there is one, it is marked
 * seen and the match screen opens; none (error 101) means no match yet.
 */
public final class MatchCheckCallback implements GetCallback<ActivityRecord> {
    public final Activity activity;
    public final AppUser likedUser;

    public MatchCheckCallback(Activity activity, AppUser likedUser) {
        this.activity = activity;
        this.likedUser = likedUser;
    }

    @Override
    public final void done(ActivityRecord record, ParseException exception) {
        // Any exception skips the match, and so does a missing activity, so no screen opens then.
        if (exception == null && activity != null) {
            // Passes null as the exception, so the record is handled as a successful lookup.
            MarkSeenCallback.INSTANCE.done(record, null);
            ProfileUtils.startActivityWithExtra(activity, MutualAttractionActivity.class,
                    MutualAttractionActivity.EXTRA_USER_ID, likedUser.getObjectId());
        }
    }
}
