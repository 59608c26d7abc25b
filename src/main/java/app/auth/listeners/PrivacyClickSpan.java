/*
 * Clickable text span on the welcome screen that opens WebUrlsActivity with the privacy policy
 * address. It passes the address as the "WEB_URL_TYPE" extra through
 * ProfileUtils.startActivityWithExtra.
 */
package app.auth.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvemex.app.auth.WelcomeActivity;
import com.belvemex.app.home.settings.WebUrlsActivity;

import app.util.ProfileUtils;

public class PrivacyClickSpan extends ClickableSpan {

    public final WelcomeActivity activity;

    public PrivacyClickSpan(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ProfileUtils.startActivityWithExtra(activity,
                WebUrlsActivity.class,
                "WEB_URL_TYPE",
                "https://privacy.example/privacy-policy.html");
    }
}
