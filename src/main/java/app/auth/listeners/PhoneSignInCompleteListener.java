/*
 * Completion handler for a Firebase phone sign-in on PhoneLoginActivity. On success it logs the
 * Firebase uid and phone number. If a country has been picked, it also copies the country and
 * phone fields into the activity's Parse currentUser, queues a save and goes back. On failure it
 * notifies the activity, logs the exception and shows a sign-in error.
 */
package app.auth.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.belvemex.app.auth.PhoneLoginActivity;

public final class PhoneSignInCompleteListener implements OnCompleteListener {
    public final PhoneLoginActivity activity;

    @Override
    public final void onComplete(Task task) {
        PhoneLoginActivity activity = this.activity;
        if (task.isSuccessful()) {
            Log.d("PHONE_LOGIN", "signInWithCredential:success");
            FirebaseUser authUser = ((AuthResult) task.getResult()).getUser();
            StringBuilder idMessage = new StringBuilder("Id: ");
            idMessage.append(authUser.getUid());
            Log.d("PHONE_LOGIN", idMessage.toString());
            StringBuilder phoneMessage = new StringBuilder("Phone: ");
            phoneMessage.append(authUser.getPhoneNumber());
            Log.d("PHONE_LOGIN", phoneMessage.toString());
            // When countryName is null or empty, nothing is saved and the screen stays open, even
            // though sign-in succeeded.
            if (!(activity.countryName == null || activity.countryName.equals(""))) {
                activity.currentUser.put("country", activity.countryName);
                activity.currentUser.put("country_code", activity.countryCode);
                activity.currentUser.put("country_dial_code", activity.countryDialCode);
                // phone_number takes the raw text of the input field, while phone_number_full
                // takes the activity's fullPhoneNumber.
                activity.currentUser.put("phone_number", activity.phoneNumberInput.getText().toString());
                activity.currentUser.put("phone_number_full", activity.fullPhoneNumber);
                // saveEventually queues the save until the Parse server can be reached, so the
                // screen goes back without waiting for it.
                activity.currentUser.saveEventually();
                activity.onBackPressed();
            }
        } else {
            activity.onSignInFailed();
            Log.w("PHONE_LOGIN", "signInWithCredential:failure", task.getException());
            activity.showSignInError();
        }
    }

    public PhoneSignInCompleteListener(PhoneLoginActivity phoneLoginActivity) {
        this.activity = phoneLoginActivity;
    }
}
