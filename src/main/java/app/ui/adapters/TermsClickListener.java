/*
 * Tap on the payment list's terms row: it passes the adapter's activity, WebUrlsActivity, the
 * extra key "WEB_URL_TYPE" and the terms page address to ProfileUtils.startActivityWithExtra.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.belvemex.app.home.settings.WebUrlsActivity;
import app.util.ProfileUtils;

public final class TermsClickListener implements View.OnClickListener {
    public final PaymentAdapter adapter;

    public TermsClickListener(PaymentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.adapter.activity;
        ProfileUtils.startActivityWithExtra(activity, WebUrlsActivity.class, "WEB_URL_TYPE", "https://appterms.example/p/terms-conditions.html");
    }
}
