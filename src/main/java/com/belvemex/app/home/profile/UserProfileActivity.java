/*
 * Loads the user named by the "userId" extra in the background, then showUser fills the photo,
 * name, distance, about text and detail rows. The spinner hides whichever way the load ends; a
 * failed load shows only a toast, because the scroll view is made visible only in showUser. When
 * "ownProfile" is false, which is also the case when that extra is absent, showUser goes on to
 * wire the like, actions, block or unblock, favorite and first-message controls. It then looks up
 * the VISITOR connection for the visit.
 */
package com.belvemex.app.home.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.belvemex.app.R;
import com.parse.GetCallback;
import com.parse.ParseException;

import java.util.Collections;
import java.util.Locale;

import app.model.AppUser;
import app.model.Connection;
import app.util.ButtonEnableWatcher;
import app.util.FavoriteClickListener;
import app.util.LikeUserOnClick;
import app.util.OpenPhotoViewerOnClick;
import app.util.ProfileUtils;
import app.util.RemoveFavoriteOnClick;
import app.util.SendTextClickListener;
import app.util.SetVisitorCallback;
import app.util.UnblockUserOnClick;
import client.app.core.widget.dialog.UserActionsDialog;

/**
 * A user's profile: another user's, or the signed-in user's own preview (no actions, no visit).
 * Opening someone else's profile records a visit.
 */
public class UserProfileActivity extends AppCompatActivity {
    /**
     * Parse object id of the user to show, passed unchanged to the background query in onCreate.
     */
    public static final String EXTRA_USER_ID = "userId";
    /**
     * Boolean extra read with a default of false, so an intent without it opens the profile as
     * someone else's, with actions and a recorded visit.
     */
    public static final String EXTRA_OWN_PROFILE = "ownProfile";

    /**
     * Signed-in user, read once in onCreate and used for the distance, the block list, like,
     * favorite, message and the visit record.
     */
    public AppUser currentUser;
    /**
     * Set only by showUser when the load succeeds, and null until then.
     */
    public AppUser user;
    public boolean ownProfile;

    public ProgressBar loadingView;
    public NestedScrollView scrollView;
    public ImageView photoView;
    public TextView nameText, distanceText, aboutText;
    public LinearLayout detailsLayout, buttonsLayout, messageLayout, blockControls;
    public ImageView likeButton, actionsButton, reportIcon, blockIcon;
    public AppCompatButton favoriteButton, reportButton, blockButton;
    public AppCompatEditText messageInput;
    public ImageButton sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingView = findViewById(R.id.loading);
        scrollView = findViewById(R.id.profile_scroll);
        photoView = findViewById(R.id.profile_photo);
        nameText = findViewById(R.id.profile_name);
        distanceText = findViewById(R.id.profile_distance);
        aboutText = findViewById(R.id.profile_about);
        detailsLayout = findViewById(R.id.profile_details);
        buttonsLayout = findViewById(R.id.profile_buttons);
        messageLayout = findViewById(R.id.profile_message_layout);
        likeButton = findViewById(R.id.profile_like);
        actionsButton = findViewById(R.id.profile_actions);
        favoriteButton = findViewById(R.id.profile_favorite);
        messageInput = findViewById(R.id.profile_message_input);
        sendButton = findViewById(R.id.profile_message_send);
        blockControls = findViewById(R.id.profile_block_controls);
        reportIcon = findViewById(R.id.profile_report_icon);
        reportButton = findViewById(R.id.profile_report);
        blockIcon = findViewById(R.id.profile_block_icon);
        blockButton = findViewById(R.id.profile_block);
        // Kept hidden until showUser knows the profile belongs to another user, so neither the
        // loading state nor the own preview shows it.
        actionsButton.setVisibility(View.GONE);

