/*
 * Shows a web page whose URL arrives in the "WEB_URL_TYPE" intent extra. The same string picks the
 * title text and is the address loaded into the WebView. A WebChromeClient drives a progress bar
 * from load progress, and a server-check view stays visible until its listener reports the server
 * can be reached. Links followed on the page load in the same WebView.
 */
package com.belvemex.app.home.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvemex.app.R;
import com.belvemex.app.modules.Internet.CheckServer;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.ParseCallbacks;

import java.util.Objects;

public class WebUrlsActivity extends AppCompatActivity {

    //top bar
    public Toolbar toolbar;

    //Data members
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Holds the full URL, used both as the key for the title switch and as the address passed to
     * loadUrl.
     */
    public String webUrlType;
    public TextView titleView;

    /*
    No flag
     */
    public static final int NO_FLAG = 0;
    public CheckServer serverCheck;


    @Override
    public void onBackPressed() {
        super.onBackPressed(); //default action
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_urls);

        //Setup a tool bar
        toolbar = findViewById(R.id.toolbar);

        //Get the web url type
        webUrlType = getIntent().getStringExtra("WEB_URL_TYPE");
        //Views
        serverCheck =  findViewById(R.id.wait_for_internet_connection);
        titleView =  findViewById(R.id.textStyleTitle);



        //set the tool bar
        setSupportActionBar(toolbar);

        // The extra must be present, since a switch on a null String throws. A URL that matches
        // none of the three cases leaves the title text as the layout sets it.
        switch(webUrlType){
            case "https://help.example/p/privacy-policy.html":
                titleView.setText(R.string.privacy_policy);

                break;
            case "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing":
                titleView.setText(R.string.terms_and_conditions);

                break;
            case "https://help.example/p/popular-questions.html":
                titleView.setText(R.string.help_center);

                break;
        }

        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        Objects.requireNonNull(getSupportActionBar()).setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        // Find the web view
        webView = findViewById(R.id.WebView_Privacy);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Installed before loadUrl so that links on the first page already open inside this view.
        webView.setWebViewClient(new RedirectWebViewClient());
        //load the specific url based on the user selection
        webView.loadUrl(webUrlType);

        // Find the progress bar
        progressBar =  findViewById(R.id.progressBar);
        // Progress runs from 0 to 100. At 40 the bar shows 40 and stays visible, and at 100 it is
        // hidden. A later navigation starts below 100, which shows the bar again.
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);

                progressBar.setProgress(progress);

                if(progress == 100){
                    progressBar.setVisibility(View.INVISIBLE);
                }
                else{
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

        });

        //Check Internet Connect on Launch
        CheckServer.ServerCheckListener connectCheckListener= new CheckServer.ServerCheckListener() {
            @Override
            public void canGetServer(boolean can) {
                // The server answered: the check view makes way for the page.
                if (can) {
                    serverCheck.setVisibility(View.GONE);
                }
            }
        };

        //Start the view
        serverCheck.startLoading(connectCheckListener);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Close the screen on the Back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity even when the page has history, so it never steps back
            // within the WebView.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {

        //Exit home button
        onBackPressed();

        return true;
    }


    /**
     * Returning true tells the WebView the app has handled the URL. Loading it into the same view
     * keeps every followed link in this screen instead of handing it to another app.
     */
    private class RedirectWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
