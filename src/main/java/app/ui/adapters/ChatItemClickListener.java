/*
 * Click handler for an ordinary photo tile in PhotoAdapter: it casts the adapter's activity to
 * ChatActivity and passes true and the tile's PhotoItem path to its onPhotoSelected.
 */
package app.ui.adapters;

import android.view.View;

import com.belvemex.app.home.connections.ChatActivity;
import com.belvemex.app.model.items.PhotoItem;

public final class ChatItemClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoItem photo;

    public ChatItemClickListener(PhotoAdapter adapter, PhotoItem photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public final void onClick(View v) {
        ((ChatActivity) adapter.activity).onPhotoSelected(true, photo.getPath());
    }
}
