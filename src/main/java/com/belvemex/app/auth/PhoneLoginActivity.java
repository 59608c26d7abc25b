/*
 * Drives a two-step phone check. submitPhoneNumber builds the full number from the chosen
 * country's dial code and asks Firebase to send a code, and the verification callbacks then reveal
 * the code field. A typed code (verifyCode) or instant verification signs in with the credential,
 * and PhoneSignInCompleteListener receives the result. The country fields are shared state written
 * only by setCountry: at start from the device locale, or later from CountryActivity's result. The
 * progress dialog also serves as a busy flag that submitLogin checks before verifying.
 */
package com.belvemex.app.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvemex.app.R;
import com.belvemex.app.model.items.Country;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import app.auth.listeners.PhoneCodeWatcher;
import app.auth.listeners.PhoneLoginSubmitListener;
import app.auth.listeners.PhoneNumberSubmitListener;
import app.auth.listeners.PhoneSignInCompleteListener;
import app.model.AppUser;
import app.tasks.ParseCallbacks;
import app.ui.adapters.CountryList;
import app.util.ProfileUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Adds a verified phone number to the profile: the number gets a code through Firebase phone
 * sign-in, and once the code is verified PhoneSignInCompleteListener saves the number and the
 * country on the user. The country starts as the device's and is changed through CountryActivity.
 */
public class PhoneLoginActivity extends AppCompatActivity {
    /**
     * Shown while a code is being sent or verified. Whether it is showing is what keeps
     * submitLogin from starting a second verification.
     */
    public ProgressDialog progressDialog;
    /**
     * A null countryName means no country has been chosen yet, and submitPhoneNumber refuses to
     * send until one is. setCountry writes all four country fields together.
     */
    public String countryName;
    public String countryCode;
    public String countryDialCode;
    /**
     * The dial code plus the typed digits, set in submitPhoneNumber. It is shown in the code-sent
     * toast.
     */
    public String fullPhoneNumber;
    public AppUser currentUser;
    public EditText phoneNumberInput;

    private TextView countryPicker;
    private EditText codeInput;
    /**
     * Set by onCodeSent, and verifyCode passes it to getCredential. A later onCodeSent replaces
     * it, so only the latest sent code can be checked.
     */
    private String verificationId;

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    // The code was verified without typing it (instant verification).
                    signIn(credential);
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    // The dialog is dismissed first, so the user can try again after either kind
                    // of failure.
                    progressDialog.dismiss();
                    // An invalid-credentials failure puts the error on the number field. Every
                    // other failure gets a toast.
                    if (e instanceof FirebaseAuthInvalidCredentialsException) {
                        phoneNumberInput.setError(getString(R.string.phone_number_invalid));
                    } else {
                        ProfileUtils.showStatusToast(PhoneLoginActivity.this, getString(R.string.phone_code_not_sent), true);
                    }
                }

                @Override
                public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                    progressDialog.dismiss();
                    verificationId = id;
                    // Any earlier code is cleared, so after a resend the field starts empty. The
                    // field is only shown and focused once a code exists.
                    codeInput.setText("");
                    codeInput.setVisibility(View.VISIBLE);
                    codeInput.requestFocus();
                    ProfileUtils.showStatusToast(PhoneLoginActivity.this, getString(R.string.phone_code_sent, fullPhoneNumber), false);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);

        currentUser = AppUser.getCurrent();
        progressDialog = new ProgressDialog(this);

        countryPicker = findViewById(R.id.country_picker);
        phoneNumberInput = findViewById(R.id.phone_number);
        codeInput = findViewById(R.id.verification_code);

        // The device's country until another one is picked.
        CountryList countries = ParseCallbacks.loadCountries(this);
        // A negative position means no match: the device's country code is not in the asset, or
        // the asset could not be read and the list is empty. In that case countryName stays null
        // until the user picks a country.
        int position = countries.indexOfCode(Locale.getDefault().getCountry());
        if (position >= 0) {
            setCountry(countries.get(position));
        }

        // Request code 17 is the one onActivityResult checks for.
        countryPicker.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryActivity.class), 17));
        phoneNumberInput.setOnEditorActionListener(new PhoneNumberSubmitListener(this));
        codeInput.addTextChangedListener(new PhoneCodeWatcher(this));
        codeInput.setOnEditorActionListener(new PhoneLoginSubmitListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17: country picker, which returns the ISO code in "countryIso"
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // The asset is reloaded to map the returned ISO code back to a full Country. An
            // unknown code leaves the current country as it was.
            CountryList countries = ParseCallbacks.loadCountries(this);
            int position = countries.indexOfCode(data.getStringExtra("countryIso"));
            if (position >= 0) {
                setCountry(countries.get(position));
            }
        }
    }

    /** Sends a code to the number typed, with the chosen country's dial code in front of it. */
    public void submitPhoneNumber() {
        if (countryName == null) {
            ProfileUtils.showStatusToast(this, getString(R.string.phone_choose_country), true);
            return;
        }
        // Every non-digit is stripped. For example, "(55) 1234-5678" becomes "5512345678", and
        // with a dial code of "+52" the full number becomes "+525512345678".
        String number = phoneNumberInput.getText().toString().replaceAll("[^0-9]", "");
        if (number.isEmpty()) {
            phoneNumberInput.setError(getString(R.string.phone_number_required));
            return;
        }
        fullPhoneNumber = countryDialCode + number;

        progressDialog.setMessage(getString(R.string.phone_sending_code));
        // Not cancelable, so it stays up until a verification callback or onSignInFailed dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // setActivity ties the callbacks to this screen. Firebase may wait up to 60 seconds for
        // automatic code retrieval.
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(fullPhoneNumber)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(verificationCallbacks)
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /** Signs in with the code typed; PhoneSignInCompleteListener takes the answer. */
    public void verifyCode() {
        // The credential pairs the id from the latest onCodeSent with the text as typed.
        signIn(PhoneAuthProvider.getCredential(verificationId, codeInput.getText().toString()));
    }

    /** The code field's Done: verifies a complete code again, unless a verification is running. */
    public void submitLogin() {
        // Exactly six characters are required. Shorter or longer text only gets an error, and no
        // request is made.
        if (codeInput.getText().length() != 6) {
            codeInput.setError(getString(R.string.phone_code_invalid));
            return;
        }
        // A showing dialog means a send or verification is already in progress, so Done does
        // nothing then.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.verifying));
            progressDialog.setCancelable(false);
            progressDialog.show();
            verifyCode();
        }
    }

    public void onSignInFailed() {
        // Dismissing the dialog lets submitLogin start another verification.
        progressDialog.dismiss();
    }

    public void showSignInError() {
        ProfileUtils.showStatusToast(this, getString(R.string.phone_sign_in_error), true);
    }

    private void signIn(PhoneAuthCredential credential) {
        // Passing this activity scopes the listener to it, so the callback is removed when the
        // activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(this, new PhoneSignInCompleteListener(this));
    }

    private void setCountry(Country country) {
        countryName = country.name;
        countryCode = country.iso;
        countryDialCode = country.dialCode;
        // The four fields change together, so the label, the dial code used by submitPhoneNumber
        // and the country kept for saving always describe the same country.
        countryPicker.setText(getString(R.string.phone_country_with_dial_code, country.name, country.dialCode));
    }
}
