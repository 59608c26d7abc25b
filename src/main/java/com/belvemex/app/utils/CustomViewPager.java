/*
 * ViewPager whose swiping stays off until setPagingEnabled(true) is called. While disabled, it
 * neither intercepts nor handles touches, so gestures stay with child views and pages change only
 * through calls such as setCurrentItem.
 */
package com.belvemex.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance, including those inflated from XML, starts with paging disabled.
        this.pagingEnabled = false;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Never stealing the gesture leaves it with the pager's children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /*
    Set viewPager swipe disabled/enabled
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
