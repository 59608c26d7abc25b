/*
 * Opens CountryActivity from the edit-profile screen and waits for its result.
 */
package app.profile.listeners;

import android.content.Intent;
import android.view.View;

import com.belvemex.app.auth.CountryActivity;
import com.belvemex.app.home.profile.EditProfileActivity;

/**
 * Clic ir a CountryActivity
 */
public final class CountryPickerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public CountryPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 17 is the request code, and the activity's onActivityResult must match it to pick up
        // this result.
        activity.startActivityForResult(new Intent(activity, CountryActivity.class),
                17);
    }
}
