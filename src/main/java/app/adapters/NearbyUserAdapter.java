/*
 * Binds nearby users from a paginated Parse query to cards with thumbnail, name, a proximity badge
 * or distance text, and an online-status dot. Distance picks the layout: within 5 km the badge
 * replaces the distance text, up to 10000 km the badge is hidden and the text may appear, and
 * beyond that or without a location on either side both are hidden. The dot's colour comes from
 * how long ago the profile was updated. Tapping a photo opens the profile and, for non-premium
 * users, advances a stored click counter that triggers an interstitial ad at a remotely configured
 * threshold.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ads.InterstitialAdManager;
import app.home.listeners.NearbyQueryBuilder;
import app.model.AppUser;
import app.startup.AppConstants;
import app.ui.adapters2.ParseQueryAdapter;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;
import app.util.DialogHelper;

import java.util.Locale;

public class NearbyUserAdapter extends ParseQueryAdapter {

    /**
     * Used to open profiles and as the context for preferences and the ad manager.
     */
    public Activity activity;

    /**
     * Static, so holders keep no reference to the adapter; they only cache the card views.
     */
    public static class NearbyUserHolder extends RecyclerView.ViewHolder {

        public ImageView photo;
        public TextView name, distance;
        public ImageView badge;
        public CircleImageView status;

        public NearbyUserHolder(View itemView) {
            super(itemView);
            CardView root = itemView.findViewById(R.id.users_item_layout);
            photo = itemView.findViewById(R.id.peopleNearby_personImage);
            name = itemView.findViewById(R.id.peopleNearby_personName);
            badge = itemView.findViewById(R.id.peopleNearby_personBadge);
            status = itemView.findViewById(R.id.peopleNearby_personStatus);
            distance = itemView.findViewById(R.id.peopleNearby_distance);
        }
    }

    /**
     * The query builder and the pagination flag go to ParseQueryAdapter, which fills the inherited
     * items list.
     */
    public NearbyUserAdapter(NearbyQueryBuilder queryFactory, boolean pagination, Activity a) {
        super(queryFactory, pagination);
        activity = a;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = DialogHelper.inflate(parent, R.layout.item_users_near, parent, false);

        return new NearbyUserHolder(itemView);
    }

    // show big badge instead of distance for everyone near
    private static final double BADGE_DISTANCE_KM = 5.00f;
    /**
     * Beyond this distance neither the badge nor the distance text is shown.
     */
    private static final double MAX_DISTANCE_KM = 10000f;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // bind profile to holder
        NearbyUserHolder holder  = ((NearbyUserHolder) viewHolder);

        // Items come from the inherited query results; the cast requires the query to return
        // AppUser objects.
        AppUser profile = (AppUser) items.get(position);

        // set photo
        ProfileUtils.loadProfileThumbnail(profile, holder.photo);

        // set name
        holder.name.setText(profile.getDisplayName());

        // make & show badge if nearby, show distance if near
        if (profile.getGeoPoint() == null || AppUser.getCurrent().getGeoPoint() == null) {
            // Without a location on either side no distance can be computed, so both views are
            // hidden.
            holder.distance.setVisibility(View.GONE);
            holder.badge.setVisibility(View.GONE);
        } else {

            // check for very close crossings
            if (profile
                    .getGeoPoint()
                    .distanceInKilometersTo(AppUser.getCurrent().getGeoPoint()) <= BADGE_DISTANCE_KM) {

                // show badge, nearby
                holder.badge.setVisibility(View.VISIBLE);
                // hide distance
                holder.distance.setVisibility(View.GONE);

            } else if (profile
                    .getGeoPoint()
                    .distanceInKilometersTo(AppUser.getCurrent().getGeoPoint()) <= MAX_DISTANCE_KM) {

                // hide badge
                holder.badge.setVisibility(View.GONE);
                if (!AppUser.getCurrent().isDistanceHidden()) {
                    // hide
                    holder.distance.setVisibility(View.GONE);
                } else if (!profile.isDistanceHidden()) {

                    // hide
                    holder.distance.setVisibility(View.GONE);

                } else {
                    // show
                    holder.distance.setVisibility(View.VISIBLE);
                    // calculate distance
                    holder.distance.setText(String.format(Locale.US, "%.2f km",
                            profile
                                    .getGeoPoint()
                                    .distanceInKilometersTo(AppUser.getCurrent().getGeoPoint())));

                }


            } else {
                // Farther than MAX_DISTANCE_KM; both views hidden, also clearing state left by a
                // recycled card.
                holder.distance.setVisibility(View.GONE);
                holder.badge.setVisibility(View.GONE);
            }
        }


        // The lambda captures this bind's profile, so a recycled holder opens its newly bound
        // user.
        holder.photo.setOnClickListener((view) -> onPersonClicked(profile, view));


        // online state
        if (profile.getLastOnline() != null) {

            // getLastOnline only decides whether any dot is shown; its colour is derived from the
            // age of getUpdatedAt.
            if (!AppUser.getCurrent().isOnlineStatusHidden()) {
                // hide
                holder.status.setVisibility(View.GONE);
            } else if (!profile.isOnlineStatusHidden()) {
                // hide
                holder.status.setVisibility(View.GONE);


            } else if (profile.isPrivacyAlmostInvisible()) {

                // hide
                holder.status.setVisibility(View.GONE);

            } else if (System.currentTimeMillis() - profile.getUpdatedAt().getTime() > AppConstants.twoMinutesMs) {

                // show offline
                holder.status.setVisibility(View.GONE);

            } else if (System.currentTimeMillis() - profile.getUpdatedAt().getTime() > AppConstants.oneMinuteMs) {

                // show recently online
                holder.status.setVisibility(View.VISIBLE);
                // Reached when the update is older than AppConstants.oneMinuteMs but not older
                // than twoMinutesMs.
                holder.status.setImageResource(R.color.orange_500);

            } else {

                // Updated within AppConstants.oneMinuteMs.
                holder.status.setVisibility(View.VISIBLE);
                // show online
                // set green badge
                holder.status.setImageResource(R.color.green_500);
            }
        } else {
            // No last-online value hides the dot, clearing one left from a recycled card.
            holder.status.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the tapped profile and counts the tap towards the interstitial ad threshold for
     * non-premium users.
     */
    private void onPersonClicked(AppUser profile, View view) {

        // open profile activity
        String objectId = profile.getObjectId();
        // A profile without an objectId ignores the tap completely, so it neither opens a screen
        // nor counts towards an ad.
        if (objectId != null) {


            // The profile opens before any ad logic runs, so an ad appears over the newly started
            // screen.
            ActivityNavigator.openProfile(activity, profile, false);

            // Show interstitial ads if user is not premium
            if (!((AppUser) AppUser.getCurrentUser()).isPremium()) {

                Context ctxt = activity;

                // Math.toIntExact throws ArithmeticException if the remote value does not fit in
                // an int.
                int adClickThreshold = Math.toIntExact(FirebaseRemoteConfig.getInstance().getLong("inter_user_clicks"));

                int clicks = ctxt.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                        .getInt("user_inter_ad_clicks", 0);

                SharedPreferences.Editor se = ctxt.getSharedPreferences(
                        "application_preferences", Context.MODE_PRIVATE).edit();
                // Stores the incremented count, but the comparison below uses the value read
                // before it.
                se.putInt("user_inter_ad_clicks", clicks + 1);
                se.apply();

                // Trace with a threshold of 3: taps read 0, 1, 2 and 3, so the fourth tap matches,
                // shows the ad and resets the counter.
                if (clicks == adClickThreshold) {

                    // reset ad counter
                    SharedPreferences.Editor sc = ctxt.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit();
                    // Written after the increment, so the stored count ends at 0 for the next
                    // cycle.
                    sc.putInt("user_inter_ad_clicks", 0);
                    sc.apply();


                    InterstitialAdManager manager = new InterstitialAdManager(activity);

                    // If no interstitial is already loading, it is loaded and then shown;
                    // otherwise only showAd is called on this new manager.
                    if (!InterstitialAdManager.isLoadingInterstitial) {
                        manager.loadAndShowAd();
                    } else {
                        manager.showAd();
                    }
                }

            }


        }
    }


}
