/*
 * OK button of the restart prompt from LanguageAdapter.applyLocale: it passes the adapter's
 * activity and the SplashScreen class to ProfileUtils.startActivityAndFinish.
 */
package app.ui.adapters;

import android.view.View;

import com.belvemex.app.app.SplashScreen;
import app.util.ProfileUtils;

public final class RestartClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;

    public RestartClickListener(LanguageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ProfileUtils.startActivityAndFinish(adapter.activity, SplashScreen.class);
    }
}
