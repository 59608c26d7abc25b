/*
 * Shows a purchase screen for one paid profile feature, chosen by the "feature_type" string in the
 * launching intent, and applies it to the current user. onCreate reads the user and fills the
 * badge, title, explanation and cost text for the matching type. It then gives the activate button
 * a FeatureOptionClickListener built with this activity. activateFeature writes a date some days
 * ahead into that feature's user field, deducts credits and saves the user in the background,
 * passing the outcome to FeatureActivationSaveCallback. The same type strings drive both the
 * screen setup and the field that is written.
 */
package com.belvemex.app.home.connections;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.parse.ParseUser;
import com.belvemex.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

import app.home.connections.callbacks.FeatureActivationSaveCallback;
import app.home.connections.callbacks.FeatureOptionClickListener;
import app.model.AppUser;
import app.util.ProfileUtils;

public class FeatureActivationActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = Activity.RESULT_CANCELED;

    /**
     * Current user, read in onCreate; activateFeature changes this object and saves it.
     */
    public AppUser user;
    public TextView cost_txt;
    public TextView title_txt;
    public TextView explain_txt;
    public CircleImageView avatar_img;
    public AppCompatButton activate_btn;

    public ImageView type_img;
    public ImageView icon1, icon2, icon3;

    /**
     * Raw "feature_type" intent extra; it is null when the extra is absent.
     */
    public String featureType;

    @Override
    public void onBackPressed() {
        // Ends the activity directly instead of calling the superclass handler.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feature_activation);

        // The cast requires the current Parse user object to be an AppUser instance.
        user=(AppUser) ParseUser.getCurrentUser();
        featureType = getIntent().getStringExtra("feature_type");

        avatar_img = findViewById(R.id.avatar_img);

        type_img = findViewById(R.id.type_img);

        icon1 = findViewById(R.id.icon1);
        icon2 = findViewById(R.id.icon2);
        icon3 = findViewById(R.id.icon3);

        activate_btn = findViewById(R.id.activate_btn);

        title_txt = findViewById(R.id.title_txt);
        explain_txt = findViewById(R.id.explain_txt);
        cost_txt = findViewById(R.id.cost_txt);

        // Each known type sets its texts, cost and icon layout. A null or unknown value matches no
        // branch, so the views stay exactly as the layout defines them.
        if (featureType != null) {
            if (featureType.equals("RISE_UP")) {
                type_img.setImageResource(R.drawable.ic_badge_feature_riseup);

                title_txt.setText(getString(R.string.rise_up_title));
                explain_txt.setText(getString(R.string.rise_up));
                // The cost line has the form "label: amount unit", for example the cost-of-service
                // string, then 50, then the credits string. These amounts are display text only;
                // this class does not pass them to activateFeature.
                cost_txt.setText(String.format("%s: %s %s",
                        getString(R.string.cost_of_service),
                        50,
                        getString(R.string.credits_)));

                showExtraIcons(false);

            } else if (featureType.equals("ADD_EXTRA_SHOWS")) {
                type_img.setImageResource(R.drawable.ic_badge_feature_extra_shows);

                title_txt.setText(getString(R.string.add_extra_shows_btn));
                explain_txt.setText(getString(R.string.add_extra_shows_btn_explain));
                cost_txt.setText(String.format("%s: %s %s",
                        getString(R.string.cost_of_service),
                        100,
                        getString(R.string.credits_)));

                showExtraIcons(false);

            } else if (featureType.equals("GET_MORE_VISITS")) {
                type_img.setImageResource(R.drawable.ic_badge_feature_spotlight);

                title_txt.setText(getString(R.string.get_more_visits));
                explain_txt.setText(getString(R.string.get_more_visits_explain));
                cost_txt.setText(String.format("%s: %s %s",
                        getString(R.string.cost_of_service),
                        100,
                        getString(R.string.credits_)));

                showExtraIcons(false);

            } else if (featureType.equals("SHOW_IM_ONLINE")) {
                type_img.setImageResource(R.drawable.ic_badge_feature_attention_boost);

                title_txt.setText(getString(R.string.show_im_online));
                explain_txt.setText(getString(R.string.show_im_online_explain));
                cost_txt.setText(String.format("%s: %s %s",
                        getString(R.string.cost_of_service),
                        100,
                        getString(R.string.credits_)));

                showExtraIcons(false);

            } else if (featureType.equals("3X_POPULAR")) {
                // Only this type leaves type_img's image unset and switches to the three-icon row
                // instead.
                title_txt.setText(getString(R.string.get_3x_more_popular));
                explain_txt.setText(getString(R.string.get_3x_more_popular_explain));
                cost_txt.setText(String.format("%s: %s %s",
                        getString(R.string.cost_of_service),
                        200,
                        getString(R.string.credits_)));

                showExtraIcons(true);
            }
        }

        ProfileUtils.loadCircleAvatar(user, avatar_img);

        setupEvents();

    }

    private void setupEvents(){
        activate_btn.setOnClickListener(new FeatureOptionClickListener(this));
    }

    /**
     * Swaps the single badge for the three icons. true hides type_img and shows icon1 to icon3;
     * false does the reverse.
     */
    public void showExtraIcons(boolean show) {
        if(show) {
            type_img.setVisibility(View.GONE);

            icon1.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            icon3.setVisibility(View.VISIBLE);

        } else {
            type_img.setVisibility(View.VISIBLE);

            icon1.setVisibility(View.GONE);
            icon2.setVisibility(View.GONE);
            icon3.setVisibility(View.GONE);

        }
    }

    /**
     * featureType must not be null, because equals is called on it directly. Each recognised type
     * matches exactly one branch across the two chains below. That branch stores a date `days`
     * ahead in its own field (days=3 gives a date three days from now) and deducts `credits`. An
     * unmatched type changes no field, but the user is still saved.
     */
    public void activateFeature(String featureType, int credits, int days) {
        // The progress dialog is shown before the changes and the background save begin.
        ProfileUtils.showProgressDialog(FeatureActivationActivity.this, false);

        if (featureType.equals("RISE_UP")) {
            user.put("moveToTop", ProfileUtils.getDateDaysFromNow(days));
            user.deductCredit(credits);

        } else if (featureType.equals("GET_MORE_VISITS")) {
            user.put("getMoreVisits", ProfileUtils.getDateDaysFromNow(days));
            user.deductCredit(credits);

        }
        if (featureType.equals("ADD_EXTRA_SHOWS")) {
            user.put("extraShows", ProfileUtils.getDateDaysFromNow(days));
            user.deductCredit(credits);

        } else if (featureType.equals("SHOW_IM_ONLINE")) {
            user.put("showOnline", ProfileUtils.getDateDaysFromNow(days));
            user.deductCredit(credits);

        } else if (featureType.equals("3X_POPULAR")) {
            user.put("popular3x", ProfileUtils.getDateDaysFromNow(days));
            user.deductCredit(credits);
        }

        // The date field and the credit deduction go out together in one background save; the
        // callback receives this activity.
        user.saveInBackground(new FeatureActivationSaveCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
