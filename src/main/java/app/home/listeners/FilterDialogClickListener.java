/*
 * Opens the filter dialog or edit screen that matches a HomeActivity tab when its button is
 * clicked. "NEAR_BY" and "ENCOUNTERS" each build a bottom-sheet filter dialog, seed its controls
 * from the current user's saved preferences, and attach listeners that receive the user plus the
 * object holding the dialog. "MY_PROFILE" starts the profile editor instead, and any other
 * filterType does nothing. Within a dialog branch the order matters: the content view is set
 * before the lookups, and the seeding happens before the listeners are attached, so checking radio
 * buttons from saved values does not fire the group listeners.
 */
package app.home.listeners;

import com.belvemex.app.home.HomeActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.components.dialog.FilterBottomSheetDialog;
import app.model.AppUser;
import app.encounters.AgeRangeListener;
import app.encounters.ConfirmClickListener;
import app.encounters.DismissDialogClickListener;
import app.encounters.DistanceFilterListener;
import app.encounters.EncountersFragment;
import app.encounters.PrefGenderListener;
import app.profile.listeners.MyProfileFragment;
import app.home.nearby.manuallocation.AgeRangeChangeListener;
import app.home.nearby.manuallocation.DismissAndOpenClickListener;
import app.home.nearby.manuallocation.DistanceRangeChangeListener;
import app.home.nearby.manuallocation.GenderFilterCheckedListener;
import com.belvemex.app.home.nearby.NearbyFilterSheet;
import app.home.nearby.manuallocation.ReplaceFragmentClickListener;
import app.home.nearby.manuallocation.StatusFilterCheckedListener;
import com.belvemex.app.home.profile.EditProfileActivity;
import com.belvemex.app.modules.rangeBarView.RangeSeekBar;
import app.util.DialogHelper;
import app.util.ProfileUtils;

import java.util.Locale;
import java.util.Objects;

public final class FilterDialogClickListener implements View.OnClickListener {
  public final HomeActivity activity;
  /**
   * Compared with equals against exact literal screen names, so case and spelling must match; a
   * null value throws in onClick.
   */
  public final String filterType;

