/*
 * Runs a screen where the current user picks one report reason for another user and can also block
 * that user. onCreate reads the target user from the "userObject" intent extra, takes the current
 * user from the Parse session, finds the toolbar, the block checkbox, six reason options and the
 * done button, then selects "no_report" as the starting reason. Each option, the checkbox and the
 * done button get a listener object built with this activity. selectReportReason keeps the six
 * options acting as a single-choice group and records the choice in reportReason, while blockUser
 * writes the block to the current user and closes the screen.
 */
package com.belvemex.app.home.profile;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.parse.ParseUser;
import com.belvemex.app.R;

import app.tasks.ParseCallbacks;
import app.util.ProfileUtils;
import app.profile.listeners.NoReportReasonClickListener;
import app.profile.listeners.InappropriateReportClickListener;
import app.profile.listeners.ReportStolenPhotosListener;
import app.profile.listeners.SubmitReportListener;
import app.profile.listeners.ReportSpamListener;
import app.profile.listeners.ToggleReportCheckListener;
import app.profile.listeners.ScamReportClickListener;
import app.profile.listeners.AbusiveReportClickListener;
import app.model.AppUser;

import java.util.ArrayList;
import java.util.Objects;

public class ReportBlockActivity extends AppCompatActivity {

    public ImageView doneButton;
    public static final int DEFAULT_FLAG = 0;
    public CheckBox blockCheck;

    //Report Types
    public CheckedTextView dontReportOption, fakeOption, inappropriateOption, rudeOption, spamOption, scamOption;
    /**
     * Starts as "no_report", the same reason onCreate selects, so the field and the checked option
     * agree from the first frame.
     */
    public String reportReason = "no_report";
    public boolean reportEnabled = true;

    public Toolbar toolbar;

    /**
     * Read from the "userObject" intent extra in onCreate; blockUser adds it to the current user's
     * blocked list.
     */
    public AppUser targetUser;
    /**
     * The session user from ParseUser.getCurrentUser(), cast to AppUser; blockUser writes to this
     * object.
     */
    public AppUser currentUser;


    /*
     * Block the user
     */
    public void blockUser(){

        // addUnique appends the target only if it is not already in "blockedUsers", so blocking
        // the same user twice leaves one entry. saveEventually queues the save and does not wait,
        // so the dialog is dismissed and the screen closes before the server has the change.
        currentUser.addUnique("blockedUsers", targetUser);

        // Save in the background
        currentUser.saveEventually();

        //dismiss dialog
        ProfileUtils.dismissProgressDialog(ReportBlockActivity.this);

        //close the screen
        onBackPressed();
    }

