/*
 * Finishes the background save of an image message. On success, and also on
 * ParseException.OTHER_CAUSE (which is then logged), it clears the activity's uploadingImage flag,
 * refreshes the message in the adapter and records the message on the connection as IMAGE. Any
 * other error code only clears the flag and shows the error toast.
 */
package app.home.connections.callbacks;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.Message;
import app.util.ProfileUtils;

public final class ImageSaveCallback implements SaveCallback {
    public final ChatActivity activity;
    public final Message message;

    public ImageSaveCallback(ChatActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void done(ParseException e) {
        if (e == null) {
            activity.uploadingImage = false;
            activity.messageAdapter.refreshUploadedMessage(message);
            activity.updateConnection(message, "IMAGE");
        } else {
            // uploadingImage is cleared in every branch, so a failed upload also ends the
            // uploading state.
            int code = e.getCode();
            if (code == ParseException.OTHER_CAUSE) {
                activity.uploadingImage = false;
                activity.messageAdapter.refreshUploadedMessage(message);
                activity.updateConnection(message, "IMAGE");

                Log.v("MESSAGE_CHAT", e.getCode() + " " + e.getLocalizedMessage());
            }
            else {
                activity.uploadingImage = false;
                ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
            }
        }
    }
}
