/*
 * Click handler that asks the host activity to hide the keyboard for the clicked view and then to
 * show its birthday picker, in that order.
 */
package app.profile.listeners2;

import android.view.View;

import com.belvemex.app.profileInfo.BasicProfileInfoActivity;

public final class BasicProfileDoneListener implements View.OnClickListener {
    public final BasicProfileInfoActivity activity;

    public BasicProfileDoneListener(BasicProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideKeyboard(v);
        activity.showBirthdayPicker();
    }
}
