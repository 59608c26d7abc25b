/*
 * Binds a list of users into round photo items. Each item loads the user's avatar photo and wires
 * a SpotlightClickListener to it. The current user's own item shows an add button unless the
 * more-visits date is still in the future. For other users, an online-status dot is set from how
 * recently their record was updated. The list is held by reference, so changes to it show once the
 * caller notifies the adapter.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.modules.circularimageview.RoundedImage;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.AppUser;
import app.startup.AppConstants;

import java.util.Date;
import java.util.List;

public class SpotlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Activity activity;
    public List<AppUser> profiles;



    public SpotlightAdapter(Activity activity, List<AppUser> users){
        this.profiles = users;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return profiles.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpotlightViewHolder spotlightViewHolder = (SpotlightViewHolder) holder;
        AppUser userProfile = profiles.get(position);

        RoundedImage view = spotlightViewHolder.photo;

        // Built once per bind and reused as the placeholder, the error image and the plain fill
        // when there is no photo.
        int ripple_color = ContextCompat.getColor(Application.getInstance().getApplicationContext(),R.color.highlight_light_ripple);
        ColorDrawable colorDrawable = new ColorDrawable(ripple_color);

        if (userProfile != null) {
            if (userProfile.getPhotos() != null) {
                if (userProfile.getPhotos().size() > 0) {
                    // An avatar index past the end of the list falls back to the first photo; for
                    // example, three photos with avatar index 3 loads photo 0.
                    if (userProfile.getPhotos().size() <= userProfile.getAvatarPosition()){
                        Glide.with(Application.getInstance().getApplicationContext())
                                .load(userProfile.getPhotos().get(0).getUrl())
                                .placeholder(colorDrawable)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .error(colorDrawable)
                                .into(view);
                    }else {
                        Glide.with(Application.getInstance().getApplicationContext())
                                .load(userProfile.getPhotos().get(userProfile.getAvatarPosition()).getUrl())
                                .placeholder(colorDrawable)
                                .centerCrop()
                                .circleCrop()
                                .dontAnimate()
                                .error(colorDrawable)
                                .into(view);
                    }
                } else {
                    // This is the empty photo list case; the null-list and null-user branches
                    // below do the same and show only the ripple color.
                    Glide.with(Application.getInstance().getApplicationContext())
                            .load(colorDrawable)
                            .into(view);
                }
            } else {
                Glide.with(Application.getInstance().getApplicationContext())
                        .load(colorDrawable)
                        .into(view);
            }
        } else {
            Glide.with(Application.getInstance().getApplicationContext())
                    .load(colorDrawable)
                    .into(view);
        }

        // Users are compared by object id, so the current user's own item is found even when it is
        // a different AppUser instance.
        if (userProfile.getObjectId().equals(AppUser.getCurrent().getObjectId())) {
            if (userProfile.getMoreVisits() != null) {
                Date today = new Date();
                // The add button stays hidden while the more-visits date is still ahead; once that
                // date passes, or if none is set, the button shows again.
                if (today.before(userProfile.getMoreVisits())) {
                    spotlightViewHolder.addButton.setVisibility(View.GONE);
                } else {
                    spotlightViewHolder.addButton.setVisibility(View.VISIBLE);
                }
            } else {
                spotlightViewHolder.addButton.setVisibility(View.VISIBLE);
            }

        } else {
            spotlightViewHolder.addButton.setVisibility(View.GONE);
        }


        spotlightViewHolder.photo.setOnClickListener(new SpotlightClickListener(this,userProfile));


        // Status is set only for other users; on the current user's item, the status icon keeps
        // whatever state the layout or a previous bind left it in.
        if (!userProfile.equals(AppUser.getCurrent())) {
            if (userProfile.getLastOnline() != null) {
                // The dot stays hidden unless three things hold: the current user hides their own
                // online status, the other user hides theirs too, and the other user is not almost
                // invisible.
                if (!AppUser.getCurrent().isOnlineStatusHidden()) {
                    spotlightViewHolder.statusIcon.setVisibility(View.GONE);
                } else if (!userProfile.isOnlineStatusHidden()) {
                    spotlightViewHolder.statusIcon.setVisibility(View.GONE);
                }else if (userProfile.isPrivacyAlmostInvisible()) {
                    spotlightViewHolder.statusIcon.setVisibility(View.GONE);
                } else {
                    // Age is measured from the record's updatedAt, not from lastOnline, which is
                    // only checked for null. Older than two minutes hides the dot, over one minute
                    // shows orange, and anything newer shows green; for example, a record 90
                    // seconds old gives orange.
                    if (System.currentTimeMillis() - userProfile.getUpdatedAt().getTime() >
                            AppConstants.twoMinutesMs) {
                        spotlightViewHolder.statusIcon.setVisibility(View.GONE);
                    } else if (System.currentTimeMillis() - userProfile.getUpdatedAt().getTime() >
                            AppConstants.oneMinuteMs) {

                        spotlightViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        spotlightViewHolder.statusIcon.setImageResource(R.color.orange_500);
                    } else {
                        spotlightViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        spotlightViewHolder.statusIcon.setImageResource(R.color.green_500);
                    }
                }
            } else {
                spotlightViewHolder.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout, and viewType is ignored.
        return new SpotlightViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.spotlight_add_user_view, parent, false));

    }

    /**
     * Holds the photo, add button and status icon views, found once for each inflated item.
     */
    public class SpotlightViewHolder extends RecyclerView.ViewHolder {
        public RoundedImage photo;
        public FrameLayout addButton;
        public CircleImageView statusIcon;
        public SpotlightViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.spotlightProfilePhoto);
            addButton = itemView.findViewById(R.id.add_btn);
            statusIcon = itemView.findViewById(R.id.peopleNearby_personStatus);
        }
    }
}
