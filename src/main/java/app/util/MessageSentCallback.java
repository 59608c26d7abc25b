/*
 * Runs when the Connection for a chat message has finished saving. Both outcomes hide the given
 * view on the UI thread and dismiss the progress dialog. Success also shows a sent toast and
 * pushes a MESSAGES notification from sender to recipient, while failure shows an error toast.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import app.model.Message;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import app.tasks.ParseCallbacks;

public final class MessageSentCallback implements SaveCallback {
    public final View view;
    public final Activity activity;
    public final Message message;

    @Override
    public final void done(ParseException e) {
        MessageSentCallback messageSentCallback = this;
        View view = messageSentCallback.view;
        Activity activity = messageSentCallback.activity;
        Message message = messageSentCallback.message;
        Runnable hideViewRunnable = new HideViewRunnable(view);
        if (e == null) {
            // Posting through runOnUiThread applies the visibility change on the UI thread
            // whichever thread delivers this callback.
            activity.runOnUiThread(hideViewRunnable);
            ProfileUtils.dismissProgressDialog(activity);
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.message_sent), false);
            // The push is sent only after a successful save, so a failed save notifies nobody.
            ParseCallbacks.sendPush(message.getFromUser(), message.getToUser(), "MESSAGES", null);
            return;
        }
        activity.runOnUiThread(hideViewRunnable);
        ProfileUtils.dismissProgressDialog(activity);
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
    }

    public MessageSentCallback(View view, Activity activity, Message message) {
        this.view = view;
        this.activity = activity;
        this.message = message;
    }
}
