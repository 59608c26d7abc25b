/*
 * Send button handler for a text message. An empty input is refused with an error toast; otherwise
 * the typed text, the anchor view and both users go to ActivityNavigator.sendMessage. The text is
 * not trimmed, so input made only of spaces counts as non-empty and is sent.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.AppUser;
import com.belvemex.app.R;

public final class SendTextClickListener implements View.OnClickListener {
    public final AppCompatEditText messageInput;
    public final Activity activity;
    public final View anchorView;
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void onClick(View view) {
        SendTextClickListener sendTextClickListener = this;
        AppCompatEditText messageInput = sendTextClickListener.messageInput;
        Activity activity = sendTextClickListener.activity;
        View anchorView = sendTextClickListener.anchorView;
        AppUser fromUser = sendTextClickListener.fromUser;
        AppUser toUser = sendTextClickListener.toUser;
        // getText can return null for an EditText; the null test comes first so length() is never
        // called on null.
        if (messageInput.getText() == null || messageInput.getText().length() <= 0) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.say_hello), true);
        } else {
            ActivityNavigator.sendMessage(activity, anchorView, fromUser, toUser, messageInput.getText().toString());
        }
    }

    public SendTextClickListener(AppCompatEditText messageInput, Activity activity, View anchorView, AppUser fromUser, AppUser toUser) {
        this.messageInput = messageInput;
        this.activity = activity;
        this.anchorView = anchorView;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }
}
