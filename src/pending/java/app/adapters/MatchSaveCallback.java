package app.adapters;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.ActivityRecord;

/**
 * After a successful save, marks the card liked and saves it again; on failure only logs.
 */
public final class MatchSaveCallback implements SaveCallback {
    public MatchSaveCallback(ActivityRecord item) {
        this.card = item;
    }

    public final ActivityRecord card;

    @Override
    public final void done(Throwable th) {
        ParseException parseException = (ParseException) th;
        ActivityRecord card = this.card;
        if (parseException == null) {
            Log.d("CardStackView", "saveMatch");
            card.setLiked(true);
            card.saveInBackground();
        } else {
            Log.d("CardStackView:saveMatch", parseException.toString());
        }
    }
}
