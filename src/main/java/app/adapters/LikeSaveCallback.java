package app.adapters;

import android.app.Activity;
import android.util.Log;

import com.belvemex.app.R;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.app.Application;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.tasks.ParseCallbacks;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;

/**
 * After a successful like save, marks the received like seen (it leaves the liked-you list) and
 * notifies both sides; a failure is shown to the user.
 */
public final class LikeSaveCallback implements SaveCallback {
        public LikeSaveCallback(ActivityRecord item) {
            this.card = item;
        }

        public final ActivityRecord card;


        @Override
        public final void done(ParseException ex) {
            ActivityRecord card = this.card;
            if (ex == null) {
                Log.d("TAG", "onBindViewHolder: " + card.getUser().getObjectId());
                card.setSeen(true);
                // Second save persists the seen flag set just above.
                card.saveInBackground();
                ParseCallbacks.sendPush(AppUser.getCurrent(), card.getUser(), "LIKED_YOU", null);
                ActivityNavigator.onUserLiked(card.getUser(), Application.getInstance().context);
            } else {
                Activity activity = Application.getInstance().currentActivity;
                ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
            }
        }
}
