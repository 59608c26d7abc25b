/*
 * Pages through Parse photo files full-screen, showing a spinner on each page until Glide delivers
 * the image to a SliderImageTarget. That target puts the drawable into the holder's view and hides
 * the spinner. A tap on an image goes to a BackClickListener bound to this adapter. The activity
 * must be non-null at bind time, or binding fails with a NullPointerException.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.parse.ParseFile;
import com.belvemex.app.R;

import app.util.DialogHelper;

import java.util.List;
import java.util.Objects;

public class PhotoSliderAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference; bind positions index straight into it.
     */
    public List<ParseFile> photos;
    public Activity activity;

    public PhotoSliderAdapter(Activity activity, List<ParseFile> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    /**
     * Static, so holders keep no adapter reference; the target gets the adapter passed in
     * separately.
     */
    public static class SliderHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ProgressBar progressBar;

        public SliderHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_slider);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SliderHolder holder  = ((SliderHolder) viewHolder);

        // Shown again on every bind because a recycled holder's spinner was hidden by its previous
        // load.
        holder.progressBar.setVisibility(View.VISIBLE);

        ParseFile item = photos.get(position);

        // set photo
        Activity activity = this.activity;
        // Fails fast with this message instead of passing a null activity to Glide.with.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                "returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the " +
                "Fragment is destroyed).");
        // Loads by url from the file state, so a file without a url cannot be shown.
        // The target hides the spinner on success and on error; a recycled holder may still get a
        // late result from an older load.
        Glide.with(activity).load(item.getUrl()).dontAnimate().into(new SliderImageTarget(this, holder));

        // Each page gets a new listener bound to this adapter.
        holder.image.setOnClickListener(new BackClickListener(this));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_photo_viewer, parent, false);
        return new SliderHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // One page per photo file; an empty list shows no pages.
        return photos.size();
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only delegates to the superclass.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
