/*
 * Click handler that closes the country-picking screen by finishing the CountryActivity it was
 * built with.
 */
package app.auth.listeners;

import android.view.View;

import com.belvemex.app.auth.CountryActivity;

public final class CloseActivityListener implements View.OnClickListener {
    public final CountryActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseActivityListener(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }
}
