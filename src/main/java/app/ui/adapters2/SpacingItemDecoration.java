/*
 * Item decoration that surrounds every RecyclerView item with the same spacing on all four sides,
 * read from a dimension resource.
 */
package app.ui.adapters2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public SpacingItemDecoration(Context context, int spacingResId) {
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.set(0, 0, 0, 0);
        int i = this.spacing;
        // Neighbouring offsets add up: with spacing 8px, items sit 16px apart and 8px from the
        // list edges.
        rect.set(i, i, i, i);
    }
}
