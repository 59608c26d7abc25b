package app.adapters;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

import app.model.ActivityRecord;

/**
 * After a successful save (a pass on a received like), marks the received like seen, so it leaves
 * the liked-you list; on failure only logs.
 */
public final class UnlikeSaveCallback implements SaveCallback {
    public UnlikeSaveCallback(ActivityRecord item) {
        this.card = item;
    }

    public final ActivityRecord card;

    @Override
    public final void done(ParseException parseException) {
        ActivityRecord card = this.card;
        if (parseException == null) {
            Log.d("CardStackView", "saveMatch");
            // Reached only after a successful save; the seen flag is then saved in the background
            // with no callback attached.
            card.setSeen(true);
            card.saveInBackground();
        } else {
            Log.d("CardStackView:saveMatch", parseException.toString());
        }
    }
}
