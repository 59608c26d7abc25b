/*
 * Click listener that opens a JPEG or PNG image chooser on API 33 and above and delegates to the
 * activity's pickProfilePhoto below it.
 */
package app.profile.listeners2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.DialogHelper;

public final class ProfilePictureSelectListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureSelectListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.activity.pickProfilePhoto();
        } else {
            Intent intent = DialogHelper.intentOfType("android.intent.action.GET_CONTENT", "image/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // The chosen image comes back to the activity's result callback tagged with request
            // code 1001.
            this.activity.startActivityForResult(intent, 1001);
        }
    }
}
