/*
 * Clears the static flag ProfileUtils.exitPending; the single shared instance holds no state.
 */
package app.util;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable INSTANCE = new ResetFlagRunnable();

    @Override
    public final void run() {
        ProfileUtils.exitPending = false;
    }
}
