package app.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.AppUser;
import com.belvemex.app.R;

/**
 * Sends the typed text from one user to another, or asks the user to say hello when the field is
 * empty.
 */
public final class SendTextClickListener implements View.OnClickListener {
    public final AppCompatEditText messageInput;
    public final Activity activity;
    public final View anchorView;
    public final AppUser fromUser;
    public final AppUser toUser;

    @Override
    public final void onClick(View view) {
        SendTextClickListener sendTextClickListener = this;
        AppCompatEditText appCompatEditText = sendTextClickListener.messageInput;
        Activity activity = sendTextClickListener.activity;
        View view2 = sendTextClickListener.anchorView;
        AppUser appUser = sendTextClickListener.fromUser;
        AppUser appUser2 = sendTextClickListener.toUser;
        // A null or empty text never reaches sendMessage; whitespace-only text still passes.
        if (appCompatEditText.getText() == null || appCompatEditText.getText().length() <= 0) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.say_hello), true);
        } else {
            ActivityNavigator.sendMessage(activity, view2, appUser, appUser2, appCompatEditText.getText().toString());
        }
    }

    public SendTextClickListener(AppCompatEditText appCompatEditText, Activity activity, View view, AppUser appUser, AppUser appUser2) {
        this.messageInput = appCompatEditText;
        this.activity = activity;
        this.anchorView = view;
        this.fromUser = appUser;
        this.toUser = appUser2;
    }
}
