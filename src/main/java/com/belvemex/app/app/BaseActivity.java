package com.belvemex.app.app;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.ui.adapters2.PreferencesStore;

/**
 * Applies the language saved in the preferences before the screen inflates its views.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the views are inflated under the chosen locale.
        Locale locale = new Locale(new PreferencesStore(this).getLanguage(this));
        // Only another language changes the locale: the device's own keeps its country.
        if (!locale.getLanguage().equals(getResources().getConfiguration().locale.getLanguage())) {
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.locale = locale;
            // Locale.setDefault changes the process-wide default, and updateConfiguration changes
            // this activity's resources, so text and formatting both follow the language.
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
    }
}
