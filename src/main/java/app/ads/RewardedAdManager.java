/*
 * Loads and shows rewarded video ads and grants the reward after the ad closes. loadAd caches the
 * ad in a static field. showAd attaches a full-screen callback and shows the ad with
 * RewardListener, which only sets the static pendingReward flag. On dismissal, that flag decides
 * the reward: with a profile fragment, the profile gets 10 credits and is saved; otherwise the
 * encounters card stack rewinds its last swipe. Every dismissal or show failure clears the ad and
 * starts a new load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.belvemex.app.R;
import com.belvemex.app.modules.cardstackview.SwipeAnimationSetting;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import app.encounters.EncountersFragment;
import app.profile.listeners.CreditSaveCallback;
import app.profile.listeners.MyProfileFragment;
import app.util.ProfileUtils;

public class RewardedAdManager {
    public static boolean isRewardedAdLoaded = false;
    public Context context;
    public static RewardedAd rewardedAd;
    public EncountersFragment encountersFragment;
    public MyProfileFragment profileFragment;
    public static boolean pendingReward;

    public RewardedAdManager(Context context, MyProfileFragment profileFragment,
                             EncountersFragment encountersFragment) {
        this.context = context;
        this.profileFragment = profileFragment;
        this.encountersFragment = encountersFragment;
    }

    /**
     * Each call issues a new request and nothing blocks overlapping loads, so whichever load
     * finishes last sets rewardedAd.
     */
    public void loadAd(){
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isRewardedAdLoaded = false;
                Log.d("TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                isRewardedAdLoaded = true;
                rewardedAd = ad;
            }
        });
    }

    public void showAd(){
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is cleared and a replacement is requested before the reward is
                    // handled, so the next showAd has a fresh ad if that load succeeds.
                    rewardedAd = null;
                    isRewardedAdLoaded = false;
                    loadAd();
                    // The reward is granted only here, after dismissal. The flag is reset first,
                    // so a later dismissal without a new earned reward grants nothing.
                    if (pendingReward){
                        pendingReward = false;
                        // profileFragment decides which reward is given. When it is null,
                        // encountersFragment must be set, because its fields are used without a
                        // check.
                        if (profileFragment != null) {
                            ProfileUtils.showProgressDialog((Activity) profileFragment.context, false);
                            profileFragment.profile.addCredit(10);
                            profileFragment.profile.increment("credit_count", 1);
                            profileFragment.profile.saveInBackground(new CreditSaveCallback(profileFragment));
                        }
                        else {
                            // Rewind the last swiped card
                            SwipeAnimationSetting rewindSetting = new SwipeAnimationSetting(SwipeDirection.Right, 500,
                                    new AccelerateInterpolator());
                            // The rewind animation is set on the layout manager before rewind is
                            // called, so the returning card moves right with this 500 ms
                            // accelerating setting.
                            encountersFragment.layoutManager.setting.rewindAnimationSetting = rewindSetting;
                            encountersFragment.cardStackView.rewind();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedAd = null;
                    isRewardedAdLoaded = false;
                    loadAd();
                    ProfileUtils.showStatusToast((Activity) context, context.getString(R.string.video_ads_failed_loaded), true);
                }

                @Override
                public void onAdImpression() {
                    // Called when ad impression is recorded.
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                }

                @Override
                public void onAdClicked() {
                    // Called when ad is clicked.
                }
            });
            // context must be an Activity; the casts here and in the error toasts fail otherwise.
            rewardedAd.show((Activity) context, RewardListener.INSTANCE);
        }
        else {
            ProfileUtils.showStatusToast((Activity) context, context.getString(R.string.error_ocurred), true);
        }
    }
}
