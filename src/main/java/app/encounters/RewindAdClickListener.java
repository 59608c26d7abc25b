package app.encounters;

import android.view.View;

import app.ads.RewardedAdManager;

/**
 * Rewind button for users who are not premium: shows the rewarded ad; its reward rewinds the
 * last swiped card (RewardedAdManager).
 */
public final class RewindAdClickListener implements View.OnClickListener {
    public final RewardedAdManager rewardedAdManager;

    public RewindAdClickListener(RewardedAdManager rewardedAdManager) {
        this.rewardedAdManager = rewardedAdManager;
    }

    @Override
    public final void onClick(View view) {
        // Each click only requests the ad; nothing is rewound here.
        rewardedAdManager.showAd();
    }
}
