/*
 * Opens EditProfileActivity from the stored activity through ProfileUtils.startActivity; the
 * clicked view argument is unused.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.profile.EditProfileActivity;

public final class OpenProfileClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        ProfileUtils.startActivity(this.activity, EditProfileActivity.class);
    }

    public OpenProfileClickListener(Activity activity) {
        this.activity = activity;
    }
}