        currentUser = AppUser.getCurrent();
        ownProfile = getIntent().getBooleanExtra(EXTRA_OWN_PROFILE, false);
        AppUser.query().getInBackground(getIntent().getStringExtra(EXTRA_USER_ID), new GetCallback<AppUser>() {
            @Override
            public void done(AppUser appUser, ParseException e) {
                // Runs on both outcomes, so the spinner never stays up after the query answers.
                loadingView.setVisibility(View.GONE);
                if (e == null) {
                    showUser(appUser);
                } else {
                    ProfileUtils.showStatusToast(UserProfileActivity.this, e.getLocalizedMessage(), true);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** Fills the screen; for another user also wires the actions and records the visit. */
    public void showUser(AppUser appUser) {
        user = appUser;
        scrollView.setVisibility(View.VISIBLE);
        ProfileUtils.loadProfileImageSimple(user, photoView);
        photoView.setOnClickListener(new OpenPhotoViewerOnClick(user, this));
        if (user.getBirthday() != null) {
            // Joins the display name and the age from the birthday, e.g. "Amina, 27"; without a
            // birthday only the name is shown.
            nameText.setText(String.format("%s, %s", user.getDisplayName(), ProfileUtils.getAge(user.getBirthday())));
        } else {
            nameText.setText(user.getDisplayName());
        }
        // Same rule as the nearby grid: both users' privacy settings must allow the distance.
        if (!ownProfile && user.getGeoPoint() != null && currentUser.getGeoPoint() != null
                && currentUser.isDistanceHidden() && user.isDistanceHidden()) {
            distanceText.setVisibility(View.VISIBLE);
            // Locale.US keeps a dot as the decimal separator on any device locale; e.g. 3.456 km
            // is shown as "3.46 km".
            distanceText.setText(String.format(Locale.US, "%.2f km",
                    user.getGeoPoint().distanceInKilometersTo(currentUser.getGeoPoint())));
        }
        aboutText.setText(user.getAboutMe());
        // Each call appends one row to detailsLayout, so the order of these calls is the order on
        // screen.
        addDetail(R.string.profile_location, ProfileUtils.getCityName(user));
        addDetail(R.string.profile_nationality, ProfileUtils.getNationalityLabel(user));
        addDetail(R.string.profile_sect, ProfileUtils.getSectLabel(user));
        addDetail(R.string.profile_height, ProfileUtils.getHeightLabel(user));
        addDetail(R.string.profile_disability, ProfileUtils.getDisabilityLabel(user));
        addDetail(R.string.profile_complexion, ProfileUtils.getSkinToneLabel(user));
        addDetail(R.string.profile_hijab, ProfileUtils.getStrictnessLabel(user));
        addDetail(R.string.profile_prayer, ProfileUtils.getPrayerLabel(user));
        addDetail(R.string.profile_halal_food, ProfileUtils.getHalalPreferenceLabel(user));
        addDetail(R.string.profile_education, ProfileUtils.getEducationLabel(user));
        addDetail(R.string.profile_profession, ProfileUtils.getProfessionLabel(user));
        addDetail(R.string.profile_relationship, ProfileUtils.getMaritalStatusLabel(user));
        addDetail(R.string.profile_marriage_plan, ProfileUtils.getMarriagePlanLabel(user));
        addDetail(R.string.profile_income, ProfileUtils.getIncomeLabel(user));
        // The own preview stops here: no buttons, no favorite or message lookups and no visit
        // query.
        if (ownProfile) {
            return;
        }

        buttonsLayout.setVisibility(View.VISIBLE);
        actionsButton.setVisibility(View.VISIBLE);
        likeButton.setOnClickListener(new LikeUserOnClick(currentUser, user, this, likeButton));
        actionsButton.setOnClickListener(view -> new UserActionsDialog(this, user).show());
        // Only a user in the signed-in user's block list gets the unblock controls; otherwise
        // blockControls keeps its layout visibility.
        if (isBlocked()) {
            // The report button unblocks; once unblocked, it and the block button open the report screen.
            blockControls.setVisibility(View.VISIBLE);
            reportIcon.setVisibility(View.GONE);
            blockIcon.setVisibility(View.GONE);
            blockButton.setVisibility(View.GONE);
            reportButton.setText(R.string.unblock);
            View.OnClickListener report = view -> startActivity(new Intent(this, ReportBlockActivity.class).putExtra("userObject", user));
            UnblockUserOnClick unblock = new UnblockUserOnClick(currentUser, Collections.singletonList(user), false,
                    blockIcon, blockButton, reportIcon, reportButton, this);
            // The first tap runs the unblock and then swaps this listener for the report one, so
            // every later tap opens the report screen.
            reportButton.setOnClickListener(view -> {
                unblock.onClick(view);
                reportButton.setOnClickListener(report);
            });
            blockButton.setOnClickListener(report);
        }
        // Until this lookup answers, this screen has set no listener on favoriteButton. onSuccess
        // passes on the found connection so that removal acts on that record, and an error leaves
        // the button as it is.
        Connection.findFavorite(user, new Connection.FavoriteListener() {
            @Override
            public void onSuccess(Connection connection) {
                favoriteButton.setText(R.string.favorited);
                favoriteButton.setOnClickListener(new RemoveFavoriteOnClick(favoriteButton, UserProfileActivity.this, connection));
            }

            @Override
            public void onEmpty() {
                favoriteButton.setOnClickListener(new FavoriteClickListener(favoriteButton, UserProfileActivity.this, currentUser, user));
            }

            @Override
            public void onError(ParseException e) {
            }
        });
        // The first-message box shows only while the two users have no conversation.
        Connection.checkMessaged(user, new Connection.ConnectionCheckListener() {
            @Override
            public void onResult(boolean hasData) {
                // An existing conversation (hasData true) hides the box; none shows it.
                messageLayout.setVisibility(hasData ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(ParseException e) {
            }
        });
        messageInput.addTextChangedListener(new ButtonEnableWatcher(sendButton));
        // Gets messageLayout along with the input, so the listener can act on the box after
        // sending.
        sendButton.setOnClickListener(new SendTextClickListener(messageInput, this, messageLayout, currentUser, user));

        // Looks for an existing VISITOR connection from the signed-in user to this user;
        // SetVisitorCallback receives the first match or the query's error.
        Connection.query()
                .whereEqualTo("fromUser", currentUser)
                .whereEqualTo("toUser", user)
                .whereEqualTo("type", "VISITOR")
                .getFirstInBackground(new SetVisitorCallback(currentUser, user));
    }

    /**
     * Compares object ids rather than instances, so a separately fetched copy of the same user
     * still matches. A null block list counts as not blocked.
     */
    private boolean isBlocked() {
        if (currentUser.getBlockedUsers() != null) {
            for (AppUser blocked : currentUser.getBlockedUsers()) {
                if (blocked.getObjectId().equals(user.getObjectId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addDetail(int labelRes, String value) {
        // Inflated with detailsLayout as parent so it takes that layout's params, but not attached
        // (false), because addView attaches it on the next line.
        View row = LayoutInflater.from(this).inflate(R.layout.item_profile_detail, detailsLayout, false);
        ((TextView) row.findViewById(R.id.detail_label)).setText(labelRes);
        ((TextView) row.findViewById(R.id.detail_value)).setText(value);
        detailsLayout.addView(row);
    }
}
