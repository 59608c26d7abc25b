/*
 * Renders one row per Connection record for a list that mixes conversations, visits and
 * favourites, choosing picture, title, subtitle, badges and a presence dot from the record's type.
 * onBindViewHolder checks getType() against MESSAGE, VISITOR and FAVORITE. MESSAGE rows show the
 * other participant with the last message or a match note and an unread count. VISITOR rows show
 * the visitor and when they came, and FAVORITE rows show who favourited whom. After that branch
 * every non-null record gets an ActionClickListener and the presence dot is worked out, while
 * layoutMode picks one of two row layouts when holders are created.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.model.AppUser;
import app.model.Connection;
import app.startup.AppConstants;
import app.util.ProfileUtils;
import app.tasks.ParseCallbacks;

public class ConversationAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Connection> conversations;
    /**
     * 0 inflates list_item_conversation and any other value inflates list_item_conversation_new;
     * ids the chosen layout lacks come back null from findViewById in the holder.
     */
    public int layoutMode;

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView statusIcon;
        public TextView countBadge;
        public FrameLayout countContainer;
        public ImageView favourite;
        public ImageView iconBadge;
        public ImageView image;
        public TextView message;
        public LinearLayout root;
        public TextView title;

        public ConversationViewHolder(View inflate) {
            super(inflate);
            this.root = (LinearLayout) inflate.findViewById(R.id.root);
            this.image = (ImageView) inflate.findViewById(R.id.image);
            this.title = (TextView) inflate.findViewById(R.id.title);
            this.countContainer = (FrameLayout) inflate.findViewById(R.id.countContainer);
            this.countBadge = (TextView) inflate.findViewById(R.id.countBadge);
            this.iconBadge = (ImageView) inflate.findViewById(R.id.iconBadge);
            this.message = (TextView) inflate.findViewById(R.id.message);
            this.favourite = (ImageView) inflate.findViewById(R.id.favourite);
            // The presence dot, recoloured by setting a colour resource as its image.
            this.statusIcon = (CircleImageView) inflate.findViewById(R.id.peopleNearby_personStatus);
        }
    }

    public ConversationAdapter(Activity activity, List<Connection> conversations, int layoutMode) {
        this.conversations = conversations;
        this.activity = activity;
        this.layoutMode = layoutMode;
    }

    @Override
    public int getItemCount() {
        return this.conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        Connection connection = this.conversations.get(position);
        // A null entry sets nothing, so the recycled holder keeps whatever it showed for its
        // previous position.
        if (connection != null) {
            // A null type, or one other than MESSAGE, VISITOR and FAVORITE, skips every branch:
            // picture, title and subtitle stay as last bound and only the click listener and
            // presence dot are updated.
            if (connection.getType() == null || !connection.getType().equals("MESSAGE")) {
                if (connection.getType() == null || !connection.getType().equals("VISITOR")) {
                    if (connection.getType() != null && connection.getType().equals("FAVORITE")) {
                        conversationViewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        conversationViewHolder.favourite.setVisibility(View.GONE);
                        conversationViewHolder.countContainer.setVisibility(View.GONE);
                        conversationViewHolder.iconBadge.setVisibility(View.GONE);
                        // Subtitle is the localized your_favorite label, a space, then
                        // formatRelativeTime of the record's update time in milliseconds.
                        conversationViewHolder.message.setText(String.format("%s %s", this.activity.getString(R.string.your_favorite), ParseCallbacks.formatRelativeTime(connection.getUpdatedAt().getTime())));
                        // When the current user sent the favourite the row shows the recipient,
                        // otherwise the sender, so the title names the other person.
                        if (connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                            ProfileUtils.loadProfileThumbnail(connection.getToUser(), conversationViewHolder.image);
                            connection.getToUser().getDisplayName();
                            conversationViewHolder.title.setText(connection.getToUser().getDisplayName());
                            // The star image depends on direction: the added icon when the current
                            // user favourited them, the plain icon when they favourited the
                            // current user; the view itself was hidden above.
                            conversationViewHolder.favourite.setImageResource(R.drawable.ic_profile_favorite_added);
                        } else {
                            ProfileUtils.loadProfileThumbnail(connection.getFromUser(), conversationViewHolder.image);
                            connection.getFromUser().getDisplayName();
                            conversationViewHolder.title.setText(connection.getFromUser().getDisplayName());
                            conversationViewHolder.favourite.setImageResource(R.drawable.ic_profile_favorite);
                        }
                    }
                } else {
                    // VISITOR rows hide the favourite, count and icon badges, and the row shows
                    // whoever the visit came from.
                    conversationViewHolder.favourite.setVisibility(View.GONE);
                    conversationViewHolder.countContainer.setVisibility(View.GONE);
                    conversationViewHolder.iconBadge.setVisibility(View.GONE);
                    ProfileUtils.loadProfileImageAlt(connection.getFromUser(), conversationViewHolder.image);
                    if (connection.getFromUser() != null) {
                        connection.getFromUser().getDisplayName();
                        // Visitors are titled by first name, unlike the display name used by the
                        // other branches; with no sender the title keeps the recycled row's text.
                        conversationViewHolder.title.setText(connection.getFromUser().getFirstName());
                    }
                    conversationViewHolder.message.setText(String.format("%s %s", this.activity.getString(R.string.visited_you), ParseCallbacks.formatRelativeTime(connection.getUpdatedAt().getTime())));
                    conversationViewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                // MESSAGE rows pick the counterpart the same way as favourites: the recipient if
                // the current user sent it, else the sender.
                conversationViewHolder.favourite.setVisibility(View.GONE);
                if (connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                    ProfileUtils.loadProfileThumbnail(connection.getToUser(), conversationViewHolder.image);
                    connection.getToUser().getDisplayName();
                    conversationViewHolder.title.setText(connection.getToUser().getDisplayName());
                } else {
                    ProfileUtils.loadProfileThumbnail(connection.getFromUser(), conversationViewHolder.image);
                    connection.getFromUser().getDisplayName();
                    conversationViewHolder.title.setText(connection.getFromUser().getDisplayName());
                }
                // messageType is read with equals on the value itself, so every MESSAGE record is
                // expected to carry it; MATCHED shows the match badge, no count and the
                // you_matched label with relative time.
                if (connection.getString("messageType").equals("MATCHED")) {
                    conversationViewHolder.countContainer.setVisibility(View.GONE);
                    conversationViewHolder.iconBadge.setVisibility(View.VISIBLE);
                    conversationViewHolder.iconBadge.setImageResource(R.drawable.ic_badge_feature_match);
                    conversationViewHolder.message.setText(String.format("%s %s", this.activity.getString(R.string.you_matched), ParseCallbacks.formatRelativeTime(connection.getUpdatedAt().getTime())));
                    conversationViewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    conversationViewHolder.iconBadge.setVisibility(View.GONE);
                    String messageType = connection.getString("messageType");
                    messageType.hashCode();
                    // Only CHAT and IMAGE set the subtitle text; any other messageType leaves the
                    // previous row's text and colour in place.
                    if (messageType.equals("CHAT")) {
                        conversationViewHolder.message.setText(connection.getString("text"));
                        // Messages already read, and messages the current user sent, are
                        // gray_dark; unread incoming chat text uses black_new so it stands out.
                        if (connection.isRead() || connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                            conversationViewHolder.message.setTextColor(this.activity.getResources().getColor(R.color.gray_dark));
                        } else {
                            conversationViewHolder.message.setTextColor(this.activity.getResources().getColor(R.color.black_new));
                        }
                        conversationViewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else if (messageType.equals("IMAGE")) {
                        // Image messages get a caption by direction instead of text: image_message
                        // for the current user's own, image_message_received for incoming ones.
                        if (connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                            conversationViewHolder.message.setText(this.activity.getString(R.string.image_message));
                        } else {
                            conversationViewHolder.message.setText(this.activity.getString(R.string.image_message_received));
                        }
                        if (connection.isRead() || connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                            conversationViewHolder.message.setTextColor(this.activity.getResources().getColor(R.color.gray_dark));
                        } else {
                            conversationViewHolder.message.setTextColor(this.activity.getResources().getColor(R.color.black));
                        }
                        conversationViewHolder.message.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // The count badge appears only for unread incoming messages and shows the
                    // stored count field as text, for example a count of 3 shows "3"; otherwise
                    // its container is hidden.
                    if (!connection.isRead() && !connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                        conversationViewHolder.countContainer.setVisibility(View.VISIBLE);
                        conversationViewHolder.countBadge.setVisibility(View.VISIBLE);
                        conversationViewHolder.countBadge.setText(String.valueOf(connection.getInt("count")));
                    } else {
                        conversationViewHolder.countContainer.setVisibility(View.GONE);
                    }
                }
            }
            // The listener is attached to every non-null record, including types that matched no
            // branch above.
            conversationViewHolder.root.setOnClickListener(new ActionClickListener(this, connection));
            // Without a sender or a logged-in user, the whole row is hidden; otherwise it is shown
            // again, as a recycled row may have been hidden.
            conversationViewHolder.itemView.setVisibility(View.VISIBLE);
            if (connection.getFromUser() == null || AppUser.getCurrent() == null) {
                conversationViewHolder.itemView.setVisibility(View.GONE);
            } else if (connection.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
                // The presence dot is for the other person. It shows only when both sides show
                // their status (isOnlineStatusHidden() true, see AppUser), and uses how long ago
                // the other person's record was updated.
                if (connection.getToUser().getLastOnline() != null) {
                    if (!AppUser.getCurrent().isOnlineStatusHidden()) {
                        conversationViewHolder.statusIcon.setVisibility(View.GONE);
                    } else if (!connection.getToUser().isOnlineStatusHidden()) {
                        conversationViewHolder.statusIcon.setVisibility(View.GONE);
                    } else if (System.currentTimeMillis() - connection.getToUser().getUpdatedAt().getTime() > AppConstants.twoMinutesMs) {
                        conversationViewHolder.statusIcon.setVisibility(View.GONE);
                    } else if (System.currentTimeMillis() - connection.getToUser().getUpdatedAt().getTime() > AppConstants.oneMinuteMs) {
                        conversationViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        conversationViewHolder.statusIcon.setImageResource(R.color.orange_500);
                    } else {
                        conversationViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        conversationViewHolder.statusIcon.setImageResource(R.color.green_500);
                    }
                } else {
                    // With no last-online time recorded for the other person, the dot is hidden
                    // whatever the status flags say.
                    conversationViewHolder.statusIcon.setVisibility(View.GONE);
                }
            } else if (connection.getFromUser().getLastOnline() != null) {
                // The current user is the recipient here, so the same rules use the sender's
                // flags, last-online time and update time.
                if (!AppUser.getCurrent().isOnlineStatusHidden()) {
                    conversationViewHolder.statusIcon.setVisibility(View.GONE);
                } else if (!connection.getFromUser().isOnlineStatusHidden()) {
                    conversationViewHolder.statusIcon.setVisibility(View.GONE);
                } else if (System.currentTimeMillis() - connection.getFromUser().getUpdatedAt().getTime() > AppConstants.twoMinutesMs) {
                    conversationViewHolder.statusIcon.setVisibility(View.GONE);
                } else if (System.currentTimeMillis() - connection.getFromUser().getUpdatedAt().getTime() > AppConstants.oneMinuteMs) {
                    conversationViewHolder.statusIcon.setVisibility(View.VISIBLE);
                    conversationViewHolder.statusIcon.setImageResource(R.color.orange_500);
                } else {
                    conversationViewHolder.statusIcon.setVisibility(View.VISIBLE);
                    conversationViewHolder.statusIcon.setImageResource(R.color.green_500);
                }
            } else {
                // A sender with no recorded last-online time gets no dot.
                conversationViewHolder.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not consulted; every holder uses the layout picked by layoutMode at
        // construction.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        if (this.layoutMode == 0) {
            view = inflater.inflate(R.layout.list_item_conversation, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.list_item_conversation_new, viewGroup, false);
        }
        return new ConversationViewHolder(view);
    }
}
