/*
 * Completes the background save of the user's language. The progress dialog is cancelled either
 * way. A null exception then applies the chosen locale through the adapter, and any error shows
 * the error_ocurred string as a status toast instead.
 */
package app.ui.adapters;

import android.app.Activity;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.belvemex.app.R;

import com.belvemex.app.model.items.Language;
import app.util.ProfileUtils;

import java.util.Locale;
import java.util.Objects;

public final class LanguageSaveCallback implements SaveCallback {
    public final LanguageAdapter adapter;
    public final Language language;

    public LanguageSaveCallback(LanguageAdapter adapter, Language language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public final void done(ParseException e) {
        LanguageAdapter languageAdapter = adapter;
        Language language = this.language;
        Objects.requireNonNull(languageAdapter);
        if (e == null) {
            ProfileUtils.cancelProgressDialog();
            languageAdapter.applyLocale(new Locale(language.code));
            return;
        }
        // On failure the locale is not applied, although LanguageClickListener has already stored
        // the code locally.
        ProfileUtils.cancelProgressDialog();
        Activity activity = languageAdapter.activity;
        ProfileUtils.showStatusToast(activity, activity.getString(R.string.error_ocurred), true);
    }
}
