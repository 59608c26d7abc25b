/*
 * Save callback for a feedback record that treats its stored context as an Activity. The progress
 * dialog is closed first, and then exactly one toast is shown, chosen by whether the save threw.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;

/**
 * Closes the progress dialog and says whether the feedback was saved.
 */
public final class FeedbackSaveCallback implements SaveCallback {
    public final Context context;

    @Override
    public final void done(ParseException e) {
        FeedbackSaveCallback feedbackSaveCallback = this;
        Context context = feedbackSaveCallback.context;
        // The cast throws ClassCastException if the listener was built with a non-Activity
        // context.
        Activity activity = (Activity) context;
        ProfileUtils.dismissProgressDialog(activity);
        if (e != null) {
            ProfileUtils.showStatusToast(activity, context.getString(R.string.error_ocurred), true);
            return;
        }
        // The empty-string prefix only turns the value into a String; the final argument is false
        // here and true in the error branch above.
        ProfileUtils.showStatusToast(activity, "" + context.getString(R.string.message_submitted_successfully), false);
    }

    public FeedbackSaveCallback(Context context) {
        this.context = context;
    }
}
