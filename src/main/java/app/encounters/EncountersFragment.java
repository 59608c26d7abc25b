/*
 * Shows a swipeable card stack of other users and records each swipe as an activity record.
 * onCreateView builds the views and the location request. If the user already has a geopoint it
 * loads profiles at once; otherwise it shows a location-not-found state and asks for location
 * permission. Loading goes through showLoading, then the query in loadEncounters, then callbacks
 * that fill the shared profiles list and call setContentVisible. Swipe, rewind and location
 * callbacks in this package read and write the public fields directly, so those fields must be set
 * in onCreate and onCreateView before any of them fire.
 */
package app.encounters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.greysonparrelli.permiso.Permiso;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.belvemex.app.R;
import com.belvemex.app.components.dialog.FilterBottomSheetDialog;
import com.belvemex.app.home.HomeActivity;
import com.belvemex.app.modules.cardstackview.CardStackLayoutManager;
import com.belvemex.app.modules.cardstackview.CardStackListener;
import com.belvemex.app.modules.cardstackview.CardStackView;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.adapters.EncounterAdapter;
import app.home.listeners.CardSwipeClickListener;
import app.model.ActivityRecord;
import app.model.AppUser;

import java.util.ArrayList;

public class EncountersFragment extends Fragment implements CardStackListener {

    public Context context;
    public AppUser currentUser;
    public CardStackLayoutManager layoutManager;
    /**
     * The same list object is handed to the adapter in onCreate, so it is cleared and refilled in
     * place rather than reassigned, which lets the adapter see the changes.
     */
    public ArrayList<AppUser> profiles;
    public CardStackView cardStackView;
    public EncounterAdapter cardAdapter;
    public FilterBottomSheetDialog filterDialog;
    /**
     * Created only for non-premium users; it stays null for premium users, and onCardSwiped uses
     * it only on the non-premium branch.
     */
    public RewardedAdManager rewardedAdManager;
    public FrameLayout rootLayout;
    public CardView parentLayout;
    public ShimmerFrameLayout loadingShimmer;
    public LinearLayout emptyView;
    public LinearLayout emptyLayout;
    public ImageView imageView;
    public TextView titleText;
    public TextView briefText;
    public FusedLocationProviderClient locationClient;
    /**
     * Built in onCreateView and added to the settings check in requestLocation.
     */
    public LocationRequest locationRequest;

    @Override
    public void onCardDragging(final SwipeDirection direction, final float ratio) {

    }

