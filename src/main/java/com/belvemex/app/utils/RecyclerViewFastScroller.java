package com.belvemex.app.utils;

import android.animation.Animator;
import android.view.View;

/**
 * Fast scroller for a RecyclerView: the interface its adapters implement and the bubble state.
 */
public class RecyclerViewFastScroller {

    /** The bubble that shows the section name, and the animator hiding it while one runs. */
    public View bubble;
    public Animator currentAnimator;

    /** Gives the label shown in the scroller bubble for a position. */
    public interface SectionNameProvider {
        /**
         * Called with an adapter position; the returned string is the bubble's whole text.
         */
        String getSectionName(int position);
    }
}
