/*
 * StaggeredGridLayoutManager that can be built from a span count and orientation or from XML
 * attributes. It logs an IndexOutOfBoundsException thrown while laying out children and carries
 * on, and it opts out of predictive item animations.
 */
package com.belvemex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * Staggered grid layout manager that logs layout index errors instead of crashing
 */

public class StaggeredGridLayoutManagerWrapper extends StaggeredGridLayoutManager {

    public StaggeredGridLayoutManagerWrapper(int spans, int orientation) {
        super(spans, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this fixed message is logged, so the exception's own text and stack trace are
            // lost. Layout stops where the exception was thrown.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }


    public StaggeredGridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False makes RecyclerView run no predictive pre-layout pass for item animations.
        return false;
    }
}
