/*
 * After a save completes, shows a rewarded ad through the fragment's presenter when
 * RewardedAdManager.isRewardedAdLoaded is set. Otherwise it asks the presenter to load an ad and
 * shows a not-loaded toast.
 */
package app.profile.listeners;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;
import app.ads.RewardedAdManager;
import com.belvemex.app.app.Application;
import app.util.ProfileUtils;

public final class RewardDateResetCallback implements SaveCallback {
    public final MyProfileFragment fragment;

    public RewardDateResetCallback(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void done(final ParseException myError) {
        // myError is never read, so a failed save takes the same path as a successful one.
        if (RewardedAdManager.isRewardedAdLoaded) {
            fragment.presenter.showAd();
        } else {
            fragment.presenter.loadAd();
            ProfileUtils.showStatusToast((Activity) fragment.context, Application.getInstance().getBaseContext().getString(R.string.video_ads_not_loaded), true);
        }
    }
}
