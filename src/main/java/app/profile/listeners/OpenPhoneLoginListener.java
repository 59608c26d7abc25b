/*
 * Starts the phone login screen from the edit-profile activity with an explicit intent to
 * PhoneLoginActivity. No extras are passed.
 */
package app.profile.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvemex.app.auth.PhoneLoginActivity;
import com.belvemex.app.home.profile.EditProfileActivity;

public final class OpenPhoneLoginListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public OpenPhoneLoginListener(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }
}
