/*
 * Ends the fast scroller's bubble animation the same way whether the animation is cancelled or
 * runs to completion. In both cases the bubble is hidden and the scroller's current animator is
 * cleared.
 */
package app.ui.adapters2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belvemex.app.utils.RecyclerViewFastScroller;

public class ScrollerHideAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerViewFastScroller scroller;
    public ScrollerHideAnimatorListener(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    /**
     * Animator.cancel calls onAnimationCancel and then onAnimationEnd, so this runs twice on a
     * cancel; both steps give the same result when repeated.
     */
    private void cleanupAnimation() {
        // Invisible, not gone, so the bubble still takes up layout space while hidden.
        this.scroller.bubble.setVisibility(View.INVISIBLE);
        // Drops the scroller's reference to the animator that just stopped.
        this.scroller.currentAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        cleanupAnimation();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        cleanupAnimation();
    }
}
