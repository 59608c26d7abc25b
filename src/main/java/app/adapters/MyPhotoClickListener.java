/*
 * Opens the photo viewer in the adapter's activity for the adapter's profile, passing the slot
 * position captured when this listener was created, so it reflects the list as it was at that
 * time.
 */
package app.adapters;

import android.view.View;

import app.util.ProfileUtils;

public final class MyPhotoClickListener implements View.OnClickListener {
    public MyPhotoClickListener(MyPhotosAdapter photosAdapter, int position) {
        this.adapter = photosAdapter;
        this.position = position;
    }

    public final MyPhotosAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyPhotosAdapter photoAdapter = this.adapter;
        int position = this.position;
        ProfileUtils.openPhotoViewer(photoAdapter.activity, photoAdapter.profile, position);
    }
}
