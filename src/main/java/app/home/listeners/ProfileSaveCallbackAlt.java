package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.ads.RewardedAdManager;

import java.util.Objects;

/**
 * Same behaviour as ProfileSaveCallback: preloads a rewarded ad unless one is loaded,
 * whatever the save result was.
 */
public final class ProfileSaveCallbackAlt implements SaveCallback {
  public final HomeActivity activity;

  @Override
  public final void done(ParseException parseException) {
    HomeActivity activity = this.activity;
    Objects.requireNonNull(activity);
    if (!RewardedAdManager.isRewardedAdLoaded) {
      activity.rewardedAdManager.loadAd();
    }
  }

  public ProfileSaveCallbackAlt(HomeActivity activity) {
    this.activity = activity;
  }
}
