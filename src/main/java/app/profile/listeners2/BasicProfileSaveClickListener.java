/*
 * Validates the basic profile form and starts the save chain. Checks run in a fixed order, and
 * only the first one that fails is reported. Once all pass, the first selected photo is re-encoded
 * as JPEG, wrapped in a ParseFile and uploaded in the background, and BasicProfileSaveCallback
 * continues the chain while a progress dialog is shown.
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
import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

import app.util.ProfileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class BasicProfileSaveClickListener implements View.OnClickListener {

    public final BasicProfileInfoActivity activity;

    public BasicProfileSaveClickListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String firstName = activity.binding.nameEditText.getText().toString();
        String selectedDob = activity.binding.dateOfBirthLabel.getText().toString();

        // At least one photo is required, since element 0 is read when uploading.
        if (activity.selectedPhotos.isEmpty()) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.select_pic), true);
        } else if (TextUtils.isEmpty(firstName)) {
            activity.binding.nameEditText.setError(activity.getString(R.string.enter_name));
        } else if (firstName.length() < 2) {
            activity.binding.nameEditText.setError(activity.getString(R.string.need_min_character));
        } else if (selectedDob.equals(activity.getString(R.string.date_of_birth))) {
            activity.binding.dateOfBirthLabel.setError(activity.getString(R.string.select_dob));
        } else if (activity.gender == null) {
            ProfileUtils.showStatusToast(activity, activity.getString(R.string.select_gender), true);
        } else {
            // A permit-all thread policy is installed before the image is read and encoded on this
            // thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                // The stored entry is a URI string, decoded into a full bitmap through the content
                // resolver.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(activity.selectedPhotos.get(0)));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] data = byteArrayOutputStream.toByteArray();
                ParseFile parseFile = new ParseFile("picture.jpg", data, "jpeg");
                ArrayList photos = new ArrayList();
                photos.add(parseFile);

                // BasicProfileSaveCallback closes the dialog if the file upload fails, and
                // otherwise BasicProfileUploadCallback closes it once the user save ends.
                ProfileUtils.showProgressDialog(activity, false);
                parseFile.saveInBackground(new BasicProfileSaveCallback(activity, photos));
            } catch (IOException e) {
                // A read failure is logged and shown; no progress dialog has been shown yet, so
                // nothing is left open.
                e.printStackTrace();
                ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
            }
        }
    }
}
