/*
 * Click listener that cancels the user actions dialog and opens ReportBlockActivity for the given
 * user. It puts the user object in the intent under the "userObject" extra and starts the activity
 * from the held activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvemex.app.home.profile.ReportBlockActivity;

import app.model.AppUser;
import client.app.core.widget.dialog.UserActionsDialog;

public final class ReportUserOnClick implements View.OnClickListener {

    public final UserActionsDialog dialog;
    public final Activity activity;
    public final AppUser user;

    public ReportUserOnClick(UserActionsDialog dialog, Activity activity, AppUser user) {
        this.dialog = dialog;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(final View view) {
        dialog.cancel();
        Intent intent = new Intent(activity, ReportBlockActivity.class);
        // ReportBlockActivity reads the user back from the "userObject" key.
        intent.putExtra("userObject", user);
        activity.startActivity(intent);
    }
}
