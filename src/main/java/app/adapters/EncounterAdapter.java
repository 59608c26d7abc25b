/*
 * Binds a list of user profiles to swipe cards on an encounters screen, showing photo, name with
 * age, and city. Each bind attaches fresh listeners: a photo tap opens the gallery, like and
 * dislike swipe the top card right or left through the owning fragment, and the crush button opens
 * the profile. The list is held by reference, so the owner must notify the adapter after changing
 * it.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import app.encounters.EncountersFragment;
import app.model.AppUser;
import app.util.ProfileUtils;
import app.util.DialogHelper;

import java.util.List;

public class EncounterAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, not copied; bind positions index straight into it.
     */
    public List<AppUser> items;
    /**
     * Read by the click listeners to reach the card stack view, its layout manager and the host
     * activity.
     */
    public EncountersFragment fragment;

    public EncounterAdapter(List<AppUser> items, EncountersFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Caches the card's views once per inflation, so binds only set content and listeners.
     */
    public class EncounterHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public TextView nameAndAge, location;
        public ImageView dislikeButton, crushButton, likeButton;

        public EncounterHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.profilePhoto);
            nameAndAge = itemView.findViewById(R.id.nameAndAge);
            location = itemView.findViewById(R.id.location);

            dislikeButton = itemView.findViewById(R.id.dislikeBtn);
            crushButton = itemView.findViewById(R.id.crushBtn);
            likeButton = itemView.findViewById(R.id.likeBtn);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_encounters, parent, false);
        return new EncounterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only creates EncounterHolder instances.
        EncounterHolder holder  = ((EncounterHolder) viewHolder);

        AppUser item = items.get(position);

        // set profile photo
        ProfileUtils.loadProfileImageSimple(item, holder.photo);

        // Without a birthday only the display name is shown, e.g. the name alone instead of "name,
        // 27".
        if (item.getBirthday() != null) {
            holder.nameAndAge.setText(String.format("%s, %s", item.getDisplayName(), ProfileUtils.getAge(item.getBirthday())));
        } else {
            holder.nameAndAge.setText(item.getDisplayName());
        }

        // Set on every bind so a recycled card never keeps the previous user's city.
        holder.location.setText(ProfileUtils.getCityName(item));

        // show all photos, if available
        holder.photo.setOnClickListener(new GalleryClickListener(this, item));

        // slide card to the right
        holder.likeButton.setOnClickListener(new SwipeCardClickListener(this, SwipeDirection.Right));

        // slide card to the left
        holder.dislikeButton.setOnClickListener(new SwipeCardClickListener(this, SwipeDirection.Left));

        // open the card user's profile
        holder.crushButton.setOnClickListener(new OpenProfileClickListener(this, item));
    }


    /**
     * One card per profile; an empty list shows no cards.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

}
