package app.adapters;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.belvemex.app.modules.cardstackview.SwipeAnimationSetting;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import app.encounters.EncountersFragment;

/**
 * Like (Right) or dislike (pass, Left) button for an encounter card; swipes the top card in the
 * given direction with an animation.
 */
public final class SwipeCardClickListener implements View.OnClickListener {
  public final EncounterAdapter owner;
  public final SwipeDirection direction;

  @Override public final void onClick(View v) {
    EncounterAdapter adapter = this.owner;


    // The fragment's layout manager and card stack view must already exist when a click arrives.
    EncountersFragment fragment = adapter.fragment;

    // slide card
    SwipeDirection direction = this.direction;
    // Creates an interpolator that is never used.
    new AccelerateInterpolator();

    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    // Swipe animation length in milliseconds.
    int duration = 500;
    // A new setting is built on every click, so each swipe uses this button's direction even if
    // the other button set one before.
    SwipeAnimationSetting setting = new SwipeAnimationSetting(direction, duration, interpolator);

    // The setting must be stored on the layout manager before swipe(), which reads it to animate.
    fragment.layoutManager.setting.swipeAnimationSetting = setting;
    fragment.cardStackView.swipe();

  }

  /**
   * One listener per button; its direction is fixed here.
   */
  public SwipeCardClickListener(EncounterAdapter encounterAdapter, SwipeDirection direction) {
    this.owner = encounterAdapter;
    this.direction = direction;
  }
}
