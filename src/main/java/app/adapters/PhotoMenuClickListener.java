/*
 * Shows the profile photo popup menu in the adapter's activity, anchored to the tapped view. Item
 * clicks go to a PhotoMenuItemClickListener built with the adapter's profile and this slot's
 * position, so set-as-default and delete both act on that same slot.
 */
package app.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.belvemex.app.R;

import app.model.AppUser;

public final class PhotoMenuClickListener implements View.OnClickListener {
    public PhotoMenuClickListener(MyPhotosAdapter photosAdapter, int position) {
        this.adapter = photosAdapter;
        this.position = position;
    }

    public final MyPhotosAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MyPhotosAdapter photosAdapter = this.adapter;
        int position = this.position;
        AppUser user = photosAdapter.profile;
        PopupMenu popupMenu = new PopupMenu(photosAdapter.activity, view);
        popupMenu.inflate(R.menu.profile_pic_menu);
        popupMenu.setOnMenuItemClickListener(new PhotoMenuItemClickListener(photosAdapter, user, position));
        popupMenu.show();
    }
}
