package app.auth.listeners;

import android.view.View;

import com.belvemex.app.auth.CountryActivity;

import app.util.ProfileUtils;

public final class ClearTextListener implements View.OnClickListener {
    public final CountryActivity activity;

    @Override
    public final void onClick(View v) {
        // Clearing the search reloads the full country list into the adapter.
        if (this.activity.searchInput.getText() != null) {
            this.activity.searchInput.setText("");
            ProfileUtils.loadCountryCodes(this.activity, this.activity.countryList, this.activity.countryAdapter);
        }
    }

    public ClearTextListener(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }
}
