/*
 * Clips the drawing to a rounded rectangle the size of the view before the image draws, so the
 * picture's corners are cut off. The radius set with setRoundedRadius applies from the next draw.
 */
package com.belvemex.app.modules.circularimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its picture with rounded corners. The radius is in pixels; 0 (the
 * default) draws square corners.
 */
public class RoundedImage extends AppCompatImageView {

    /**
     * Reused on every draw instead of allocating a new Path and RectF in onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundedRadius;

    public RoundedImage(Context context) {
        super(context);
    }

    public RoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundedRadius(int radius) {
        roundedRadius = radius;
        // Forces a redraw so the new radius shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or below skips the clip, so the image draws as a plain square.
        if (roundedRadius > 0) {
            // Rebuilt from the current size on every draw, so a resize is picked up; e.g. 100x100
            // px with radius 16 rounds each corner with a 16 px arc.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, roundedRadius, roundedRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        // The image is drawn after the clip, so only the part inside the rounded path appears.
        super.onDraw(canvas);
    }
}
