package app.home.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import app.ads.RewardedAdManager;

import java.util.Objects;

/**
 * After a save finishes, saves the profile again unless a rewarded ad is loaded. The outcome of
 * the finished save is not checked.
 */
public final class ProfileSaveCallback implements SaveCallback {
  public final HomeActivity activity;

  @Override
  public final void done(Throwable e) {
    ParseException parseException = (ParseException) e;
    HomeActivity activity = this.activity;
    Objects.requireNonNull(activity);
    if (!RewardedAdManager.isRewardedAdLoaded) {
      activity.profileSaver.save();
    }
  }

  public ProfileSaveCallback(HomeActivity activity) {
    this.activity = activity;
  }
}
