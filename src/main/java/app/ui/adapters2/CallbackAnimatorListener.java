/*
 * Animator listener that forwards the end of an animation to an optional AnimationEndCallback.
 */
package app.ui.adapters2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CallbackAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationEndCallback callback;
    public CallbackAnimatorListener(AnimationEndCallback callback) { this.callback = callback; }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback is allowed and simply skipped, so the listener can be attached without a
        // follow-up action.
        if (callback != null) {
            callback.onComplete();
        }
        super.onAnimationEnd(animation);
    }
}
