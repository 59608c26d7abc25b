package app.adapters;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.belvemex.app.modules.cardstackview.SwipeAnimationSetting;
import com.belvemex.app.modules.cardstackview.SwipeDirection;

import app.encounters.EncountersFragment;

/**
 * Dislike (pass) button for an encounter card; swipes the top card left with an animation.
 */
public final class SlideLeftClickListener implements View.OnClickListener {
  public final EncounterAdapter owner;

  @Override public final void onClick(View v) {
    EncounterAdapter adapter = this.owner;
    EncountersFragment fragment = adapter.fragment;

    // slide card
    SwipeDirection direction = SwipeDirection.Left;
    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    // Swipe animation length in milliseconds.
    int duration = 500;
    SwipeAnimationSetting setting = new SwipeAnimationSetting(direction, duration, interpolator);

    // The setting must be stored on the layout manager before swipe(), which reads it to animate.
    fragment.layoutManager.setting.swipeAnimationSetting = setting;
    fragment.cardStackView.swipe();
  }

  public SlideLeftClickListener(EncounterAdapter encounterAdapter) {
    this.owner = encounterAdapter;
  }
}
