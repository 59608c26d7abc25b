/*
 * Clickable text span on the welcome screen that opens WebUrlsActivity with the terms of service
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

public class TermsClickSpan extends ClickableSpan {
    public final WelcomeActivity activity;

    public TermsClickSpan(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ProfileUtils.startActivityWithExtra(activity,
                WebUrlsActivity.class,
                "WEB_URL_TYPE",
                "https://docs.example/terms-of-service");
    }
}
