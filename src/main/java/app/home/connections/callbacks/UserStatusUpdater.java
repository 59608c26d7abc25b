/*
 * Sets the chat header's status text for a user, choosing among offline, private, online and a
 * relative last-seen text. A null lastOnline means offline. Otherwise the hidden-status flag and
 * then the age of the user object's updatedAt pick the text. It changes a TextView, so it has to
 * run on the UI thread.
 */
package app.home.connections.callbacks;

import com.belvemex.app.R;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.AppUser;
import app.startup.AppConstants;
import app.tasks.ParseCallbacks;

public final class UserStatusUpdater implements Runnable {
  
  public final ChatActivity activity;
  
  public final AppUser user;
  
  public final void run() {
    ChatActivity chatActivity = this.activity;
    AppUser appUser = this.user;
    String status = null;
    if (appUser.getLastOnline() != null) {
      // A user who does not show the status (isOnlineStatusHidden() false, see AppUser) gets the
      // private-status text.
      if (!appUser.isOnlineStatusHidden()) {
        chatActivity.statusText.setText(chatActivity.getString(R.string.user_status_private));
      } else if (System.currentTimeMillis() - appUser.getUpdatedAt().getTime() > AppConstants.twoMinutesMs) {
        status = chatActivity.getString(R.string.user_status_online_ago);
        String template = status;
        String relativeTime = ParseCallbacks.formatRelativeTime(appUser.getUpdatedAt().getTime());
        // String.format puts the output of formatRelativeTime into the template's placeholder. If
        // the template has no placeholder, the extra argument is ignored and the template shows
        // unchanged.
        status = String.format(template, new Object[] { relativeTime });
        chatActivity.statusText.setText(status);
      } else if (System.currentTimeMillis() - appUser.getUpdatedAt().getTime() > AppConstants.oneMinuteMs) {
        status = chatActivity.getString(R.string.user_status_online_ago);
        String template = status;
        String relativeTime = ParseCallbacks.formatRelativeTime(appUser.getUpdatedAt().getTime());
        status = String.format(template, new Object[] { relativeTime });
        chatActivity.statusText.setText(status);
      } else {
        chatActivity.statusText.setText(chatActivity.getString(R.string.user_status_online));
      }
    } else {
      chatActivity.statusText.setText(chatActivity.getString(R.string.user_status_offline));
    }
  }
  
  public UserStatusUpdater(ChatActivity activity, AppUser user) {
    this.activity = activity;
    this.user = user;
  }
}
