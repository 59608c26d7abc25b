/*
 * Feeds the chat photo picker. The list's first two slots may be a camera tile and a gallery tile,
 * marked by the paths "camera" and "gallery"; every other entry is a photo path that Glide loads
 * as a round thumbnail. getItemViewType decides the tile kind and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder attaches CameraClickListener, GalleryClickListener or
 * ChatItemClickListener, each of which reaches back to this adapter's activity.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.model.items.PhotoItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.util.DialogHelper;

public class PhotoAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<PhotoItem> items;

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ImageView photoView;

        public PhotoHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.layout_photo_item);
            this.photoView = (ImageView) itemView.findViewById(R.id.photo);
        }
    }

    public PhotoAdapter(Activity activity, ArrayList<PhotoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A marker path counts only in its own slot: items ["camera", "gallery", "/a.jpg"] give types
     * 0, 1 and 2, but a "gallery" entry at position 0 is type 2 and is loaded as an image path.
     */
    @Override
    public int getItemViewType(int position) {
        PhotoItem photoItem = this.items.get(position);
        if (position == 0 && photoItem.getPath().equals("camera")) {
            return 0;
        } else if (position == 1 && photoItem.getPath().equals("gallery")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoHolder photoHolder = (PhotoHolder) holder;
        PhotoItem photoItem = this.items.get(position);
        Context applicationContext = Application.getInstance().getApplicationContext();
        // One translucent white drawable serves as both the loading placeholder and the error
        // image.
        int color = ContextCompat.getColor(applicationContext, R.color.white_alpha_15);
        ColorDrawable placeholder = new ColorDrawable(color);
        switch (getItemViewType(position)) {
            case 0:
                // Camera and gallery tiles only get a click listener; no image is loaded into
                // them.
                photoHolder.layout.setOnClickListener(new CameraClickListener(this));
                return;
            case 1:
                photoHolder.layout.setOnClickListener(new GalleryClickListener(this));
                return;
            case 2:
                photoHolder.layout.setOnClickListener(new ChatItemClickListener(this, photoItem));
                // The request goes through the application context, so it is not tied to the
                // activity's lifecycle. centerCrop fills the view before circleCrop rounds it, and
                // dontAnimate skips the fade-in.
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(photoItem.getPath())
                        .placeholder(placeholder)
                        .centerCrop()
                        .circleCrop()
                        .dontAnimate()
                        .error(placeholder)
                        .into(photoHolder.photoView);
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                view = DialogHelper.inflate(parent, R.layout.photos_camera_item, parent, false);
                return new PhotoHolder(view);
            case 1:
                view = DialogHelper.inflate(parent, R.layout.photos_gallery_item, parent, false);
                return new PhotoHolder(view);
            case 2:
                view = DialogHelper.inflate(parent, R.layout.photos_item_chat, parent, false);
                return new PhotoHolder(view);
            default:
                return null;
        }
    }
}
