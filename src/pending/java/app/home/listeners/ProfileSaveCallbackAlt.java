package app.home.listeners;

import com.parse.ParseException;
import com.parse.SaveCallback;
import app.ads.RewardedAdManager;

import java.util.Objects;

/**
 * Same behaviour as ProfileSaveCallback: saves the profile again unless a rewarded ad is loaded,
 * whatever the save result was.
 */
public final class ProfileSaveCallbackAlt implements SaveCallback {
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

  public ProfileSaveCallbackAlt(HomeActivity activity) {
    this.activity = activity;
  }
}
