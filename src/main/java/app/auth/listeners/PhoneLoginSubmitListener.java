/*
 * Keyboard action listener on the phone login screen that calls PhoneLoginActivity.submitLogin
 * when the Done action fires.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvemex.app.auth.PhoneLoginActivity;

public final class PhoneLoginSubmitListener implements TextView.OnEditorActionListener {
    public final PhoneLoginActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PhoneLoginActivity activity = this.activity;
        // Other actions are ignored. Returning false lets the default
        // handling run as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitLogin();
        }
        return false;
    }

    public PhoneLoginSubmitListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }
}
