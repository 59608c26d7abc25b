/*
 * Drives a CustomProgressView from a running ValueAnimator by copying the animated value into the
 * view and stepping its start angle on each frame before redrawing.
 */
package app.ui.adapters2;

import android.animation.ValueAnimator;

import com.belvemex.app.utils.CustomProgressView;

public final class ProgressViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CustomProgressView view;

    public ProgressViewAnimatorListener(CustomProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, as one built with ofFloat does; any other type
        // throws ClassCastException here.
        this.view.animatedValue = (Float) valueAnimator.getAnimatedValue();
        // Advance the rotation and wrap it back once it passes a full turn
        if ((this.view.startAngle += 2.0F) > 360.0F) {
            // Example: an angle of 359 becomes 361, which exceeds 360, so it is set to 15 rather
            // than 0.
            this.view.startAngle = 15.0F;
        }
        this.view.invalidate();
    }
}
