/*
 * Handles a tap on a language row. With a logged-in user, the code is stored locally at once. If
 * it differs from the user's profile language, it is also saved in the background to the Parse
 * user field "profile_language" behind a progress dialog, and LanguageSaveCallback applies the
 * locale afterwards. Without a user, a code that differs from the stored one is stored and applied
 * immediately. A code matching the profile language, or, with no user, the stored one, applies no
 * locale.
 */
package app.ui.adapters;

import android.view.View;

import com.parse.ParseObject;

import com.belvemex.app.model.items.Language;
import app.model.AppUser;
import app.ui.adapters2.PreferencesStore;
import app.util.ProfileUtils;

import java.util.Locale;
import java.util.Objects;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final PreferencesStore localeStore;
    public final Language language;

    public LanguageClickListener(LanguageAdapter adapter, PreferencesStore localeStore, Language language) {
        this.adapter = adapter;
        this.localeStore = localeStore;
        this.language = language;
    }

    @Override
    public final void onClick(View v) {
        LanguageAdapter languageAdapter;
        PreferencesStore localeStore;
        Language language;
        ParseObject object;
        LanguageSaveCallback callback;
        languageAdapter = adapter;
        localeStore = this.localeStore;
        language = this.language;
        Objects.requireNonNull(languageAdapter);
        if (AppUser.getCurrent() != null) {
            // Stored before the save, so the local choice stays even if the save fails.
            localeStore.setLanguage(languageAdapter.activity, language.code);
            if (!language.code.equals(AppUser.getCurrent().getLanguage())) {
                ProfileUtils.showProgressDialog(languageAdapter.activity, false);
                AppUser.getCurrent().put("profile_language", language.code);
                object = AppUser.getCurrent();
                callback = new LanguageSaveCallback(languageAdapter, language);
                object.saveInBackground(callback);
            }
        } else if (!language.code.equals(localeStore.getLanguage(languageAdapter.activity))) {
            localeStore.setLanguage(languageAdapter.activity, language.code);
            languageAdapter.applyLocale(new Locale(language.code));
        }
    }
}
