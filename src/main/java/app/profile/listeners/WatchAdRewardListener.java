/*
 * Limits rewarded ads to three per day, using the profile's reward_date (a dd-MM-yyyy string) and
 * its credit_count. If the stored date is today and the count is under three, the presenter shows
 * a loaded ad, or starts loading one and shows a toast. At three or more, a limit toast appears. A
 * missing or older date is replaced with today and the count is set to zero. The change is saved
 * through saveEventually, and no ad plays on that click.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import app.ads.RewardedAdManager;
import app.util.ProfileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WatchAdRewardListener implements View.OnClickListener {
  private final MyProfileFragment profileScreen;

  public WatchAdRewardListener(MyProfileFragment profileScreen) {
    this.profileScreen = profileScreen;
  }

  @Override
  public final void onClick(View v) {
    SimpleDateFormat rewardDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    if (profileScreen.profile.getRewardDate() != null) {
      if (profileScreen.profile.getRewardDate().equals(rewardDateFormat.format(new Date()))) {
        // With credit_count at 2 an ad can still run; at 3 the daily limit toast shows.
        if (profileScreen.profile.getInt("credit_count") < 3) {
          if (RewardedAdManager.isRewardedAdLoaded) {
            profileScreen.presenter.showAd();
          } else {
            profileScreen.presenter.loadAd();
            ProfileUtils.showStatusToast((Activity) profileScreen.context,
                Application.getInstance().getBaseContext().getString(R.string.video_ads_not_loaded), true);
          }
        } else {
          Toast.makeText(profileScreen.context, "You can only see 3 ads daily.", Toast.LENGTH_SHORT).show();
        }
      } else {
        profileScreen.profile.put("reward_date", rewardDateFormat.format(new Date()));
        profileScreen.profile.setCreditCount(0);
        profileScreen.profile.saveEventually(new RewardDateResetCallback(profileScreen));
      }
    } else {
      profileScreen.profile.put("reward_date", rewardDateFormat.format(new Date()));
      profileScreen.profile.setCreditCount(0);
      profileScreen.profile.saveEventually(new RewardDateInitCallback(profileScreen));
    }
  }
}
