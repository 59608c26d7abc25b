// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): what the stack tells its owner. This stand-in calls only onCardSwiped and onCardRewound;
// the others are kept for the app's (empty) overrides.
package com.belvemex.app.modules.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The top card is being dragged; ratio is how far, from 0 to 1 (1 = far enough to swipe). */
    void onCardDragging(SwipeDirection direction, float ratio);

    /** The top card left the stack; the stack's top position already points past it. */
    void onCardSwiped(SwipeDirection direction);

    /** The last swiped card came back; the top position points at it again. */
    void onCardRewound();

    /** A drag ended short of a swipe; the card went back. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
