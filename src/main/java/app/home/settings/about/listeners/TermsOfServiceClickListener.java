/*
 * Click handler that opens WebUrlsActivity from AboutActivity, passing the terms-of-service
 * document address as a string extra under the key WEB_URL_TYPE.
 */
package app.home.settings.about.listeners;

import android.view.View;

import com.belvemex.app.home.settings.WebUrlsActivity;
import com.belvemex.app.home.settings.about.AboutActivity;

import app.util.ProfileUtils;

public final class TermsOfServiceClickListener implements View.OnClickListener {

    private final AboutActivity activity;

    public TermsOfServiceClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses the same extra key as the privacy-policy listener; only the address value tells the
        // two launches apart.
        ProfileUtils.startActivityWithExtra(
                activity,
                WebUrlsActivity.class,
                "WEB_URL_TYPE",
                "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing"
        );
    }
}
