package app.auth.listeners;

import android.view.View;

import com.belvemex.app.auth.CountryActivity;

public final class ClearTextListener implements View.OnClickListener {
    public final CountryActivity activity;

    @Override
    public final void onClick(View v) {
        // Clearing the search lets CountrySearchWatcher put the full country list back into the
        // adapter.
        if (this.activity.searchInput.getText() != null) {
            this.activity.searchInput.setText("");
        }
    }

    public ClearTextListener(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }
}
