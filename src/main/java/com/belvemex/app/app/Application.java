/*
 * Sets up process-wide state once at start: a static handle to the application, Parse with its
 * model subclasses and server settings, the emoji and ad SDKs, a tracker of the last resumed
 * activity, and a timer that refreshes the signed-in user's online status. Other code reaches this
 * state through getInstance(). For example, ActivityNavigator.onUserLiked falls back on
 * currentActivity when it is given a context that is not an activity, and DialogHelper.getString
 * reads resources through it.
 */
package com.belvemex.app.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belvemex.app.R;
import com.google.android.gms.ads.MobileAds;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.util.Timer;
import java.util.TimerTask;

import app.ads.AppOpenAdManager;
import app.model.ActivityRecord;
import app.model.AppUser;
import app.model.AutoMessage;
import app.model.Connection;
import app.model.DeletedUser;
import app.model.Message;
import app.model.Report;
import app.model.Support;
import app.startup.AppConstants;
import app.startup.AppStartCallback;
import app.startup.LastOnlineUpdater;

/**
 * The app's process: connects Parse to the configured server, registers the model classes,
 * installs the emoji set, keeps the foreground activity and the signed-in user's lastOnline current.
 */
public class Application extends android.app.Application {
    /**
     * Set in onCreate, so getInstance() returns null until the process's Application.onCreate has
     * run.
     */
    private static Application instance;

    public Resources resources;
    public Context context;
    /** The activity in the foreground, or the last one that was. */
    public Activity currentActivity;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        resources = getResources();

        // The subclasses are registered before Parse.initialize, so query results and the cached
        // current user come back as these types. The casts to AppUser elsewhere in the app depend
        // on this.
        ParseObject.registerSubclass(AppUser.class);
        ParseObject.registerSubclass(AutoMessage.class);
        ParseObject.registerSubclass(Connection.class);
        ParseObject.registerSubclass(DeletedUser.class);
        // The like records: the class of the Parse class "Follow".
        ParseObject.registerSubclass(ActivityRecord.class);
        ParseObject.registerSubclass(Message.class);
        ParseObject.registerSubclass(Report.class);
        ParseObject.registerSubclass(Support.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());

        EmojiManager.install(new GoogleEmojiProvider());
        MobileAds.initialize(this, AppStartCallback.INSTANCE);
        new AppOpenAdManager(this);
        AppOpenAdManager.loadAd();
        // Only onActivityResumed does anything, so currentActivity keeps the last resumed activity
        // even after it is paused, stopped or destroyed.
        registerActivityLifecycleCallbacks(new ForegroundActivityTracker());
        // The true flag makes this a daemon timer, so it does not keep the process alive. The
        // first run comes one minute after start, then it runs once every minute.
        new Timer(true).schedule(new OnlineStatusTask(), AppConstants.oneMinuteMs, AppConstants.oneMinuteMs);
    }

    /** Every minute, hands the signed-in user to LastOnlineUpdater on the main thread. */
    public final class OnlineStatusTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the timer's own background thread. The cast relies on AppUser being
            // registered as the user subclass.
            AppUser user = (AppUser) ParseUser.getCurrentUser();
            if (user != null) {
                // The work is posted to the main looper so LastOnlineUpdater runs on the UI
                // thread. The task itself (this) is passed along with the user.
                new Handler(Looper.getMainLooper()).post(new LastOnlineUpdater(this, user));
            }
        }
    }

    private final class ForegroundActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume overwrites the field, so it holds whichever activity resumed most
            // recently.
            currentActivity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
