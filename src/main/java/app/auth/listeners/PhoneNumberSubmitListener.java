/*
 * Keyboard action listener on the phone number field: the IME Done action calls
 * PhoneLoginActivity.submitPhoneNumber, and any other action id does nothing here.
 */
package app.auth.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvemex.app.auth.PhoneLoginActivity;

public final class PhoneNumberSubmitListener implements TextView.OnEditorActionListener {
    public final PhoneLoginActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        PhoneLoginActivity activity = this.activity;
        // Submits the number without consuming the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitPhoneNumber();
        }
        return false;
    }

    public PhoneNumberSubmitListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }
}
