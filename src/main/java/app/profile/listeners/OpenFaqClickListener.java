/*
 * Opens WebUrlsActivity from the profile fragment through ProfileUtils.startActivityWithExtra,
 * passing a fixed help page address as the WEB_URL_TYPE extra.
 */
package app.profile.listeners;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.settings.WebUrlsActivity;
import app.util.ProfileUtils;

/**
 * Abre el FAQ en webview
 */
public final class OpenFaqClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public OpenFaqClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires fragment.context to be an Activity at click time.
        ProfileUtils.startActivityWithExtra((Activity) fragment.context,
                WebUrlsActivity.class, "WEB_URL_TYPE", "https://help.example/p/popular-questions.html");
    }
}
