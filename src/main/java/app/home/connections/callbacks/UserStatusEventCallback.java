/*
 * Treats each live query event object as an AppUser and hands it to a UserStatusUpdater run on the
 * activity's UI thread, so the view update happens there and not on the thread that delivered the
 * event.
 */
package app.home.connections.callbacks;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;
import com.belvemex.app.home.connections.ChatActivity;

import app.model.AppUser;

public final class UserStatusEventCallback implements SubscriptionHandling.HandleEventCallback {
     public final ChatActivity activity;

     public UserStatusEventCallback(ChatActivity activity){
         this.activity = activity;
     }

     @Override
     public final void onEvent(ParseQuery query, ParseObject object) {
        AppUser user = (AppUser) object;
        activity.runOnUiThread(new UserStatusUpdater(activity, user));
     }
}
