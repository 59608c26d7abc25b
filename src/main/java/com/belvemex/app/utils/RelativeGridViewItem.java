/*
 * RelativeLayout that measures itself square by passing its width spec as the height spec too.
 */
package com.belvemex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeGridViewItem extends RelativeLayout {

    public RelativeGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Override method onmeasure to make component square
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact width of 300 px yields a measured height of 300 px, whatever
        // height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
