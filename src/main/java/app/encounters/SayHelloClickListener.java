/*
 * Sends the localized say-hello message from the current user to the matched user through
 * ActivityNavigator when clicked. The activity, its say-hello button and both users are read from
 * the parent callback's activity at click time.
 */
package app.encounters;

import android.view.View;

import com.belvemex.app.R;
import com.belvemex.app.home.encounters.MutualAttractionActivity;

import app.util.ActivityNavigator;

public final class SayHelloClickListener implements View.OnClickListener {
    public final MutualAttractionActivity.MatchCallback parent;
    @Override
    public final void onClick(View view) {
        MutualAttractionActivity activity = parent.activity;
        ActivityNavigator.sendMessage(activity, activity.sayHelloButton, activity.currentUser, activity.matchUser, activity.getString(R.string.say_hello_message));
    }

    public SayHelloClickListener(MutualAttractionActivity.MatchCallback callback) {
        this.parent = callback;
    }
}
