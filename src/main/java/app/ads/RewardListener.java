/*
 * A shared listener that only sets RewardedAdManager.pendingReward when the SDK reports an earned
 * reward; the reward's amount and type do not change the result.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    public static final RewardListener INSTANCE = new RewardListener();

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdManager.pendingReward = true;
        rewardItem.getAmount();
        rewardItem.getType();
    }
}
