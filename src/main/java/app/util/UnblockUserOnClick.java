/*
 * Click listener that unblocks users and restores the related buttons. It removes the given
 * blockedUsers from the user's "blockedUsers" array, saves in the background without a callback,
 * and sets the icon, block button, report icon and report label. When the click happens on
 * BlockedUsersActivity, it also refreshes that screen's list, or hides its content when no blocked
 * users remain.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.belvemex.app.R;
import com.belvemex.app.home.settings.BlockedUsersActivity;

import app.model.AppUser;

import java.util.List;

public final class UnblockUserOnClick implements View.OnClickListener {

    public final AppUser user;

    public final List blockedUsers;
    public final boolean hideIcon;

    public final ImageView icon;

    public final AppCompatButton blockButton;
    public final ImageView reportIcon;

    public final AppCompatButton reportButton;
    public final Activity activity;

    @Override
    public final void onClick(final View view) {
        // Removes every listed user from the array field before the save starts.
        user.removeAll("blockedUsers", blockedUsers);
        user.saveInBackground();
        // hideIcon chooses whether the icon ends up hidden or shown. The block button and report
        // icon below are always shown.
        if (hideIcon) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }
        blockButton.setVisibility(View.VISIBLE);
        reportIcon.setVisibility(View.VISIBLE);
        reportButton.setText(activity.getString(R.string.report_user_title));
        // Refresh the list when unblocking from the blocked users screen
        if (activity.getClass().equals(BlockedUsersActivity.class)) {
            BlockedUsersActivity blockedUsersActivity = (BlockedUsersActivity) activity;
            AppUser currentUser = blockedUsersActivity.currentUser;
            // Reads the blocked users from the activity's currentUser, not from the user field. A
            // null currentUser or an empty list hides the content layout.
            if (currentUser != null && currentUser.getBlockedUsers().size() > 0) {
                // Refills the screen list with the current user's remaining blocked users, then
                // refreshes it.
                blockedUsersActivity.blockedUsers.clear();
                blockedUsersActivity.blockedUsers.addAll(blockedUsersActivity.currentUser.getBlockedUsers());
                blockedUsersActivity.adapter.notifyDataSetChanged();
            } else {
                blockedUsersActivity.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    public UnblockUserOnClick(AppUser user,
                              List blockedUsers,
                              boolean hideIcon,
                              ImageView icon,
                              AppCompatButton blockButton,
                              ImageView reportIcon,
                              AppCompatButton reportButton,
                              Activity activity) {
        this.user = user;
        this.blockedUsers = blockedUsers;
        this.hideIcon = hideIcon;
        this.icon = icon;
        this.blockButton = blockButton;
        this.reportIcon = reportIcon;
        this.reportButton = reportButton;
        this.activity = activity;
    }
}
