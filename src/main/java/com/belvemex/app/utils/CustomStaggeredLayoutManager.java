/*
 * Extends StaggeredGridLayoutManager for XML inflation. An IndexOutOfBoundsException thrown while
 * laying out children, or any exception thrown while scrolling vertically, is printed and absorbed
 * rather than propagated.
 */
package com.belvemex.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * Staggered grid layout manager that swallows layout and scroll exceptions instead of crashing
 */

public class CustomStaggeredLayoutManager extends StaggeredGridLayoutManager {
    public CustomStaggeredLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught here, so other failures still propagate. A
        // caught one ends that layout pass at the point where it threw.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
        return super.scrollVerticallyBy(dy, recycler, state);
    } catch (Exception e) {
        e.printStackTrace();             //avoid crash
        // Reports that no distance was scrolled for this step.
        return 0;
    }
}

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the predictive pre-layout pass when animating
        // item changes.
        return false;
    }
}
