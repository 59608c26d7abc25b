package com.belvemex.app.home.encounters;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.app.R;
import com.parse.GetCallback;
import com.parse.ParseException;

import app.encounters.BackClickListener;
import app.encounters.MatchCheckCallback;
import app.encounters.OpenChatClickListener;
import app.encounters.MatchPhotoClickListener;
import app.encounters.SayHelloClickListener;
import app.model.ActivityRecord;
import app.model.AppUser;
import app.util.ProfileUtils;

/**
 * The match screen, shown when a like meets a like from the other side: both photos, a greeting
 * to send, the chat, or back to swiping.
 */
public class MutualAttractionActivity extends AppCompatActivity {

    /** The objectId of the matched user. */
    public static final String EXTRA_USER_ID = "user_id";

    public AppUser currentUser;
    public AppUser matchUser;
    /** The say-hello button; ActivityNavigator.sendMessage hides it once the greeting is sent. */
    public View sayHelloButton;
    public ImageView currentUserPhoto;
    public ImageView matchUserPhoto;
    public TextView titleText;
    public View chatButton;

    /**
     * Opens the match screen when likedUser had liked currentUser, whose like was just saved; the
     * other side's like is then seen (it leaves the liked-you list).
     */
    public static void openIfMatched(Activity activity, AppUser currentUser, AppUser likedUser) {
        // This looks for a like from likedUser to currentUser. Only an existing like from that
        // side opens the match screen.
        ActivityRecord.getQuery()
                .whereEqualTo("from_user", likedUser)
                .whereEqualTo("to_user", currentUser)
                .whereEqualTo("liked", true)
                .getFirstInBackground(new MatchCheckCallback(activity, likedUser));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_attraction);
        currentUser = AppUser.getCurrent();
        currentUserPhoto = findViewById(R.id.current_user_photo);
        matchUserPhoto = findViewById(R.id.match_user_photo);
        titleText = findViewById(R.id.match_title);
        sayHelloButton = findViewById(R.id.say_hello);
        chatButton = findViewById(R.id.open_chat);
        // Back and keep swiping both use the same listener, so they behave the same.
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.keep_swiping).setOnClickListener(new BackClickListener(this));
        ProfileUtils.loadProfileImageAlt(currentUser, currentUserPhoto);
        // The matched user is fetched by the objectId from EXTRA_USER_ID; the screen waits for it.
        AppUser.query().getInBackground(getIntent().getStringExtra(EXTRA_USER_ID), new MatchCallback(this));
    }

    /** Shows the matched user once fetched and enables the actions on them. */
    public static final class MatchCallback implements GetCallback<AppUser> {
        public final MutualAttractionActivity activity;

        public MatchCallback(MutualAttractionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void done(AppUser user, ParseException e) {
            // Without the matched user there is nothing to show, so the screen closes.
            if (e != null) {
                activity.finish();
                return;
            }
            // matchUser is set before the listeners, so no action can run on a null matchUser.
            activity.matchUser = user;
            // The title fills the matched user's "name" into the mutual_attraction_title format.
            activity.titleText.setText(activity.getString(R.string.mutual_attraction_title, user.getString("name")));
            ProfileUtils.loadProfileImageAlt(user, activity.matchUserPhoto);
            // The actions are wired only here, after the fetch. Taps before that do nothing.
            activity.matchUserPhoto.setOnClickListener(new MatchPhotoClickListener(this));
            activity.chatButton.setOnClickListener(new OpenChatClickListener(this));
            activity.sayHelloButton.setOnClickListener(new SayHelloClickListener(this));
        }
    }
}
