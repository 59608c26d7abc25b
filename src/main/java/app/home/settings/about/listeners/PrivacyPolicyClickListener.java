/*
 * Click handler that opens WebUrlsActivity from AboutActivity, passing the privacy-policy page
 * address as a string extra under the key WEB_URL_TYPE.
 */
package app.home.settings.about.listeners;

import android.view.View;

import com.belvemex.app.home.settings.WebUrlsActivity;
import com.belvemex.app.home.settings.about.AboutActivity;

import app.util.ProfileUtils;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    public PrivacyPolicyClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The view argument is ignored, so the same page opens whichever view triggers this
        // listener.
        ProfileUtils.startActivityWithExtra(
                activity,
                WebUrlsActivity.class,
                "WEB_URL_TYPE",
                "https://help.example/p/privacy-policy.html"
        );
    }
}
