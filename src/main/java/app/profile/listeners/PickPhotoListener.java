/*
 * Starts a photo pick for the profile being edited, unless it already holds six or more photos;
 * then a photo_limit toast is shown instead. A null photo list counts as empty. Below Android 13
 * (TIRAMISU), the activity's own pickPhoto handles the pick. From 13 on, an ACTION_GET_CONTENT
 * intent limited to JPEG and PNG is started with the activity's photoRequestCode, so the result
 * comes back to that activity's onActivityResult.
 */
package app.profile.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.ProfileUtils;

public final class PickPhotoListener implements View.OnClickListener {
  private final EditProfileActivity activity;

  public PickPhotoListener(EditProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.profile.getPhotos() == null) {
      // Pick
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        activity.pickPhoto();
      } else {
        Intent intentDoc;
        intentDoc = new Intent(Intent.ACTION_GET_CONTENT);
        intentDoc.setType("image/*");
        intentDoc.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        activity.startActivityForResult(intentDoc, activity.photoRequestCode);
      }
    } else {
      // With five photos the pick goes ahead; at six the limit toast appears instead.
      if (activity.profile.getPhotos().size() < 6) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          activity.pickPhoto();
        } else {
          Intent intentDoc;
          intentDoc = new Intent(Intent.ACTION_GET_CONTENT);
          intentDoc.setType("image/*");
          intentDoc.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
          activity.startActivityForResult(intentDoc, activity.photoRequestCode);
        }
      } else {
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.photo_limit), true);
      }
    }
  }
}
