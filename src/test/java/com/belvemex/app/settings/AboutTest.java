/*
 * Runs the About screens and the web page screen under Robolectric. The first test opens
 * AboutActivity, checks its title and version text, taps each row and reads the intent Robolectric
 * recorded, then opens AboutAppActivity for the full version line. The second test starts
 * WebUrlsActivity once per page with the URL as its WEB_URL_TYPE extra, checks the title and the
 * URL the WebView loaded, and waits with idleUntil for the connection-check view to hide.
 */
package com.belvemex.app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvemex.app.ParseTestSupport;
import com.belvemex.app.R;
import com.belvemex.app.home.settings.WebUrlsActivity;
import com.belvemex.app.home.settings.about.AboutActivity;
import com.belvemex.app.home.settings.about.AboutAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 29: About, About the app, and the web pages with their title and the server check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends ParseTestSupport {

    /**
     * The expected URLs; the WEB_URL_TYPE extra carries the full URL, not a page key.
     */
    private static final String TERMS = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";
    private static final String PRIVACY = "https://help.example/p/privacy-policy.html";
    private static final String FAQ = "https://help.example/p/popular-questions.html";

    /**
     * The cast is unchecked: the id must name a TextView on that screen, or this throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About " + about.getString(R.string.app_name), text(about, R.id.about_app));
        assertEquals("v1.2.1", text(about, R.id.app_version));

        about.findViewById(R.id.terms_and_conditions).performClick();
        // getNextStartedActivity takes the oldest started intent not yet read, so each click is
        // checked against its own intent, in click order.
        assertEquals(TERMS, shadowOf(about).getNextStartedActivity().getStringExtra("WEB_URL_TYPE"));
        about.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PRIVACY, shadowOf(about).getNextStartedActivity().getStringExtra("WEB_URL_TYPE"));
        about.findViewById(R.id.about_settings).performClick();
        assertEquals(AboutAppActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        AboutAppActivity app = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals("v1.2.1 (10201) android_release", text(app, R.id.version));
    }

    @Test
    public void webPagesShowTheirTitleAndCheckTheConfiguredServer() {
        String[][] pages = {{TERMS, "terms_and_conditions"}, {PRIVACY, "privacy_policy"}, {FAQ, "help_center"}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("WEB_URL_TYPE", page[0]);
            WebUrlsActivity screen = Robolectric.buildActivity(WebUrlsActivity.class, intent).setup().get();
            // Looks the title up by resource name, e.g. "privacy_policy" gives
            // R.string.privacy_policy; an unknown name gives 0, and getString(0) then throws.
            int title = screen.getResources().getIdentifier(page[1], "string", screen.getPackageName());
            assertEquals(screen.getString(title), text(screen, R.id.textStyleTitle));
            assertEquals(page[0], shadowOf((WebView) screen.findViewById(R.id.WebView_Privacy)).getLastLoadedUrl());
            // The local server answers: the check view makes way for the page.
            View check = screen.findViewById(R.id.wait_for_internet_connection);
            idleUntil(() -> check.getVisibility() == View.GONE);
        }
    }
}
