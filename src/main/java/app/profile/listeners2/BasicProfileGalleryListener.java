/*
 * Click handler for choosing a photo. The path depends on the platform version: older releases go
 * through the activity's photo permission request, and Android 13 and later open a content picker
 * directly.
 */
package app.profile.listeners2;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.DialogHelper;

public final class BasicProfileGalleryListener implements View.OnClickListener {

    public final BasicProfileInfoActivity activity;

    public BasicProfileGalleryListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.requestPhotoPermission();
        } else {
            Intent intent = DialogHelper.intentOfType("android.intent.action.GET_CONTENT", "image/*");
            intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
            // Request code 1001 lets the activity recognise this picker's result when it comes
            // back.
            activity.startActivityForResult(intent, 1001);
        }
    }
}
