/*
 * Opens a date picker for the profile birthday. It seeds the activity's selectedYear,
 * selectedMonth and selectedDay fields and hands the picked date to the activity's
 * dateSetListener.
 */
package app.profile.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.profile.EditProfileActivity;

import java.util.Calendar;

/**
 * Abre el picker para el cumpleanos
 */
public final class BirthdayPickerClickListener implements View.OnClickListener {

    public final EditProfileActivity activity;

    public BirthdayPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard(view);

        Calendar calendar = Calendar.getInstance();
        // Starts from the stored birthday; without one the picker opens on today, clamped to the
        // allowed range.
        if (activity.profile.getBirthday() != null) {
            calendar.setTimeInMillis(activity.profile.getBirthday().getTime());
        }

        // Calendar.MONTH is zero-based, so these fields hold the month in the same zero-based form
        // that DatePickerDialog expects.
        activity.selectedYear = calendar.get(Calendar.YEAR);
        activity.selectedMonth = calendar.get(Calendar.MONTH);
        activity.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerTheme,
                activity.dateSetListener, activity.selectedYear, activity.selectedMonth, activity.selectedDay);
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();

        // The latest pickable date is today minus 18 years, so with today on day D of year Y the
        // picker stops at day D of year Y-18.
        max.add(Calendar.YEAR, -18);

        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());

        // The earliest pickable date is today minus 73 years, which gives a window from year Y-73
        // to year Y-18 on today's calendar day.
        min.add(Calendar.YEAR, -73);

        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.show();
    }

}
