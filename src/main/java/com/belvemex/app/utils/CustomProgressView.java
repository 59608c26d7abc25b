/*
 * Draws one arc stroke that spins while the view is attached and visible. spin plays a five-second
 * decelerating 0–360 ValueAnimator inside an AnimatorSet kept in animatorSet, sends its updates to
 * ProgressViewAnimatorListener with this view, and calls itself again from the end listener so the
 * spin loops. Attaching the view or making it visible starts the loop; detaching it or hiding it
 * cancels the loop and clears animatorSet. onDraw strokes the arc from startAngle for sweepAngle
 * degrees inside arcBounds.
 */
package com.belvemex.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.ui.adapters2.ProgressViewAnimatorListener;

public class CustomProgressView extends View {

	public static final int IDLE = 0;
	
	public RectF arcBounds;
	public Paint paint;
	public float sweepAngle;
	public float startAngle;
	public float animatedValue;
	
	public int size;
	
	public AnimatorSet animatorSet;
	
	public CustomProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);
		paint.setStrokeCap(Paint.Cap.BUTT);
		// Replaced in onMeasure by bounds that follow the measured size.
		arcBounds = new RectF(10, 10, 100, 100);
		sweepAngle = 10;
	}

	public final void spin() {
		
		// Cancelling the old set fires its cancel callback before its end callback. Its own flag
		// then stops it from starting a second, parallel loop.
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
		}
		
		// Every spin sets the arc length to 15 degrees, replacing the constructor's 10.
		sweepAngle = 15;
		ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
		animator.setDuration(5000);
		animator.setInterpolator(new DecelerateInterpolator(1f));

		animator.addUpdateListener(new ProgressViewAnimatorListener(this));

		animatorSet = new AnimatorSet();
		animatorSet.play(animator);
		
		// restart the spin whenever it ends, unless it was cancelled
		animatorSet.addListener(new AnimatorListenerAdapter() {
			
			// Each spin call creates a new listener, so each set has its own flag.
			public boolean cancelled = false;
			
			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// AnimatorSet.cancel() also calls onAnimationEnd. Without this check, a detach, a
				// hide or a restart would immediately spin again.
				if (cancelled) {
					return;
				}
				spin();
			}
			
		});
		animatorSet.start();
		
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		spin();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animatorSet != null) {
			
			animatorSet.cancel();
			
			animatorSet = null;
			
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int paddedWidth = getPaddingLeft() + getPaddingRight();
		int paddedHeight = getPaddingTop() + getPaddingBottom();
		int width = getMeasuredWidth() - paddedWidth;
		int height = getMeasuredHeight() - paddedHeight;
		// Worked example: a 200x120 measure with 8 px padding on every side gives width 184,
		// height 104 and size 104. arcBounds becomes (18, 18, 102, 102) and the view reports
		// 120x120.
		size = (width < height) ? width : height;
		arcBounds.set(getPaddingLeft() + 10, getPaddingTop() + 10, getPaddingLeft() + size - 10, getPaddingTop() + size - 10);
		setMeasuredDimension(paddedWidth + size, paddedHeight + size);
	}
	
	public void setColor(int color) {
		paint.setColor(color);
	}
	
	@Override
	public void setVisibility(int visibility) {
		int currentVisibility = getVisibility();
		super.setVisibility(visibility);
		// Only real changes act. Setting VISIBLE again while already visible does not restart the
		// spin.
		if (visibility != currentVisibility) {
			if (visibility == View.VISIBLE) {
				spin();
			} else if (visibility == View.GONE || visibility == View.INVISIBLE) {
				if (animatorSet != null) {
					animatorSet.cancel();
					animatorSet = null;
				}
			}
		}
	}
	
}
