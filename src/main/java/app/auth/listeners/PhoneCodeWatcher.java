/*
 * Watches the phone verification code field and starts verification once the code reaches six
 * characters. When that happens, it shows the login activity's progress dialog as non-cancelable,
 * unless the dialog is already up or the activity is finishing, and then calls verifyCode.
 */
package app.auth.listeners;

import android.annotation.TargetApi;
import android.text.Editable;

import com.belvemex.app.R;
import com.belvemex.app.auth.PhoneLoginActivity;

import app.ui.adapters.NoOpTextWatcher;

public class PhoneCodeWatcher extends NoOpTextWatcher {
    public final PhoneLoginActivity loginActivity;

    public PhoneCodeWatcher(PhoneLoginActivity loginActivity) {
        super();
        this.loginActivity = loginActivity;
    }

    @TargetApi(16)
    @Override
    public void afterTextChanged(Editable s) {
        // A complete six digit code starts the verification
        if (s.length() == 6) {
            String msg = loginActivity.getString(R.string.verifying);
            if (!loginActivity.progressDialog.isShowing() && !loginActivity.isFinishing()) {
                loginActivity.progressDialog.setMessage(msg);
                loginActivity.progressDialog.setCancelable(false);
                loginActivity.progressDialog.show();
            }
            // verifyCode is called even when the dialog was not shown because the activity is
            // finishing or the dialog is already visible.
            loginActivity.verifyCode();
        }
    }

    @TargetApi(16)
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @TargetApi(16)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
