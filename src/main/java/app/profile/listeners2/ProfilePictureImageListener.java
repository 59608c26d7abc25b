/*
 * Click listener that starts picking a profile photo for a ProfilePictureActivity, using a
 * different mechanism depending on the Android version the app is running on.
 */
package app.profile.listeners2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.DialogHelper;

/**
 * Same behaviour as ProfilePictureSelectListener: JPEG and PNG chooser on API 33 and above, legacy
 * picker below.
 */
public final class ProfilePictureImageListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureImageListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // TIRAMISU is API 33; below it, the choice of picker is left to the activity's
        // pickProfilePhoto.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            this.activity.pickProfilePhoto();
        } else {
            Intent intent = DialogHelper.intentOfType("android.intent.action.GET_CONTENT", "image/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // 1001 is the request code Android returns with the picked content in the activity's
            // result callback.
            this.activity.startActivityForResult(intent, 1001);
        }
    }
}