    /**
     * Runs after the layout manager has moved a card off the stack. For non-premium users it first
     * advances a swipe counter kept in shared preferences and may show an interstitial. It then
     * records the swipe for the profile that left: a pass on Left, a like on Right. Any other
     * direction records nothing.
     */
    @Override
    public void onCardSwiped(final SwipeDirection direction) {
        if (!this.currentUser.isPremium()) {
            // Count swipes and show an interstitial every few of them
            final Context context = this.context;
            // The counter defaults to 1 when absent, so the first swipe reads 1 and stores 2. The
            // value read, not the one stored, decides the ad.
            final int swipeCount = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getInt("user_inter_swaps", 1);
            final SharedPreferences.Editor edit = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit();
            edit.putInt("user_inter_swaps", swipeCount + 1);
            edit.apply();
            final InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this.context);
            // An ad shows when the count before this swipe is a multiple of the limit; with a
            // limit of 5, the 5th, 10th and so on. A limit of 0 (unset) shows none.
            if (swipeCount != 0 && InterstitialAdManager.userSwapLimit != 0 && swipeCount % InterstitialAdManager.userSwapLimit == 0) {
                // While an interstitial is still loading, only showAd is called instead of
                // starting another load.
                if (!InterstitialAdManager.isLoadingInterstitial) {
                    interstitialAdManager.loadAndShowAd();
                } else {
                    interstitialAdManager.showAd();
                }
            }
        }
        // After the swipe the top position points past the swiped card, so the swiped profile sits
        // at topPosition - 1. With topPosition 3, profiles.get(2) is the card just swiped.
        // Position 0 means no card has left, so nothing is recorded.
        final int topPosition = this.layoutManager.state.topPosition;
        if (topPosition != 0) {
            final AppUser appUser = this.profiles.get(topPosition - 1);
            if (direction == SwipeDirection.Left) {
                final Context context = this.context;
                // context is the activity captured in onCreate and is cast to HomeActivity, so the
                // fragment must be hosted there.
                if (context != null) {
                    final HomeActivity homeActivity = (HomeActivity) context;
                    final CardStackLayoutManager layoutManager = this.layoutManager;
                    final CardStackView cardStackView = this.cardStackView;
                    // Only a pass can be rewound: the button is shown here and hidden again on a
                    // right swipe and after a rewind.
                    homeActivity.rewindButton.setVisibility(View.VISIBLE);
                    // Premium users rewind at once; others after watching a rewarded ad, whose
                    // reward rewinds (RewardedAdManager).
                    if (this.currentUser.isPremium()) {
                        homeActivity.rewindButton.setOnClickListener(new CardSwipeClickListener(homeActivity, layoutManager, cardStackView));
                    } else {
                        homeActivity.rewindButton.setOnClickListener(new RewindAdClickListener(this.rewardedAdManager));
                    }
                }
                // Records a pass (liked false, seen true: nothing for the other side to see); the
                // callback receives the swiped profile.
                ActivityRecord.saveActivity(this.currentUser, appUser, false, true, new MutualLikeCheckCallback(this, appUser));
            } else if (direction == SwipeDirection.Right) {
                final Context context = this.context;
                if (context != null) {
                    ((HomeActivity) context).rewindButton.setVisibility(View.GONE);
                }
                // Records a like (unseen: it joins the other user's likes); on a successful save
                // the callback notifies the other user and opens the match screen when they liked
                // back.
                ActivityRecord.saveActivity(this.currentUser, appUser, true, false, new LikeSaveCallback(this, appUser));
            }
        }
    }

    /**
     * Undoes the last pass: it hides the rewind button and deletes the activity record from the
     * current user to the profile that is back on top. After a rewind the top position points at
     * the restored card, so no - 1 is needed here, unlike onCardSwiped. Only the first matching
     * record is deleted.
     */
    @Override
    public void onCardRewound() {
        final Context context = this.context;
        if (context != null) {
            ((HomeActivity) context).rewindButton.setVisibility(View.GONE);
        }
        final ParseQuery<ActivityRecord> parseQuery = ActivityRecord.getQuery();
        final AppUser rewoundProfile = this.profiles.get(this.layoutManager.state.topPosition);
        parseQuery.whereEqualTo("from_user", currentUser);
        parseQuery.whereEqualTo("to_user", rewoundProfile);
        parseQuery.getFirstInBackground(DeleteLikeCallback.INSTANCE);
    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardAppeared(final View view, final int position) {

    }

    @Override
    public void onCardDisappeared(final View view, final int position) {

    }

    /**
     * Shows the loading shimmer, empties the profile list and queries every activity record the
     * current user has sent, with the target user included. NearbyUsersCallback receives those
     * records and drives the next step.
     */
    public final void loadEncounters() {
        this.showLoading();
        this.profiles.clear();
        final AppUser currentUser = this.currentUser;
        final NearbyUsersCallback nearbyUsersCallback = new NearbyUsersCallback(this);
        final ParseQuery<ActivityRecord> parseQuery = ActivityRecord.getQuery();
        parseQuery.whereEqualTo("from_user", currentUser);
        parseQuery.include("to_user");
        parseQuery.findInBackground(nearbyUsersCallback);
    }

    /**
     * Checks whether the device location settings satisfy the high-accuracy request. Success goes
     * to RefreshCallback; a resolvable failure lets LocationSettingsFailureListener show the
     * system dialog. Returns early when the fragment has no activity yet, and runs the check with
     * an empty request list if locationRequest is null.
     */
    public final void requestLocation() {
        if (this.context == null) {
            return;
        }
        final ArrayList<LocationRequest> list = new ArrayList<>();
        final LocationRequest locationRequest = this.locationRequest;
        if (locationRequest != null) {
            list.add(locationRequest);
        }
        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient((Activity) context).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(list).build());
        // Listeners registered with an activity are removed when that activity stops, so a result
        // that arrives after that is dropped.
        task.addOnSuccessListener((Activity) this.context, new RefreshCallback(this));
        task.addOnFailureListener((Activity) this.context, new LocationSettingsFailureListener(this));
    }

    /**
     * Asks the fused client for its cached last location and passes it to LocationCallback. The
     * caller must already hold a location permission, since the annotation only silences the lint
     * check. The failure listener is not bound to the activity, so it can still run after the
     * activity stops.
     */
    @SuppressLint({"MissingPermission"})
    public final void fetchLastLocation() {
        // If fetching the last location fails, it falls back to the settings check.
        this.locationClient.getLastLocation().addOnSuccessListener((Activity) this.context, new LocationCallback(this))
            .addOnFailureListener(new RetryLocationFailureListener(this));
    }

    /**
     * Ends the loading state either way by stopping the shimmer and hiding its card. true shows
     * the card stack. false hides the stack and shows the empty message inside emptyLayout, which
     * showLoading left visible, so callers set the image and texts afterwards.
     */
    public final void setContentVisible(final boolean visible) {
        if (visible) {
            this.emptyLayout.setVisibility(View.GONE);
            this.rootLayout.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.rootLayout.setVisibility(View.GONE);
        }
        this.loadingShimmer.stopShimmer();
        this.loadingShimmer.hideShimmer();
        this.parentLayout.setVisibility(View.GONE);
    }

    /**
     * Puts the screen in its loading state: emptyLayout is visible as the container of the shimmer
     * card, the empty message is hidden, and the card stack stays hidden until setContentVisible
     * runs.
     */
    public final void showLoading() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.parentLayout.setVisibility(View.VISIBLE);
        this.rootLayout.setVisibility(View.GONE);
        this.loadingShimmer.startShimmer();
    }

    /**
     * Sets up state that outlives the view: the current user, the profile list and its adapter,
     * and, for non-premium users, a rewarded ad that is loaded once if none is loaded yet. The
     * user must be logged in and an AppUser, or the cast or the isPremium call fails.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.currentUser = (AppUser) ParseUser.getCurrentUser();
        this.context = this.getActivity();
        this.profiles = new ArrayList<>();
        this.cardAdapter = new EncounterAdapter(this.profiles, this);
        if (!this.currentUser.isPremium()) {
            this.rewardedAdManager = new RewardedAdManager(this.context, null, this);
            if (!RewardedAdManager.isRewardedAdLoaded) {
                this.rewardedAdManager.loadAd();
            }
        }
    }

    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Binds the views, then picks the start path by whether the user has a saved geopoint. With
     * one, profiles load at once, and when the user's location preference flag is set, permissions
     * are requested so LocationPermissionHandler can refresh the stored geopoint. Without one, the
     * location-not-found message is shown and PermissionCallback handles the permission result.
     */
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_encounters_cards, viewGroup, false);
        this.rootLayout = (FrameLayout) rootView.findViewById(R.id.encountersCards_root);
        this.parentLayout = (CardView) rootView.findViewById(R.id.parent_layout);
        this.emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        this.loadingShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        this.imageView = (ImageView) rootView.findViewById(R.id.image);
        this.titleText = (TextView) rootView.findViewById(R.id.title);
        this.briefText = (TextView) rootView.findViewById(R.id.brief);
        this.cardStackView = (CardStackView) rootView.findViewById(R.id.encounters_stackView);
        // Permiso needs the current activity before requestPermissions below; onResume sets it
        // again.
        Permiso.getInstance().setActivity((Activity) this.context);
        if (this.context != null) {
            final HomeActivity homeActivity = (HomeActivity) this.getActivity();
            homeActivity.setupToolbar(R.drawable.ic_navigation_bar_liked_you_indicator, R.drawable.ic_navigation_bar_filter, "ENCOUNTERS");
        }
        this.setHasOptionsMenu(true);

        // Created before any permission request, so LocationPermissionHandler finds a non-null
        // client when the result arrives.
        this.locationClient = LocationServices.getFusedLocationProviderClient((Activity) context);

        final LocationRequest request = LocationRequest.create();
        // Updates are requested every 10,000 ms but no faster than every 5,000 ms, at high
        // accuracy.
        request.setInterval(10000L);
        request.setFastestInterval(5000L);

        this.locationRequest = request;
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        this.showLoading();
        // The layout manager reports swipes and rewinds to this fragment as its CardStackListener.
        this.layoutManager = new CardStackLayoutManager(this.context, this);
        this.cardStackView.setLayoutManager(this.layoutManager);
        this.cardStackView.setAdapter(this.cardAdapter);
        if (this.currentUser.getGeoPoint() != null) {
            this.loadEncounters();
            if (this.currentUser.isPrefLocationType()) {
                Permiso.getInstance().requestPermissions(new LocationPermissionHandler(this), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            }
        } else {
            this.setContentVisible(false);
            this.imageView.setImageResource(R.drawable.map);
            this.titleText.setText(R.string.loca_n_found);
            this.briefText.setText(R.string.trying_update);
            Permiso.getInstance().requestPermissions(new PermissionCallback(this), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        }
        return rootView;
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Selecting this item id becomes a back press on the host activity; the return value still
        // comes from the superclass.
        if (menuItem.getItemId() == 16908332) {
            ((Activity) this.context).onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Forwards permission results to Permiso so that the handler given to requestPermissions
     * receives them.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        super.onResume();
        Permiso.getInstance().setActivity((Activity) this.context);
    }

    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

}
