package com.belvemex.app.utils;

/**
 * Fast scroller for a RecyclerView: only the interface its adapters implement.
 */
public class RecyclerViewFastScroller {

    /** Gives the label shown in the scroller bubble for a position. */
    public interface SectionNameProvider {
        String getSectionName(int position);
    }
}
