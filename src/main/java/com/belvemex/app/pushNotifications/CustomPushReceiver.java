/*
 * Turns each received Parse push into a custom toast drawn over the app's current activity.
 * onPushReceive reads the push JSON and passes its fields to showInAppNotification without calling
 * the superclass handler. showInAppNotification inflates the notification layout, fills the
 * avatar, title, message and badge for the push type, and shows it at the top of the screen. The
 * shared Application instance supplies the current activity and the contexts used for strings and
 * the toast; when no activity is current, nothing is shown.
 */
package com.belvemex.app.pushNotifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParsePushBroadcastReceiver;
import com.belvemex.app.R;
import com.belvemex.app.app.Application;
import com.belvemex.app.modules.circularimageview.RoundedImage;

import app.util.LoadUserOnClickListener;
import app.util.ProfileUtils;

import org.json.JSONObject;

public class CustomPushReceiver extends ParsePushBroadcastReceiver {

	public final String TAG = CustomPushReceiver.class.getSimpleName();

    /**
     * A push arrived: its data (type, userId, userName, avatarUrl, message: what
     * ParseCallbacks.sendPush sends through the server) is shown in-app.
     */
    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // optString returns "" for a missing userId, userName or type, but avatarUrl and message
        // fall back to null. A push with no type therefore reaches the switch as "" and takes the
        // default branch rather than throwing.
        JSONObject data = getPushData(intent);
        showInAppNotification(data.optString("userId"), data.optString("userName"),
                data.optString("avatarUrl", null), data.optString("message", null), data.optString("type"));
    }

    /**
     * Shows an in-app toast for the given push type; tapping it opens the related user.
     *
     * @param userId  user opened when the notification is tapped
     * @param userName title of the notification
     * @param avatarUrl avatar url
     * @param pushMessage message shown for unknown push types
     * @param messageType push type
     */
    public void showInAppNotification(String userId, String userName, String avatarUrl, String pushMessage, String messageType) {
		// Read once and captured for the click listener. If it is null, the whole method does
		// nothing and the push leaves no visible trace.
		final Activity activity = Application.getInstance().currentActivity;
        if (activity != null) {
            // The toast is built from the application context, while the layout below is inflated
            // with the activity's inflater and so picks up the activity's theme.
            Toast toast = new Toast(Application.getInstance().getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            View layout = activity.getLayoutInflater().inflate(R.layout.control_inapp_notification_rethink, null);

			FrameLayout body            = layout.findViewById(R.id.inapp_notification_body);
            RoundedImage avatar         = layout.findViewById(R.id.inapp_notification_photo1);
			TextView badgeValue         = layout.findViewById(R.id.inapp_notification_badgeValue);
			ImageView badgeDrawable     = layout.findViewById(R.id.inapp_notification_badgeDrawable);
            TextView title              = layout.findViewById(R.id.inapp_notification_title);
			TextView message            = layout.findViewById(R.id.inapp_notification_message);
			ImageView arrow             = layout.findViewById(R.id.inapp_notification_arrow);

			// A switch on a String throws NullPointerException for null. Calls from onPushReceive
			// never pass null, but other callers must.
			switch (messageType) {
                // This branch makes the badge image visible without setting it, so the layout's
                // default drawable is shown.
                case "CUBE_LIVE":
					ProfileUtils.loadAvatar(avatar, avatarUrl);
					title.setText(userName);
                    message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_live));
                    badgeDrawable.setVisibility(View.VISIBLE);
                    break;

				case "MATCHES":
					ProfileUtils.loadAvatar(avatar, avatarUrl);
					title.setText(userName);
					message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_matches));
					badgeDrawable.setVisibility(View.VISIBLE);
					badgeDrawable.setImageResource(R.drawable.ic_badge_feature_match);
					break;

                case "VISITOR":
					ProfileUtils.loadAvatar(avatar, avatarUrl);
                    title.setText(userName);
                    message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_visitor));
                    badgeDrawable.setVisibility(View.VISIBLE);
                    badgeDrawable.setImageResource(R.drawable.ic_badge_feature_spotlight);
                    break;

                // Messages show a numeric badge fixed at "1" instead of a badge drawable.
                case "MESSAGES":
                    message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_message));
					badgeValue.setVisibility(View.VISIBLE);
                    badgeValue.setText("1");
					ProfileUtils.loadAvatar(avatar, avatarUrl);
                    title.setText(userName);
                    break;

                case "LIKED_YOU":
					ProfileUtils.loadAvatar(avatar, avatarUrl);
                    title.setText(userName);
                    message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_liked_you));
                    badgeDrawable.setVisibility(View.VISIBLE);
                    badgeDrawable.setImageResource(R.drawable.ic_badge_feature_liked_you);
                    break;

                case "FAVORITED_YOU":
					ProfileUtils.loadAvatar(avatar, avatarUrl);
                    title.setText(userName);
                    message.setText(Application.getInstance().getBaseContext().getString(R.string.in_app_notification_favorited));
                    badgeDrawable.setVisibility(View.VISIBLE);
                    badgeDrawable.setImageResource(R.drawable.ic_badge_feature_favourites);
                    break;
                  
                // Unknown types show pushMessage as the message body and load the avatar with no url.
                default:
                	arrow.setVisibility(View.GONE);
                    // With no sender to name, the title falls back to the app name.
                    title.setText(Application.getInstance().getBaseContext().getString(R.string.app_name));
                    message.setText(pushMessage);
                    badgeDrawable.setVisibility(View.VISIBLE);
                    badgeDrawable.setImageResource(R.drawable.ic_badge_feature_attention_boost);

					ProfileUtils.loadAvatar(avatar, null);

					break;
            }

            toast.setView(layout);
            // START and END together set both horizontal pull bits, which Gravity treats as
            // fill-horizontal. The toast therefore stretches across the top of the screen.
            toast.setGravity(Gravity.TOP | Gravity.START | Gravity.END, 0, 0);
            toast.show();

			// Tapping the body passes the activity, userId and type to LoadUserOnClickListener.
			// For pushes without a userId, that id is the empty string.
			body.setOnClickListener(new LoadUserOnClickListener(activity, userId, messageType));
        }
    }

}
