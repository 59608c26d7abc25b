/*
 * Shows the actions bottom sheet for the photo open in the viewer: upload, make default and
 * delete. The sheet is stored in activity.bottomSheet. The profile and the viewer's position are
 * read once at click time, so the listeners created here keep that position even if the viewer
 * moves on.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.TextView;

import app.model.AppUser;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.PhotosViewerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PhotoSheetListener implements View.OnClickListener {
    public final PhotosViewerActivity activity;

    public PhotoSheetListener(PhotosViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotosViewerActivity activity = this.activity;
        AppUser profile = activity.profile;
        int photoPos = activity.position;
        activity.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.bottomSheet.setContentView(R.layout.include_photos_sheet);
        activity.bottomSheet.setCancelable(true);
        TextView uploadPhoto = activity.bottomSheet.findViewById(R.id.upalod_new_photo);
        TextView setDefault = activity.bottomSheet.findViewById(R.id.make_default);
        TextView removeFile = activity.bottomSheet.findViewById(R.id.delete);

        // findViewById on the sheet returns null when the layout lacks the view, so each action is
        // wired only when its view is found.
        if (uploadPhoto != null) {
            uploadPhoto.setOnClickListener(new PhotoViewerDismissListener(activity));
        }

        if (setDefault != null) {
            // The avatar's own photo hides make-default. With the avatar at position 0 and the
            // viewer on position 2, this action and delete both stay visible.
            if (profile.getAvatarPosition() == photoPos) {
                setDefault.setVisibility(View.GONE);
            } else {
                setDefault.setVisibility(View.VISIBLE);
            }
            setDefault.setOnClickListener(new SetAsProfileClick(activity, profile, photoPos));
        }

        // the current profile photo can't be deleted
        if (removeFile != null) {
            if (profile.getAvatarPosition() == photoPos) {
                removeFile.setVisibility(View.GONE);
            } else {
                removeFile.setVisibility(View.VISIBLE);
            }
            removeFile.setOnClickListener(new DeletePhotoClickListener(activity, profile, photoPos));
        }

        if (activity.bottomSheet != null) {
            // Skips show() when the sheet is already on screen.
            if (!activity.bottomSheet.isShowing()) activity.bottomSheet.show();
        }
    }
}
