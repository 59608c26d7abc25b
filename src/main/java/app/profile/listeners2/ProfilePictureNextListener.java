/*
 * Uploads the chosen profile picture and starts the picture screen's save chain. When a photo path
 * is set, it shows a progress dialog, re-encodes the image as JPEG, wraps it in a ParseFile and
 * uploads it in the background. ProfilePhotoUploadCallback then adds the file to the user's
 * photos.
 */
package app.profile.listeners2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.parse.ParseFile;
import com.belvemex.app.R;
import com.belvemex.app.profileInfo.ProfilePictureActivity;

import app.util.ProfileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ProfilePictureNextListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    public ProfilePictureNextListener(ProfilePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An empty or null photoPath means no picture was chosen, so nothing is uploaded.
        if (TextUtils.isEmpty(activity.photoPath)) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.select_pic), true);
        } else {
            // The progress dialog is shown before the image is read, so a read that throws
            // IOException closes it.
            ProfileUtils.showProgressDialog(activity, false);
            // A permit-all thread policy is set before the image is read and encoded on this
            // thread.
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).permitAll().build());

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(activity.photoPath));
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] image = bos.toByteArray();
                ParseFile parseFile = new ParseFile("picture.jpg", image, "jpeg");
                ArrayList photos = new ArrayList();
                // The list starts with the user's current photos and ends with the new file; for
                // example, two existing photos give a list of three.
                photos.addAll(activity.user.getPhotos());
                photos.add(parseFile);
                parseFile.saveInBackground(new ProfilePhotoUploadCallback(activity, photos));
            } catch (IOException exception) {
                exception.printStackTrace();
                ProfileUtils.dismissProgressDialog(activity);
                ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
            }

        }
    }
}