  @Override
  public final void onClick(View view) {
    HomeActivity activity = this.activity;
    String filterType = this.filterType;
    Objects.requireNonNull(activity);
    if (filterType.equals("NEAR_BY")) {
      NearbyFilterSheet nearbyFilterSheet = new NearbyFilterSheet();
      AppUser user = activity.currentUser;
      // The dialog is kept on the sheet, so the listeners built with nearbyFilterSheet below act
      // on this same dialog.
      nearbyFilterSheet.dialog = new FilterBottomSheetDialog(activity);
      // The layout must be set before any findViewById below, because the lookups search only the
      // content view.
      nearbyFilterSheet.dialog.setContentView(R.layout.layout_nearby_filter);
      nearbyFilterSheet.dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      nearbyFilterSheet.dialog.setCancelable(true);
      nearbyFilterSheet.dialog.show();
      nearbyFilterSheet.dialog.setCanceledOnTouchOutside(true);

      // The layout must supply loading, content, cityLabel, all six radio buttons, both range bars
      // and both buttons, since those are dereferenced without a null check. The range labels,
      // radio groups and location row may be absent.
      ProgressBar progressBar = nearbyFilterSheet.dialog.findViewById(R.id.loading);
      LinearLayout contentLayout = nearbyFilterSheet.dialog.findViewById(R.id.content);
      FrameLayout locationInputLayout = nearbyFilterSheet.dialog.findViewById(R.id.locationInput);
      TextView cityLabel = nearbyFilterSheet.dialog.findViewById(R.id.cityLabel);
      TextView rangeBarLabel = nearbyFilterSheet.dialog.findViewById(R.id.rangeBarLabel);
      RadioGroup genderRadioGroup = nearbyFilterSheet.dialog.findViewById(R.id.gender_radio_group);
      RadioGroup filterRadioGroup = nearbyFilterSheet.dialog.findViewById(R.id.filter_radio_group);
      ImageView declineButton = nearbyFilterSheet.dialog.findViewById(R.id.filter_decline);
      ImageView confirmButton = nearbyFilterSheet.dialog.findViewById(R.id.filter_confirm);
      RangeSeekBar rangeBar = nearbyFilterSheet.dialog.findViewById(R.id.rangeBar);
      TextView rangeBarDistanceLabel = nearbyFilterSheet.dialog.findViewById(R.id.rangeBarDistanceLabel);
      RangeSeekBar distanceRangeBar = nearbyFilterSheet.dialog.findViewById(R.id.rangeBar_distance);
      RadioButton maleRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_male);
      RadioButton femaleRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_female);
      RadioButton bothRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_both);
      RadioButton allRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_filter_all);
      RadioButton onlineRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_filter_online);
      RadioButton newRadio = nearbyFilterSheet.dialog.findViewById(R.id.radio_filter_new);

      // Everything below runs synchronously within this click, so the spinner is swapped back out
      // at the end of the same call.
      contentLayout.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);

      // The saved location is shown only when isPrefLocationType is false and the location is
      // non-empty. For example, a saved city with the flag false shows that city, while the flag
      // true shows the people_nearby text even if a city is saved.
      if (!user.isPrefLocationType() && !user.getLocation().isEmpty()) {
        cityLabel.setText(user.getLocation());
      } else {
        cityLabel.setText(Application.getInstance().getBaseContext().getString(R.string.people_nearby));
      }
      if (rangeBar != null) {
        // Two thumbs over ages 18 to 80, placed at the saved minimum and maximum, for example 25
        // and 40.
        rangeBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        rangeBar.setRange(18.0f, 80.0f);
        rangeBar.setSelectedValues(user.getPrefMinAge(), user.getPrefMaxAge());
        rangeBar.setTickMarkMode(0);
        rangeBar.setTickMarkGravity(1);
      }
      if (distanceRangeBar != null) {
        // One thumb over the range 20 to 10000, placed at the saved distance filter.
        distanceRangeBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_SINGLE);
        distanceRangeBar.setRange(20.0f, 10000.0f);
        distanceRangeBar.setValue(user.getDistanceFilter());
        distanceRangeBar.setTickMarkMode(0);
        distanceRangeBar.setTickMarkGravity(1);
      }
      if (rangeBarLabel != null) {
        // Produces, for example, "25 - 40". Locale.US keeps the digits ASCII whatever the device
        // locale is.
        rangeBarLabel.setText(String.format(Locale.US, "%d - %d", user.getPrefMinAge(), user.getPrefMaxAge()));
      }
      if (rangeBarDistanceLabel != null) {
        // The distance_range_filter resource serves as the format pattern and is filled with the
        // distance filter value.
        rangeBarDistanceLabel.setText(String.format(Locale.US, DialogHelper.getString(R.string.distance_range_filter), user.getDistanceFilter()));
      }
      // Parse fetchInBackground returns at once and refreshes the object later. The reads below
      // therefore use the values held now, and the controls are not reseeded when the fetch ends.
      user.fetchInBackground();

      String gender;
      // A missing prefGender counts as "both", which also keeps null out of the String switch,
      // where it would throw. A value other than the three cases leaves every gender button
      // unchecked.
      if (user.getString("prefGender") != null) {
        gender = user.getString("prefGender");
      } else {
        gender = "both";
      }

      switch (gender) {
        case "male" -> maleRadio.setChecked(true);
        case "female" -> femaleRadio.setChecked(true);
        case "both" -> bothRadio.setChecked(true);
      }

      String status;
      // Status works the same way: a missing value means "all", and an unknown value checks no
      // button.
      if (user.getString("prefStatus") != null) {
        status = user.getString("prefStatus");
      } else {
        status = "all";
      }

      switch (status) {
        case "all" -> allRadio.setChecked(true);
        case "online" -> onlineRadio.setChecked(true);
        case "new" -> newRadio.setChecked(true);
      }

      contentLayout.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);

      // Listeners are attached only after seeding, so the setChecked calls above do not reach
      // them.
      if (genderRadioGroup != null) {
        genderRadioGroup.setOnCheckedChangeListener(new GenderFilterCheckedListener(user));
      }
      if (filterRadioGroup != null) {
        filterRadioGroup.setOnCheckedChangeListener(new StatusFilterCheckedListener(user));
      }
      // Both range listeners are handed the sheet, the label shown beside their bar, and the user.
      rangeBar.setOnRangeChangedListener(new AgeRangeChangeListener(nearbyFilterSheet, rangeBarLabel, user));
      distanceRangeBar.setOnRangeChangedListener(new DistanceRangeChangeListener(nearbyFilterSheet, rangeBarDistanceLabel, user));
      declineButton.setOnClickListener(new app.home.nearby.manuallocation.DismissDialogClickListener(nearbyFilterSheet));
      confirmButton.setOnClickListener(new ReplaceFragmentClickListener(nearbyFilterSheet, user, activity));
      if (locationInputLayout != null) {
        // Wired only when the layout has a location row.
        locationInputLayout.setOnClickListener(new DismissAndOpenClickListener(nearbyFilterSheet, activity));
      }

    } else if (filterType.equals("ENCOUNTERS")) {
      // A new EncountersFragment holds this dialog for the listeners below; this method does not
      // add it to the fragment manager.
      EncountersFragment encountersFragment = new EncountersFragment();
      AppUser user = activity.currentUser;
      encountersFragment.filterDialog = new FilterBottomSheetDialog(activity);
      encountersFragment.filterDialog.setContentView(R.layout.layout_encounters_filter);
      encountersFragment.filterDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
      encountersFragment.filterDialog.setCancelable(true);
      encountersFragment.filterDialog.show();
      encountersFragment.filterDialog.setCanceledOnTouchOutside(true);

      // Only the age, distance and gender controls are looked up in this branch; there is no city
      // label, location row or status group here.
      ProgressBar progressBar = encountersFragment.filterDialog.findViewById(R.id.loading);
      LinearLayout contentLayout = encountersFragment.filterDialog.findViewById(R.id.content);
      TextView rangeBarLabel = encountersFragment.filterDialog.findViewById(R.id.rangeBarLabel);
      RadioGroup genderRadioGroup = encountersFragment.filterDialog.findViewById(R.id.gender_radio_group);
      ImageView declineButton = encountersFragment.filterDialog.findViewById(R.id.filter_decline);
      ImageView confirmButton = encountersFragment.filterDialog.findViewById(R.id.filter_confirm);
      RangeSeekBar rangeBar = encountersFragment.filterDialog.findViewById(R.id.rangeBar);
      TextView rangeBarDistanceLabel = encountersFragment.filterDialog.findViewById(R.id.rangeBarDistanceLabel);
      RangeSeekBar distanceRangeBar = encountersFragment.filterDialog.findViewById(R.id.rangeBar_distance);
      RadioButton maleRadio = encountersFragment.filterDialog.findViewById(R.id.radio_male);
      RadioButton femaleRadio = encountersFragment.filterDialog.findViewById(R.id.radio_female);
      RadioButton bothRadio = encountersFragment.filterDialog.findViewById(R.id.radio_both);

      contentLayout.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);

      // Same ranges as the nearby sheet: ages 18 to 80 and distances 20 to 10000.
      if (rangeBar != null) {
        rangeBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        rangeBar.setRange(18.0f, 80.0f);
        rangeBar.setSelectedValues(user.getPrefMinAge(), user.getPrefMaxAge());
        rangeBar.setTickMarkMode(0);
        rangeBar.setTickMarkGravity(1);
      }

      if (distanceRangeBar != null) {
        distanceRangeBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_SINGLE);
        distanceRangeBar.setRange(20f, 10000f);
        distanceRangeBar.setValue(user.getDistanceFilter());
        distanceRangeBar.setTickMarkMode(0);
        distanceRangeBar.setTickMarkGravity(1);
      }

      if (rangeBarLabel != null) {
        rangeBarLabel.setText(String.format(Locale.US, "%d - %d", user.getPrefMinAge(), user.getPrefMaxAge()));
      }
      if (rangeBarDistanceLabel != null) {
        rangeBarDistanceLabel.setText(String.format(Locale.US, DialogHelper.getString(R.string.distance_range_filter), user.getDistanceFilter()));
      }

      // As in the nearby branch, the controls use the values held before this asynchronous fetch
      // finishes.
      user.fetchInBackground();

      String gender;
      // A missing prefGender again defaults to "both".
      if (user.getString("prefGender") != null) {
        gender = user.getString("prefGender");
      } else {
        gender = "both";
      }

      switch (gender) {
        case "male" -> maleRadio.setChecked(true);
        case "female" -> femaleRadio.setChecked(true);
        case "both" -> bothRadio.setChecked(true);
      }

      contentLayout.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.GONE);

      if (genderRadioGroup != null) {
        // Encounters uses its own listener classes from app.encounters, while nearby uses those
        // from app.home.nearby.manuallocation; both receive the same user object.
        genderRadioGroup.setOnCheckedChangeListener(new PrefGenderListener(user));
      }
      rangeBar.setOnRangeChangedListener(new AgeRangeListener(encountersFragment, rangeBarLabel, user));
      distanceRangeBar.setOnRangeChangedListener(new DistanceFilterListener(encountersFragment, rangeBarDistanceLabel, user));
      // The buttons may be absent in this layout, but both range bars above are still required.
      if (declineButton != null) {
        declineButton.setOnClickListener(new DismissDialogClickListener(encountersFragment));
      }
      if (confirmButton != null) {
        confirmButton.setOnClickListener(new ConfirmClickListener(encountersFragment, user, activity));
      }
    } else {
      // "MY_PROFILE" opens EditProfileActivity with the activity as context, instead of a dialog.
      if (filterType.equals("MY_PROFILE")) {
        MyProfileFragment myProfileFragment = new MyProfileFragment();

        ProfileUtils.startActivity(activity, EditProfileActivity.class);
      }
    }
  }

  public FilterDialogClickListener(HomeActivity activity, String filterType) {
    this.activity = activity;
    this.filterType = filterType;
  }
}
