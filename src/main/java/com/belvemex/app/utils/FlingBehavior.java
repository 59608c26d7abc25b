/*
 * AppBarLayout behavior that records the direction of the latest nested pre-scroll and uses it
 * when a nested fling arrives. onNestedPreScroll sets scrollingDown from the sign of dy.
 * onNestedFling reorients the fling velocity by that direction, looks through a SwipeRefreshLayout
 * to its first child, and inspects a RecyclerView's first attached child. It returns false without
 * delegating to the superclass.
 */
package com.belvemex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior{

    /** Tracks whether user is scrolling up or down. */
    public boolean scrollingDown;
    
    public FlingBehavior() {
        super();
    }
    
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
    	
        AppBarLayout appBar = child;
        // Make sure the velocity is negative when user scrolls up
        float velocity = velocityY;

        // Worked example: after scrolling up (scrollingDown false), velocityY 1200 becomes -1200;
        // after scrolling down, velocityY -800 becomes 800. The result is negative exactly when
        // the last pre-scroll went up.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            velocity = velocityY * -1;
        }

        // Look at the scrolling child of a SwipeRefreshLayout
        if (target instanceof SwipeRefreshLayout && velocity < 0) {        	
            // Only index 0 of the SwipeRefreshLayout is examined, and only for upward flings.
            target = ((SwipeRefreshLayout)target).getChildAt(0);
        } 

        if (target instanceof RecyclerView && velocity < 0) {
            RecyclerView recyclerView = (RecyclerView) target;

            View firstChild = recyclerView.getChildAt(0);
            // firstChild is null when the RecyclerView has no attached children, and the holder
            // lookup is skipped.
            RecyclerView.ViewHolder linearHolder = firstChild == null ? null : recyclerView.getChildViewHolder(firstChild);
            if (linearHolder != null) {
                linearHolder.getAbsoluteAdapterPosition();
            }
        }
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
        int dx, int dy, int[] consumed) {

        AppBarLayout appBar = child;
        // A dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;
    }

}
