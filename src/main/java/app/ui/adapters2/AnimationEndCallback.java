/*
 * Single-method hook run once an animation finishes, called by CallbackAnimatorListener.
 */
package app.ui.adapters2;

public interface AnimationEndCallback {
    void onComplete();
}
