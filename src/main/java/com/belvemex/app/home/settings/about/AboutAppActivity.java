/*
 * Shows one version line under a toolbar whose back arrow, like the system back key, finishes the
 * activity; the status bar is set to white through the shared ParseCallbacks helpers.
 */
package com.belvemex.app.home.settings.about;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvemex.app.R;

import app.tasks.ParseCallbacks;

import java.util.Objects;

public class AboutAppActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView versionText;

    @Override
    public void onBackPressed() {
        // Back closes the screen directly rather than through the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_app);

        toolbar = findViewById(R.id.toolbar);
        versionText = findViewById(R.id.version);


        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        // Formats three literals into one line, giving "v1.2.1 (10201) android_release"; the
        // integer is boxed and printed through %s.
        versionText.setText(String.format("v%s (%s) android_%s", "1.2.1", 10201, "release"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
