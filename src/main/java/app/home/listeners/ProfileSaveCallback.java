package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import com.parse.ParseException;
import com.parse.SaveCallback;
import app.ads.RewardedAdManager;

import java.util.Objects;

/**
 * After a save finishes, preloads a rewarded ad unless one is loaded. The outcome of
 * the finished save is not checked.
 */
public final class ProfileSaveCallback implements SaveCallback {
  public final HomeActivity activity;

  @Override
  public final void done(ParseException parseException) {
    HomeActivity activity = this.activity;
    Objects.requireNonNull(activity);
    if (!RewardedAdManager.isRewardedAdLoaded) {
      activity.rewardedAdManager.loadAd();
    }
  }

  public ProfileSaveCallback(HomeActivity activity) {
    this.activity = activity;
  }
}
