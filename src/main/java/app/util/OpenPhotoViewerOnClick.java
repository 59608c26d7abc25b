/*
 * Click listener that opens the user's photos in the photo viewer, starting at the avatar
 * position. The click does nothing when the photo list is null or empty.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import app.model.AppUser;

public final class OpenPhotoViewerOnClick implements View.OnClickListener {

    public final AppUser user;
    public final Activity activity;

    public OpenPhotoViewerOnClick(AppUser user, Activity activity) {
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The null check must come before size(), because size() would throw on a null list.
        if (user.getPhotos() != null && user.getPhotos().size() > 0) {
            ProfileUtils.openPhotoViewer(activity, user, user.getAvatarPosition());
        }
    }
}
