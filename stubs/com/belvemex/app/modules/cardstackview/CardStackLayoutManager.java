// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): lays out the cards from the top position on, the top card over the next ones, each filling
// the view; keeps the top position and the swipe / rewind settings; moving the top position (a
// swipe, a rewind) tells the listener.
package com.belvemex.app.modules.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private static final int VISIBLE_COUNT = 3;

    public static final class State {
        /** Adapter position of the card on top: the number of cards swiped so far. */
        public int topPosition;
    }

    public static final class Setting {
        public SwipeAnimationSetting swipeAnimationSetting;
        public SwipeAnimationSetting rewindAnimationSetting;
    }

    public final State state = new State();
    public final Setting setting = new Setting();
    final CardStackListener listener;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(state.topPosition + VISIBLE_COUNT, layoutState.getItemCount());
        // The deepest card first, so the top card is drawn over the others.
        for (int position = last - 1; position >= state.topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            card.setTranslationX(0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    /** A position after the top swipes the top card, one before it rewinds. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State layoutState, int position) {
        if (position > state.topPosition && state.topPosition < getItemCount()) {
            swipe(setting.swipeAnimationSetting.direction);
        } else if (position < state.topPosition && position >= 0) {
            state.topPosition--;
            requestLayout();
            listener.onCardRewound();
        }
    }

    /**
     * Moves the top position at once, with no swipe animation, unlike the library, which animates
     * the card off before telling the listener.
     */
    void swipe(SwipeDirection direction) {
        state.topPosition++;
        requestLayout();
        listener.onCardSwiped(direction);
    }
}
