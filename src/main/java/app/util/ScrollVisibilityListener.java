/*
 * Shows or hides three views as a NestedScrollView scrolls. They are visible only at the very top
 * and hidden once the view is scrolled down or reaches the bottom. Three independent checks run in
 * order on every scroll change, so a later check overrides an earlier one when several match.
 */
package app.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NestedScrollView scrollView;
    public final View targetView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;

    @Override
    public final void onScrollChanged() {
        ScrollVisibilityListener scrollVisibilityListener = this;
        NestedScrollView scrollView = scrollVisibilityListener.scrollView;
        View targetView = scrollVisibilityListener.targetView;
        LinearLayout firstLayout = scrollVisibilityListener.firstLayout;
        LinearLayout secondLayout = scrollVisibilityListener.secondLayout;
        // A NestedScrollView hosts a single direct child, so the last child is that scrolled
        // content.
        View content = scrollView.getChildAt(scrollView.getChildCount() + -1);
        int scrollY = scrollView.getScrollY();
        int bottom = content.getBottom();
        int height = scrollView.getHeight();
        // Remaining distance to the bottom of the content
        int remainingScroll = bottom - (scrollView.getScrollY() + height);
        // Example: with content bottom 2000, height 800 and scrollY 1200, remainingScroll is 0,
        // which is the bottom case; content shorter than the view gives a negative value, which no
        // check matches.
        if (scrollY > 0) {
            targetView.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
        }
        if (scrollY == 0) {
            targetView.setVisibility(View.VISIBLE);
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
        }
        // This check runs last, so when top and bottom coincide, as with content exactly as tall
        // as the view, the views end up hidden.
        if (remainingScroll == 0) {
            targetView.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
        }
    }

    public ScrollVisibilityListener(NestedScrollView scrollView, View targetView, LinearLayout firstLayout, LinearLayout secondLayout) {
        this.scrollView = scrollView;
        this.targetView = targetView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }
}
