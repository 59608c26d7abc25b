// Stand-in for the card stack widget the app vendored (yuyakaido CardStackView 2.3.x, not served
// here): a RecyclerView showing the adapter's items as a stack (with CardStackLayoutManager). A drag
// sideways past a quarter of the width swipes the top card; swipe() and rewind() do it from code.
package com.belvemex.app.modules.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    private float downX;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Swipes the top card the way the manager's swipe setting says. */
    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).state.topPosition + 1);
        }
    }

    /** Brings back the last swiped card. */
    public void rewind() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).state.topPosition - 1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        // A sideways move takes the gesture from the card's own views (a tap stays theirs).
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getLayoutManager() instanceof CardStackLayoutManager) || getChildCount() == 0) {
            return false;
        }
        CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        View top = getChildAt(getChildCount() - 1);
        float dx = event.getX() - downX;
        SwipeDirection direction = dx < 0 ? SwipeDirection.Left : SwipeDirection.Right;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The card follows the finger, but onCardDragging is never called, unlike the
                // library, which reports every drag move.
                top.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                top.setTranslationX(0);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) * 4 >= getWidth()) {
                    manager.swipe(direction);
                }
                return true;
            default:
                return true;
        }
    }
}
