/*
 * Rewinds the card stack by one card with a downward, 300 ms, decelerating animation. The click
 * stores that animation as the layout manager's rewind setting, then smooth-scrolls the stack back
 * one position.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.belvemex.app.modules.cardstackview.CardStackLayoutManager;
import com.belvemex.app.modules.cardstackview.CardStackView;
import com.belvemex.app.modules.cardstackview.SwipeAnimationSetting;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import java.util.Objects;

public final class CardSwipeClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  public final CardStackLayoutManager layoutManager;
  public final CardStackView cardStackView;

  @Override
  public final void onClick(View view) {
    HomeActivity activity = this.activity;
    CardStackLayoutManager layoutManager = this.layoutManager;
    RecyclerView cardStackView = this.cardStackView;
    Objects.requireNonNull(activity);
    SwipeDirection direction = SwipeDirection.Bottom;
    new DecelerateInterpolator();
    DecelerateInterpolator interpolator = new DecelerateInterpolator();
    SwipeAnimationSetting setting = new SwipeAnimationSetting(direction, 300, interpolator);
    // Written on every click, replacing any earlier rewind setting on this manager.
    layoutManager.setting.rewindAnimationSetting = setting;
    // If the view's layout manager is of another type, nothing scrolls, though the setting above
    // is still written.
    if (cardStackView.getLayoutManager() instanceof CardStackLayoutManager) {
      // Moves to the card before the top one; for example, a topPosition of 4 scrolls to position
      // 3.
      cardStackView.smoothScrollToPosition(((CardStackLayoutManager) cardStackView.getLayoutManager()).state.topPosition - 1);
    }
  }

  public CardSwipeClickListener(HomeActivity activity, CardStackLayoutManager layoutManager, CardStackView cardStackView) {
    this.activity = activity;
    this.layoutManager = layoutManager;
    this.cardStackView = cardStackView;
  }
}
