package app.adapters;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.app.Application;

import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ActivityNavigator;

/**
 * After a successful like save, marks the card liked and notifies both sides; failures are ignored
 * silently.
 */
public final class LikeSaveCallback implements SaveCallback {
        public LikeSaveCallback(ActivityRecord item) {
            this.card = item;
        }

        public final ActivityRecord card;


        @Override
        public final void done(Throwable th) {
           // The callback receives a Throwable; this cast assumes any error is a ParseException.
           ParseException ex = (ParseException) th;
            ActivityRecord card = this.card;
            if (ex == null) {
                Log.d("TAG", "onBindViewHolder: " + card.getOtherUser().getObjectId());
                card.setLiked(true);
                // Second save persists the liked flag set just above.
                card.saveInBackground();
                f.f.d.c0.n.j_2.a(AppUser.getCurrent(), card.getOtherUser(), "LIKED_YOU", null);
                ActivityNavigator.onUserLiked(card.getOtherUser(), Application.getInstance().context);
            }
        }
}
