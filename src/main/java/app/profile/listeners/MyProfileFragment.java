/*
 * Shows the signed-in user's own profile screen with credit balance, avatar, name and age, a
 * completion bar and links to settings, help, blocked users, editing, payments, ads and boosting.
 * onCreate keeps the host activity in context and builds the rewarded-ad manager; onCreateView
 * inflates the layout, stores view references in public fields and passes this fragment to each
 * click listener. onResume refreshes the same views, shows a one-time notice when completion
 * reaches 100 and writes the profile's "allow" flag from the completion score.
 * getCompletionPercent computes that score from which profile answers are filled in.
 */
package app.profile.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.belvemex.app.R;
import com.belvemex.app.home.HomeActivity;

import app.ads.RewardedAdManager;
import app.model.AppUser;
import app.util.DialogHelper;
import app.util.ProfileUtils;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileFragment extends Fragment {

    public static final int REQUEST_CODE = 0;
    /**
     * Rewarded-ad manager built in onCreate with the host activity and this fragment;
     * RewardDateInitCallback calls showAd or loadAd on it depending on
     * RewardedAdManager.isRewardedAdLoaded.
     */
    public RewardedAdManager presenter;
    /**
     * Current user taken from AppUser.getCurrent in onCreateView; it stays null when that returns
     * null, which the checks in onCreateView, onResume and getCompletionPercent guard.
     */
    public AppUser profile;
    public LinearProgressIndicator progressIndicator;

    public TextView bannerArrowText;

    public TextView boostProfileText;

    public TextView buyCreditText;

    public TextView creditText;

    public TextView removeAdsText;

    public TextView seeAdText;

    public TextView profileStatusText;

    /**
     * Host activity stored in onCreate; it is the context for dialogs and preferences, and it is
     * cast to HomeActivity for the toolbar and to Activity for back handling.
     */
    public Context context;

    public LinearLayout supportLayout;

    public LinearLayout aboutLayout;

    public LinearLayout settingsLayout;

    public LinearLayout helpCenterLayout;

    public LinearLayout blockedUsersLayout;

    public LinearLayout editProfileLayout;

    public CircleImageView avatar;

    public TextView nameText;

    public TextView subtitleText;

    public TextView blockedUsersText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        // The fragment has to be attached by now, because onCreateView and onResume cast this
        // value to HomeActivity without a null check.
        this.context = activity;
        this.presenter = new RewardedAdManager((FragmentActivity) activity, this, null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to viewGroup, since the fragment framework attaches the
        // returned view; the toolbar call that follows needs the host to be a HomeActivity, or the
        // cast throws ClassCastException.
        View rootView = layoutInflater.inflate(R.layout.fragment_my_profile, viewGroup, false);
        ((HomeActivity) this.context).setupToolbar(0, R.drawable.ic_navigation_bar_filter, "MY_PROFILE");

        this.profileStatusText = (TextView) rootView.findViewById(R.id.profile_status_txt);
        this.boostProfileText = (TextView) rootView.findViewById(R.id.boost_profile);
        this.creditText = (TextView) rootView.findViewById(R.id.credit_txt);
        this.buyCreditText = (TextView) rootView.findViewById(R.id.buy_credit);
        this.removeAdsText = (TextView) rootView.findViewById(R.id.removeAds);
        this.seeAdText = (TextView) rootView.findViewById(R.id.seeAd);
        this.progressIndicator = (LinearProgressIndicator) rootView.findViewById(R.id.editProgress);
        this.bannerArrowText = (TextView) rootView.findViewById(R.id.myProfileBannerArrow1);
        this.avatar = (CircleImageView) rootView.findViewById(R.id.avatar);
        this.nameText = (TextView) rootView.findViewById(R.id.myProfileNameAndAge);
        this.subtitleText = (TextView) rootView.findViewById(R.id.myProfileSubtitle);
        this.supportLayout = (LinearLayout) rootView.findViewById(R.id.support_ll);
        this.settingsLayout = (LinearLayout) rootView.findViewById(R.id.settings_ll);
        this.helpCenterLayout = (LinearLayout) rootView.findViewById(R.id.help_center);
        this.aboutLayout = (LinearLayout) rootView.findViewById(R.id.about);
        this.blockedUsersLayout = (LinearLayout) rootView.findViewById(R.id.blocked_users);
        this.blockedUsersText = (TextView) rootView.findViewById(R.id.blocked_users_text);
        this.editProfileLayout = (LinearLayout) rootView.findViewById(R.id.edit_profile);
        this.supportLayout.setOnClickListener(new OpenSupportClickListener(this));
        // Read after the views are found and before anything that depends on it, including the
        // completion percent computed at the end of this method.
        this.profile = AppUser.getCurrent();
        this.seeAdText.setOnClickListener(new WatchAdRewardListener(this));
        setHasOptionsMenu(true);
        // With no current user, the credit text, preview listeners and blocked-users row keep
        // their layout state, while the navigation listeners below are still attached.
        if (this.profile != null) {
            this.creditText.setText(String.valueOf(this.profile.getCredit()));
            this.profileStatusText.setVisibility(View.GONE);
            // The preview listeners are attached only when a host context was available in
            // onCreate.
            if (this.context != null) {
                this.nameText.setOnClickListener(new NamePreviewClickListener(this));
                this.subtitleText.setOnClickListener(new SubtitlePreviewClickListener(this));
                this.avatar.setOnClickListener(new AvatarPreviewClickListener(this));
            }
            // A null or empty blocked list disables the row and greys its text, so the click
            // listener set below gets no clicks; one or more blocked users enable it in black.
            if (this.profile.getBlockedUsers() == null || this.profile.getBlockedUsers().size() <= 0) {
                this.blockedUsersLayout.setEnabled(false);
                this.blockedUsersText.setTextColor(getResources().getColor(R.color.gray_24));
            } else {
                this.blockedUsersLayout.setEnabled(true);
                this.blockedUsersText.setTextColor(getResources().getColor(R.color.black));
            }
        }
        this.settingsLayout.setOnClickListener(new OpenAccountPreferencesListener(this));
        this.helpCenterLayout.setOnClickListener(new OpenFaqClickListener(this));
        this.aboutLayout.setOnClickListener(new OpenAboutClickListener(this));
        this.blockedUsersLayout.setOnClickListener(new OpenBlockedUsersListener(this));
        this.editProfileLayout.setOnClickListener(new OpenEditProfileListener(this));
        // getCompletionPercent returns a string, so it is shown with a percent sign here and
        // parsed back to an int for the progress bar; both calls compute the same value.
        this.bannerArrowText.setText(getCompletionPercent() + "%");
        this.progressIndicator.setProgress(Integer.parseInt(getCompletionPercent()));
        this.buyCreditText.setOnClickListener(new PaymentsClickListener(this));
        this.removeAdsText.setOnClickListener(new PaymentLaunchListener(this));
        this.boostProfileText.setOnClickListener(new BoostDialogClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the one menu id compared here triggers the host's back handling; every item still
        // reaches the superclass afterwards.
        if (menuItem.getItemId() == 16908332) {
            ((Activity) this.context).onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        // Runs each time the fragment comes back to the foreground, so toolbar, avatar, credit,
        // completion and name are redrawn from the current profile object.
        super.onResume();
        ((HomeActivity) this.context).setupToolbar(0, R.drawable.ic_navigation_bar_filter, "MY_PROFILE");
        AppUser appUser = this.profile;
        if (appUser != null) {
            // fetchInBackground returns at once, so the values read below are those already held
            // locally, not the refreshed ones.
            appUser.fetchInBackground();
            this.profileStatusText.setVisibility(View.GONE);
            ProfileUtils.loadCircleAvatar(this.profile, this.avatar);
            this.creditText.setText(String.valueOf(this.profile.getCredit()));
            // The profile-complete notice is considered only at exactly 100, which needs a phone
            // number and all seventeen scored answers filled in.
            if (Integer.parseInt(getCompletionPercent()) == 100) {
                String completionNotice = this.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getString("PROFILE_COMP", "");
                // An unset or "no" PROFILE_COMP value means the notice hasn't been shown; after
                // showing it the value becomes "yes", so later resumes at 100 skip the dialog.
                if (completionNotice.equals("") || completionNotice.equals("no")) {
                    final Dialog dialog = new Dialog(this.context);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_profile_complete);
                    DialogHelper.setupDialogWindow(0, dialog.getWindow(), dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((TextView) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new DismissNoticeDialogClickListener(dialog));
                    dialog.show();
                    // apply writes the preference asynchronously, but the in-memory value changes
                    // right away, so a quick second resume already sees "yes".
                    SharedPreferences.Editor edit = this.context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit();
                    edit.putString("PROFILE_COMP", "yes");
                    edit.apply();
                }
            }
            AppUser user = this.profile;
            if (user != null) {
                // This repeats the getCompletionPercent formula.
                int score = 10;
                if (user.getPhoneNumber() != null) {
                    score = 20;
                }
                float points = (this.profile.getAboutMe() == null || this.profile.getAboutMe().equals("")) ? 1.0f : 2.0f;
                if (this.profile.getBodyHeight() != 0) {
                    points += 1.0f;
                }
                if (this.profile.getLanguage() != null && !this.profile.getLanguage().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getDisability() != null && !this.profile.getDisability().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getComplexion() != null && !this.profile.getComplexion().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getEducation() != null && !this.profile.getEducation().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getProfession() != null && !this.profile.getProfession().equals("na")) {
                    points += 1.0f;
                }
                if (this.profile.getIncome() != null && !this.profile.getIncome().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getRelationship() != null && !this.profile.getRelationship().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getKids() != null && !this.profile.getKids().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getMarriagePlan() != null && !this.profile.getMarriagePlan().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getSect() != null && !this.profile.getSect().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getHijab() != null && !this.profile.getHijab().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getPrayer() != null && !this.profile.getPrayer().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getHalalFood() != null && !this.profile.getHalalFood().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getSmoking() != null && !this.profile.getSmoking().equals("")) {
                    points += 1.0f;
                }
                if (this.profile.getNationality() != null && !this.profile.getNationality().equals("")) {
                    points += 1.0f;
                }
                // The "allow" flag is true when the score reaches 70. With a phone number (base
                // 20) that takes 12 points: 20 + 12/18 × 80 = 73.3, cast to 73, while 11 points
                // give 68; without one (base 10) it takes 14 points, giving 72.
                if (((int) (((float) score) + ((points / 18.0f) * 80.0f))) >= 70) {
                    this.profile.put("allow", Boolean.TRUE);
                } else {
                    this.profile.put("allow", Boolean.FALSE);
                }
                // saveEventually queues the write, so each resume with a user saves the flag
                // without waiting for the server.
                this.profile.saveEventually();
            }
            this.bannerArrowText.setText(getCompletionPercent() + "%");
            this.progressIndicator.setProgress(Integer.parseInt(getCompletionPercent()));
            // With a birthday the name reads like " Name, 27", leading space included, using
            // ProfileUtils.getAge; without one only the display name is shown.
            if (this.profile.getBirthday() != null) {
                this.nameText.setText(String.format(" %s, %s", this.profile.getDisplayName(),
                        ProfileUtils.getAge(this.profile.getBirthday())));

            } else {
                this.nameText.setText(this.profile.getDisplayName());
            }
        }
    }

    /**
     * Returns the completion score as a decimal string: "10" when there is no current user,
     * otherwise the base plus up to 80 for answered fields, from 14 to 100.
     */
    public String getCompletionPercent() {
        AppUser appUser = this.profile;
        int score = 10;
        if (appUser != null) {
            // A phone number raises the base from 10 to 20, and it is the only way for the score
            // to pass 90.
            if (appUser.getPhoneNumber() != null) {
                score = 20;
            }
            // About me is weighted differently: an empty or missing text still gives 1 point and a
            // filled one gives 2, so points run from 1 to 18 and the score never drops below 14
            // once a user exists.
            float points = (this.profile.getAboutMe() == null || this.profile.getAboutMe().equals("")) ? 1.0f : 2.0f;
            if (this.profile.getBodyHeight() != 0) {
                points += 1.0f;
            }
            if (this.profile.getLanguage() != null && !this.profile.getLanguage().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getDisability() != null && !this.profile.getDisability().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getComplexion() != null && !this.profile.getComplexion().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getEducation() != null && !this.profile.getEducation().equals("")) {
                points += 1.0f;
            }
            // Profession counts as unanswered only when null or "na", the value SearchTextWatcher
            // passes to the adapter when none is stored.
            if (this.profile.getProfession() != null && !this.profile.getProfession().equals("na")) {
                points += 1.0f;
            }
            if (this.profile.getIncome() != null && !this.profile.getIncome().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getRelationship() != null && !this.profile.getRelationship().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getKids() != null && !this.profile.getKids().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getMarriagePlan() != null && !this.profile.getMarriagePlan().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getSect() != null && !this.profile.getSect().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getHijab() != null && !this.profile.getHijab().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getPrayer() != null && !this.profile.getPrayer().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getHalalFood() != null && !this.profile.getHalalFood().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getSmoking() != null && !this.profile.getSmoking().equals("")) {
                points += 1.0f;
            }
            if (this.profile.getNationality() != null && !this.profile.getNationality().equals("")) {
                points += 1.0f;
            }
            // Points are scaled to 80 and the sum is truncated, not rounded: with a phone number,
            // a filled about me, and height and language set, points are 4, so 20 + 4/18 × 80 =
            // 37.8 gives 37.
            score = (int) (((float) score) + ((points / 18.0f) * 80.0f));
        }
        return "" + score;
    }
}
