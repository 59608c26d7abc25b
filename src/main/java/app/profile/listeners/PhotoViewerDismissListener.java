package app.profile.listeners;

import android.view.View;

import com.belvemex.app.home.profile.PhotosViewerActivity;

/**
 * Listen to click and dismiss the dialog.<p/>
 */
public final class PhotoViewerDismissListener implements View.OnClickListener {

    /**
     * Closes the photo viewer's options sheet if it is showing.
     */
    public final PhotosViewerActivity activity;

    public PhotoViewerDismissListener(PhotosViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        PhotosViewerActivity a = this.activity;

        // The guard makes a click while the sheet is closed a no-op.
        if (a.bottomSheet.isShowing()) {
            a.bottomSheet.dismiss();
        }
    }
}
