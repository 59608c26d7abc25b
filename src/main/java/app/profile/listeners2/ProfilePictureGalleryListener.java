/*
 * Click handler for choosing a profile picture. Below Android 13 it calls the activity's
 * pickProfilePhoto. On Android 13 and later it opens a content picker directly.
 */
package app.profile.listeners2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.DialogHelper;

public final class ProfilePictureGalleryListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureGalleryListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.pickProfilePhoto();
        } else {
            Intent intent = DialogHelper.intentOfType("android.intent.action.GET_CONTENT", "image/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // Request code 1001 marks this picker's result when it returns to the activity.
            activity.startActivityForResult(intent, 1001);
        }
    }
}
