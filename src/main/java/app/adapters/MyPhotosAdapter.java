/*
 * Shows the user's own photo slots as a fixed grid of six cells, filling them from the photo list
 * and showing an empty-slot overlay for null entries. Filled cells load through Glide with a
 * tinted placeholder and get a photo click listener and a "more" menu button. The cell at the
 * profile's avatar position shows the main label instead of that button. The list is held by
 * reference, so changes need a notify call.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.parse.ParseFile;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.modules.circularimageview.RoundedImage;

import app.model.AppUser;
import app.util.DialogHelper;

import java.util.List;

public class MyPhotosAdapter extends RecyclerView.Adapter {

    public AppUser profile;
    /**
     * May be shorter than six and may hold null entries, each null marking an empty slot.
     */
    public List<ParseFile> photos;
    public Activity activity;
    public PhotoSlotListener listener;

    public MyPhotosAdapter(Activity activity, List<ParseFile> photoFiles, AppUser profile) {
        photos = photoFiles;
        this.activity = activity;
        this.profile = profile;
    }

    public class MyPhotoHolder extends RecyclerView.ViewHolder {

        public View selectedOverlay;
        public ImageView image;
        public TextView mainLabel;
        public ImageView moreButton;
        public RoundedImage photo;

        public MyPhotoHolder(View view) {
            super(view);
            selectedOverlay = view.findViewById(R.id.photo_photoSelected);
            photo = view.findViewById(R.id.photo_photo);
            image = view.findViewById(R.id.image);
            mainLabel = view.findViewById(R.id.image_main);
            moreButton = view.findViewById(R.id.more);
        }
    }

    public interface PhotoSlotListener {
         void onPhotoClicked();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MyPhotoHolder holder  = ((MyPhotoHolder) viewHolder);

        // Positions come from the fixed count of six; with three photos, positions 3 to 5 fail
        // this check and are not bound at all.
        if (position < photos.size()) {

            // A null entry is an empty slot, shown with the overlay and image views and no menu
            // button.
            if (photos.get(position) != null) {

                String photoUrl = photos.get(position).getUrl();


                RoundedImage photo = holder.photo;

                Context context = Application.getInstance().getApplicationContext();
                // One colour serves as the loading placeholder, the error image and the image for
                // an empty url.
                ColorDrawable placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.highlight_light_ripple));

                // An empty url still loads the placeholder, so the view does not keep a bitmap
                // from an earlier bind.
                if (!photoUrl.isEmpty()) {

                    Glide.with(Application.getInstance().getApplicationContext())
                            .load(photoUrl)
                            .placeholder(placeholder)
                            .centerCrop()
                            .error(placeholder)
                            .into(photo);
                } else {
                    // reset any views
                    Glide.with(Application.getInstance().getApplicationContext())
                            .load(placeholder)
                            .into(photo);
                }

                // Filled slots hide the empty-slot views and offer the menu button, unless the
                // avatar check below hides it again.
                holder.image.setVisibility(View.GONE);
                holder.selectedOverlay.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.VISIBLE);
                // The position is captured at bind time, so the listener reports the slot as it
                // was bound.
                holder.photo.setOnClickListener(new MyPhotoClickListener(this, position));

            } else {
                holder.selectedOverlay.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.GONE);
            }


            // Checked for filled and empty slots alike; the main photo gets the label and loses
            // the menu button.
            if (position == profile.getAvatarPosition()) {
                // show main label
                holder.mainLabel.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.GONE);
            } else {
                holder.mainLabel.setVisibility(View.GONE);
            }

            // Attached for every bound cell, even where the button is hidden.
            holder.moreButton.setOnClickListener(new PhotoMenuClickListener(this, position));

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = DialogHelper.inflate(parent, R.layout.list_item_my_profile_photo, parent, false);

        return new MyPhotoHolder(itemView);

    }

    @Override
    public int getItemCount() {
        // Fixed at six regardless of the list size; onBindViewHolder guards positions past the
        // end.
        return 6;
    }

}
