package app.profile.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import app.util.ProfileUtils;
import f.f.d.c0.n.j_2;

/**
 * Runs after a photo save; refreshes the local photo list and adapter from the saved profile.
 */
public final class PhotoUploadCallback2 implements SaveCallback {
    public final EditProfileActivity activity;
    public PhotoUploadCallback2(EditProfileActivity activity) { this.activity = activity; }
    @Override
    public final void done(Throwable e) {
        ParseException ex = (ParseException) e;
        EditProfileActivity activity = this.activity;
        if (ex == null) {
            ProfileUtils.hideLoading(activity);
            j_2.c(activity,activity.getString(R.string.phot_uploa), 1, 1, false);
            activity.photos.clear();
            activity.photos.addAll(activity.profile.getPhotos());
            // pad the list with empty photo slots
            if (activity.photos.size() < 6) {
                // Starts at size-1, so a list of 4 photos gets 4 nulls and ends at 8 entries.
                for (int i = activity.photos.size()-1; i <= 6 ; i++) activity.photos.add(null);
            }
            activity.photoAdapter.notifyDataSetChanged();
        } else {
            // Loading is hidden on both paths so the spinner never stays up after a failure.
            j_2.c(activity, ex.getMessage(), 1, 1, true);
            ProfileUtils.hideLoading(activity);
        }
    }
}
