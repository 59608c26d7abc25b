package app.profile.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;

import app.ads.RewardedAdManager;
import app.util.ProfileUtils;

/**
 * Runs after a save; shows the rewarded ad if one is loaded, otherwise starts a load and shows a
 * toast.
 */
public final class RewardDateInitCallback implements SaveCallback {

    public final MyProfileFragment fragment;
    public RewardDateInitCallback(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override
    public final void done(ParseException parseException) {
        // The ad step runs whatever the save's outcome, since parseException is not read.
        MyProfileFragment myProfileFragment = this.fragment;
        // The loaded flag is static and shared, so it reflects the most recent load across
        // screens.
        if (RewardedAdManager.isRewardedAdLoaded) {
            myProfileFragment.presenter.showAd();
        } else {
            myProfileFragment.presenter.loadAd();
            // The toast text comes from the application context, but the cast still requires
            // fragment.context to be an Activity.
            ProfileUtils.showStatusToast((Activity) myProfileFragment.context, Application.getInstance().getBaseContext().getString(R.string.video_ads_not_loaded), true);
        }
    }
}
