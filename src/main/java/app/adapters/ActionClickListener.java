/*
 * Routes a tap on a conversation-list entry to a screen chosen by the entry's type string. For
 * "MESSAGE" and "FAVORITE" entries, the other party is picked by comparing the sender's objectId
 * with the current user's. If the current user sent it, the recipient is opened; otherwise the
 * sender is. A blocked counterpart opens nothing, and types other than the three listed fall
 * through the switch with no effect.
 */
package app.adapters;

import android.view.View;

import app.model.AppUser;
import app.model.Connection;
import app.util.ActivityNavigator;
import app.util.ProfileUtils;

public final class ActionClickListener implements View.OnClickListener {
  public final ConversationAdapter owner;
  public final Connection action;

  @Override public final void onClick(View v) {
    ConversationAdapter adapter = this.owner;
    Connection action = this.action;

    String type = action.getType();
    // Example: a "FAVORITE" the current user sent opens the recipient's profile, while a "VISITOR"
    // entry targets the sender.
    switch (type) {
      case "VISITOR":
        if (!action.getFromUser().isBlocked()) {
          ActivityNavigator.openProfile(adapter.activity, action.getFromUser(), false);
        }
        break;
      case "MESSAGE":
        // A "MESSAGE" entry opens a chat instead of a profile, using the same sender-or-recipient
        // rule as "FAVORITE" below.
        if (action.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
          if (!action.getToUser().isBlocked()) {
            ProfileUtils.openChat(adapter.activity, action.getToUser());
          }
        } else {
          if (!action.getFromUser().isBlocked()) {
            ProfileUtils.openChat(adapter.activity, action.getFromUser());
          }
        }
        break;
      case "FAVORITE":
        if (action.getFromUser().getObjectId().equals(AppUser.getCurrent().getObjectId())) {
          if (!action.getToUser().isBlocked()) {
            ActivityNavigator.openProfile(adapter.activity, action.getToUser(), false);
          }
        } else {
          if (!action.getFromUser().isBlocked()) {
            ActivityNavigator.openProfile(adapter.activity, action.getFromUser(), false);
          }
        }
        break;
    }
  }

  public ActionClickListener(ConversationAdapter owner, Connection action) {
    this.owner = owner;
    this.action = action;
  }
}
