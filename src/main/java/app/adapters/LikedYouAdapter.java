/*
 * Binds records of users who liked the current user to rows with a thumbnail, name with age, and
 * like and dislike buttons. Each bind resets the row to its neutral state, hiding both result
 * layouts and showing the button panel, because holders are recycled and may have shown a result.
 * The button listeners capture the holder, the record and the profile-completion percent read at
 * bind time.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.model.ActivityRecord;
import app.util.ProfileUtils;
import app.util.DialogHelper;

import java.util.List;

public class LikedYouAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference, not copied; bind positions index straight into it.
     */
    public List<ActivityRecord> profiles;

    public LikedYouAdapter(List<ActivityRecord> profiles) {
        this.profiles = profiles;
    }

    /**
     * Holds the row views, including the liked and disliked result layouts that the click
     * listeners can reveal.
     */
    public class LikedYouHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public TextView nameAndAge;
        public ImageView dislikeButton, likeButton;
        public RelativeLayout likedLayout, dislikedLayout, panel;

        public LikedYouHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.profilePhoto);
            nameAndAge = itemView.findViewById(R.id.nameAndAge);

            dislikeButton = itemView.findViewById(R.id.dislikeBtn);
            likeButton = itemView.findViewById(R.id.likeBtn);

            likedLayout = itemView.findViewById(R.id.liked);
            dislikedLayout = itemView.findViewById(R.id.disliked);
            panel = itemView.findViewById(R.id.panel);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_liked_you, parent, false);
        return new LikedYouHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        LikedYouHolder holder  = ((LikedYouHolder) viewHolder);

        ActivityRecord profile = profiles.get(position);

        // Reset before filling, so a recycled holder that showed a liked or disliked result for
        // another record does not carry it over.
        holder.likedLayout.setVisibility(View.GONE);
        holder.dislikedLayout.setVisibility(View.GONE);
        holder.panel.setVisibility(View.VISIBLE);

        // set profile photo
        ProfileUtils.loadProfileThumbnail(profile.getUser(), holder.photo);

        // A record without a user shows no name, not the recycled row's.
        if (profile.getUser() != null) {
            // A missing birthday shows only the display name, without the age suffix.
            if (profile.getUser().getBirthday() != null) {
                holder.nameAndAge.setText(String.format("%s, %s", profile.getUser().getDisplayName(), ProfileUtils.getAge(profile.getUser().getBirthday())));
            } else {
                holder.nameAndAge.setText(profile.getUser().getDisplayName());
            }
        } else {
            holder.nameAndAge.setText("");
        }

        Activity activity = Application.getInstance().currentActivity;
        // Read once per bind, so later changes in completion reach only rows bound afterwards.
        int fulfillment = ProfileUtils.getProfileCompletionPercent();

        // Both listeners receive the holder, so they can switch this row's panel and result
        // layouts themselves.
        holder.dislikeButton.setOnClickListener(new UnlikeClickListener(fulfillment, holder, profile));

        holder.likeButton.setOnClickListener(new LikeClickListener(fulfillment, holder, profile));
    }

    @Override
    public int getItemCount() {
        // One row per record, backed directly by the shared list.
        return profiles.size();
    }

}
