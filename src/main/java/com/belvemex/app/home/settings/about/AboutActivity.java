/*
 * Shows the settings "about" screen. onCreate inflates the layout and installs the toolbar as the
 * action bar with no title and a back arrow. It then sets a white status bar, fills in the heading
 * and version text, and gives each of the three rows its own click listener built with this
 * activity. Both the system back key and the toolbar arrow end in finish(), so leaving always
 * closes this screen.
 */
package com.belvemex.app.home.settings.about;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvemex.app.R;

import app.home.settings.about.listeners.AboutAppClickListener;
import app.home.settings.about.listeners.PrivacyPolicyClickListener;
import app.home.settings.about.listeners.TermsOfServiceClickListener;

import app.tasks.ParseCallbacks;

import java.util.Objects;

public class AboutActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView aboutAppText, appVersionText;
    public LinearLayout termsAndConditionsLayout, privacyPolicyLayout, aboutSettingsLayout;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_about);

        toolbar = findViewById(R.id.toolbar);
        aboutAppText = findViewById(R.id.about_app);
        appVersionText = findViewById(R.id.app_version);
        termsAndConditionsLayout = findViewById(R.id.terms_and_conditions);
        privacyPolicyLayout = findViewById(R.id.privacy_policy);
        aboutSettingsLayout = findViewById(R.id.about_settings);


        setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar returns the toolbar's
        // bar; requireNonNull turns a missing bar into an immediate NullPointerException instead
        // of a later one.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        // The heading joins two string resources with a single space, for example an about label
        // and the app name give "label name".
        aboutAppText.setText(String.format("%s %s", getString(R.string.about_settings), getString(R.string.app_name)));
        // The version is a literal, so this shows "v1.2.1" whatever build is installed; the same
        // literal appears on the app info screen.
        appVersionText.setText(String.format("v%s", "1.2.1"));

        termsAndConditionsLayout.setOnClickListener(new TermsOfServiceClickListener(AboutActivity.this));

        privacyPolicyLayout.setOnClickListener(new PrivacyPolicyClickListener(AboutActivity.this));

        aboutSettingsLayout.setOnClickListener(new AboutAppClickListener(AboutActivity.this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow reuses onBackPressed so both exits finish the activity; returning true
        // marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
