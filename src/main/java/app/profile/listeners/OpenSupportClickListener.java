package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import app.util.ActivityNavigator;

/**
 * Passes the fragment's context to {@link ActivityNavigator} on click.<p/>
 *
 * @see ActivityNavigator
 */
public final class OpenSupportClickListener implements View.OnClickListener {

    public final MyProfileFragment holder;

    public OpenSupportClickListener(MyProfileFragment holder) {
        this.holder = holder;
    }

    /**
     * The cast requires holder.context to be an Activity, because the support dialog is built on
     * it.
     */
    @Override
    public final void onClick(View v) {

        // Uses the fragment's context at click time.
        ActivityNavigator.showSupportDialog((Activity) holder.context);
    }
}
