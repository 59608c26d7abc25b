/*
 * Click handler that opens AboutAppActivity from the AboutActivity it was built with, through
 * ProfileUtils.startActivity; it ignores the clicked view and keeps only the activity reference.
 */
package app.home.settings.about.listeners;

import android.view.View;

import com.belvemex.app.home.settings.about.AboutActivity;
import com.belvemex.app.home.settings.about.AboutAppActivity;

import app.util.ProfileUtils;

public final class AboutAppClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    public AboutAppClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProfileUtils.startActivity(activity, AboutAppActivity.class);
    }
}
