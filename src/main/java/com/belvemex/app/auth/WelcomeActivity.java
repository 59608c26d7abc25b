/*
 * Runs the sign-in welcome screen. onCreate builds the layout, wires the language, support, Google
 * sign-in and terms-checkbox listeners, and builds a tappable terms-and-privacy sentence. On API
 * 33 and above it also asks for notification permission through Permiso. Sign-in results return
 * through onActivityResult, which hands a Google account to ParseGoogleLogin or reports its
 * failure. completeLogin links the current user and installation, subscribes to the "global" push
 * channel, and replaces this screen with DispatchActivity.
 */
package com.belvemex.app.auth;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belvemex.app.model.items.Language;
import app.model.AppUser;
import app.auth.listeners.GoogleSignInClickListener;
import app.auth.listeners.LanguageDialogListener;
import app.auth.listeners.PermissionRequestCallback;
import app.auth.listeners.PrivacyClickSpan;
import app.auth.listeners.TermsCheckListener;
import app.auth.listeners.TermsClickSpan;
import app.auth.listeners.SupportClickListener;
import com.belvemex.app.social.google.ParseGoogleLogin;
import app.ui.adapters.LanguageAdapter;
import app.util.ProfileUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;
import com.parse.ParseFacebookUtils;
import com.belvemex.app.R;
import com.greysonparrelli.permiso.Permiso;
import app.tasks.ParseCallbacks;
import com.belvemex.app.app.BaseActivity;
import com.belvemex.app.app.DispatchActivity;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity {
    /**
     * Passed as the flags argument to every setSpan call in onCreate.
     */
    public static final int SPAN_FLAGS = 0;

    public TextView googleLoginButton;
    public ImageView supportButton;
    public ImageView languageButton;
    public TextView termsText;
    public AppCompatCheckBox termsCheckBox;
    public ArrayList<Language> itemList;
    public LanguageAdapter languageAdapter;

    /**
     * The user and the installation point at each other: the installation gets a "user" field and
     * the user gets an "installation" field. Both saves run in the background and are not awaited,
     * so the switch to DispatchActivity does not wait for them.
     */
    public final void completeLogin() {
        AppUser user = AppUser.getCurrent();
        ParseInstallation.getCurrentInstallation().put("user", user);
        ParseInstallation.getCurrentInstallation().saveInBackground();
        user.put("installation", ParseInstallation.getCurrentInstallation());
        user.saveInBackground();
        ParsePush.subscribeInBackground("global");
        ProfileUtils.dismissProgressDialog(this);
        ProfileUtils.startActivityAndFinish(this, DispatchActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, whatever its request code, only dismisses the progress
        // dialog.
        if (resultCode == RESULT_OK) {
            // Every OK result goes to ParseFacebookUtils first, before the Google request code is
            // checked.
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
            // result of the Google sign-in intent
            if (resultCode == RESULT_OK && requestCode == ParseGoogleLogin.REQUEST_CODE_GOOGLE_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult(ApiException.class) throws if the sign-in task failed. Only a
                    // successful account reaches signIn.
                    ParseGoogleLogin.signIn(task.getResult(ApiException.class));
                } catch (ApiException e) {
                    Log.w("GOOGLE_LOGIN", "signInResult:failed code=" + e.getStatusCode());
                    // The failure is wrapped in a ParseException and passed to the shared static
                    // callback, so its listener gets the same error type as Parse failures.
                    ParseGoogleLogin.callback.done(null, new ParseException(e));
                }
            }
        } else {
            ProfileUtils.dismissProgressDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so one back press does not close the screen. Exiting is left to
        // showPressAgainToExit.
        ProfileUtils.showPressAgainToExit(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome_);

        // Permiso has to know this activity before the permission request at the end of onCreate.
        Permiso.getInstance().setActivity(this);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);
        AppUser currentUser = (AppUser) ParseUser.getCurrentUser();
        // The Google button needs ParseGoogleLogin initialized with the server client id.
        ParseGoogleLogin.initialize(getString(R.string.default_web_client_id));

        languageButton = findViewById(R.id.changeLanguage);
        googleLoginButton = findViewById(R.id.button_login_google);
        termsText = findViewById(R.id.Registration_termsAndConditions);
        termsCheckBox = findViewById(R.id.check_terms);

        languageButton.setOnClickListener(new LanguageDialogListener(this));

        SpannableStringBuilder spanTxt = new SpannableStringBuilder( getString(R.string.signup_by_clinging)+ " ");

        spanTxt.append( getString(R.string.terms));
        // The text is now the prefix, a space, and the terms string. The click span covers the
        // last terms-length characters. With a 5-character terms string and a length of 20, that
        // is 15 to 20.
        spanTxt.setSpan(new TermsClickSpan(this), spanTxt.length() - getString(R.string.terms).length(),
                spanTxt.length(), SPAN_FLAGS);
        // The bold span starts one character earlier, so in the same example it covers 14 to 20,
        // which includes the space before the terms.
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), spanTxt.length()-1-getString(R.string.terms).length(), spanTxt.length(), SPAN_FLAGS);

        spanTxt.append(" ").append(getString(R.string.and)).append(" ");
        spanTxt.append(getString(R.string.privacy_policy)).append(" ");
        // A trailing space was appended after the privacy text, so the start subtracts 1 extra.
        // With a 14-character privacy string and a length of 60, the range is 45 to 60, holding
        // the privacy text and that space.
        spanTxt.setSpan(new PrivacyClickSpan(this), spanTxt.length() - 1 - getString(R.string.privacy_policy).length(),
                spanTxt.length(), SPAN_FLAGS);
        spanTxt.setSpan(new StyleSpan(Typeface.BOLD), spanTxt.length()-1-getString(R.string.privacy_policy).length(), spanTxt.length(), SPAN_FLAGS);
        // Without LinkMovementMethod the TextView does not send taps to the clickable spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(spanTxt, TextView.BufferType.SPANNABLE);

        supportButton = findViewById(R.id.support);

        supportButton.setOnClickListener(new SupportClickListener(this));
        googleLoginButton.setOnClickListener(new GoogleSignInClickListener(this));
        termsCheckBox.setOnCheckedChangeListener(new TermsCheckListener(this));

        // Notification permission is requested only on API level 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Permiso.getInstance().requestPermissions(new PermissionRequestCallback(this), Manifest.permission.POST_NOTIFICATIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permiso needs this forwarded result to call the PermissionRequestCallback registered in
        // onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // redirect the result to default PermissionRequest listener
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
