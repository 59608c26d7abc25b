// Stand-in for the range seek bar the app vendored (Jay-Goo RangeSeekBar 3.x, not served here): a
// bar over [min, max] with one thumb (mode 1) or two (mode 2). A touch moves the nearer thumb to
// the touched value (the left one never past the right one) and tells the listener.
package com.belvemex.app.modules.rangeBarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.modules.rangeBarView.RangeSeekBarListener;

public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = SEEKBAR_MODE_RANGE;
    private float min = 0f, max = 100f, leftValue = 0f, rightValue = 100f;
    private boolean touchingLeft;
    private RangeSeekBarListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setSelectedValues(leftValue, rightValue);
    }

    /** Both values of a range bar, kept inside the range and in order. */
    public void setSelectedValues(float left, float right) {
        rightValue = clamp(right);
        leftValue = Math.min(clamp(left), rightValue);
        changed(false);
    }

    /** The value of a single-thumb bar. */
    public void setValue(float value) {
        setSelectedValues(value, max);
    }

    /** The stand-in draws no tick marks. */
    public void setTickMarkMode(int tickMarkMode) {
    }

    /** The stand-in draws no tick marks. */
    public void setTickMarkGravity(int tickMarkGravity) {
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchingLeft = mode == SEEKBAR_MODE_SINGLE
                        || Math.abs(value - leftValue) <= Math.abs(value - rightValue);
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(value);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, radius = getHeight() / 4f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 2);
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(xOf(leftValue), y, radius, paint);
        if (mode == SEEKBAR_MODE_RANGE) {
            canvas.drawCircle(xOf(rightValue), y, radius, paint);
        }
    }

    private void move(float value) {
        if (touchingLeft) {
            leftValue = mode == SEEKBAR_MODE_SINGLE ? value : Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        changed(true);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return clamp(min + (x - getPaddingLeft()) / width * (max - min));
    }

    private float xOf(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (max > min ? (value - min) / (max - min) * width : 0);
    }
}
