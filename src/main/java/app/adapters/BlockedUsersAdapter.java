/*
 * Shows a list of users in a RecyclerView, each row holding a round avatar and a display name, and
 * opens that user's profile when the row is tapped. onCreateViewHolder inflates list_item_blocked
 * and caches its views in a BlockedUserViewHolder. onBindViewHolder fills those views from the
 * list entry at the position and attaches a UserClickListener that carries this adapter and the
 * user.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;

import java.util.List;

import app.model.AppUser;
import app.util.ProfileUtils;
import app.util.DialogHelper;
import de.hdodenhof.circleimageview.CircleImageView;

public class BlockedUsersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Kept by reference as passed in; whoever changes the list must notify the adapter, or
     * getItemCount and the bound rows drift apart.
     */
    public List<AppUser> blockedUsers;

    public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public LinearLayout container;
        public TextView name;

        public BlockedUserViewHolder(View inflate) {
            super(inflate);
            // Only this container gets a click listener in onBindViewHolder, so taps are handled
            // through the view with id blocked_users.
            this.container = (LinearLayout) inflate.findViewById(R.id.blocked_users);
            this.avatar = (CircleImageView) inflate.findViewById(R.id.image);
            this.name = (TextView) inflate.findViewById(R.id.name);
        }
    }

    public BlockedUsersAdapter(Activity activity, List<AppUser> blockedUsers) {
        this.blockedUsers = blockedUsers;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.blockedUsers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlockedUserViewHolder blockedUserViewHolder = (BlockedUserViewHolder) holder;
        AppUser appUser = this.blockedUsers.get(position);
        ProfileUtils.loadCircleAvatar(appUser, blockedUserViewHolder.avatar);
        blockedUserViewHolder.name.setText(appUser.getDisplayName());
        // A fresh listener on each bind ties the tap to the user now shown, because recycled
        // holders are rebound to other positions.
        blockedUserViewHolder.container.setOnClickListener(new UserClickListener(this, appUser));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = DialogHelper.inflate(viewGroup, R.layout.list_item_blocked, viewGroup, false);
        return new BlockedUserViewHolder(view);
    }
}