    /*
     * Toggle the checked Radio Button.
     * Unknown reasons leave the selection unchanged.
     */
    public void selectReportReason(String reason){

        // Each case sets reportReason and then sets all six options, checking exactly one with the
        // radio drawable and unchecking the rest. For example, "SPAM" leaves reportReason as
        // "SPAM", with only spamOption checked and the other five showing ic_unchecked.
        switch(reason){
            case "INAPPROPRIATE_CONTENT":
                //Update the Report Reason
                reportReason = reason;
                dontReportOption.setChecked(false); dontReportOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                fakeOption.setChecked(false); fakeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                inappropriateOption.setChecked(true); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                rudeOption.setChecked(false); rudeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                spamOption.setChecked(false); spamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                scamOption.setChecked(false); scamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);

                break;
            case "SPAM":
                reportReason = reason;
                dontReportOption.setChecked(false); dontReportOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                fakeOption.setChecked(false); fakeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                inappropriateOption.setChecked(false); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                rudeOption.setChecked(false); rudeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                spamOption.setChecked(true); spamOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                scamOption.setChecked(false); scamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                break;
            case "SCAM":
                reportReason = reason;
                dontReportOption.setChecked(false); dontReportOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                fakeOption.setChecked(false); fakeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                inappropriateOption.setChecked(false); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                rudeOption.setChecked(false); rudeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                spamOption.setChecked(false); spamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                scamOption.setChecked(true); scamOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                break;
            // This key drives rudeOption, the option that onCreate wires to
            // AbusiveReportClickListener.
            case "RUSE_OR_ABUSIVE":
                reportReason = reason;
                dontReportOption.setChecked(false); dontReportOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                fakeOption.setChecked(false); fakeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                inappropriateOption.setChecked(false); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                rudeOption.setChecked(true); rudeOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                spamOption.setChecked(false); spamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                scamOption.setChecked(false); scamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                break;
            // This key drives fakeOption, the option that onCreate wires to
            // ReportStolenPhotosListener.
            case "STOLEN_PHOTOS":
                reportReason = reason;
                dontReportOption.setChecked(false); dontReportOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                fakeOption.setChecked(true); fakeOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                inappropriateOption.setChecked(false); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                rudeOption.setChecked(false); rudeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                spamOption.setChecked(false); spamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                scamOption.setChecked(false); scamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                break;
            // The only case that checks dontReportOption; onCreate calls it so the screen opens
            // with no reason chosen.
            case "no_report":
                reportReason = reason;
                dontReportOption.setChecked(true); dontReportOption.setCheckMarkDrawable(R.drawable.ic_radio_button_checked);
                fakeOption.setChecked(false); fakeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                inappropriateOption.setChecked(false); inappropriateOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                rudeOption.setChecked(false); rudeOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                spamOption.setChecked(false); spamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);
                scamOption.setChecked(false); scamOption.setCheckMarkDrawable(R.drawable.ic_unchecked);

                break;
            default:
                break;
        }

    }

    /**
     * Finishes without calling super, so back always just closes this screen.
     */
    @Override
    public void onBackPressed() {

        finish(); //exit
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_user);

        //Get target user object
        targetUser = getIntent().getParcelableExtra("userObject");

        //Setup a tool bar
        toolbar = findViewById(R.id.toolbar);

        //Views
        doneButton = findViewById(R.id.done_btn);
        blockCheck = findViewById(R.id.blockUser_blockCheck);

        //Get report types;
        dontReportOption = findViewById(R.id.blockUser_dontReport);
        // All six options must be found before selectReportReason("no_report") runs, because every
        // case touches each of them.
        fakeOption = findViewById(R.id.blockUser_reportFake);
        inappropriateOption = findViewById(R.id.blockUser_reportInappropriate);
        rudeOption = findViewById(R.id.blockUser_reportRude);
        spamOption = findViewById(R.id.blockUser_reportSpam);
        scamOption = findViewById(R.id.blockUser_reportScam);

        //Get Current User
        currentUser = (AppUser) ParseUser.getCurrentUser();

        //set the tool bar
        setSupportActionBar(toolbar);
        // requireNonNull holds here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.blocked_report));
        getSupportActionBar().setElevation(4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ParseCallbacks.setStatusBarColor(this, R.color.white);
        ParseCallbacks.applyStatusBarStyle(this);


        //Select the default reason
        selectReportReason("no_report");

        //set item listeners
        blockCheck.setOnClickListener(new ToggleReportCheckListener(this));
        // Listeners are attached only after the default selection, so setting up the starting
        // state fires none of them.
        dontReportOption.setOnClickListener(new NoReportReasonClickListener(this));
        fakeOption.setOnClickListener(new ReportStolenPhotosListener(this));
        inappropriateOption.setOnClickListener(new InappropriateReportClickListener(this));
        rudeOption.setOnClickListener(new AbusiveReportClickListener(this));
        spamOption.setOnClickListener(new ReportSpamListener(this));
        scamOption.setOnClickListener(new ScamReportClickListener(this));

        //submit button
        doneButton.setOnClickListener(new SubmitReportListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so it closes the screen the same way as
     * back; returning true marks the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        //Exit home button
        onBackPressed();

        return true;
    }
}
