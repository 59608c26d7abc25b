package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.parse.ParseCloud;
import com.parse.ParseException;

import com.belvemex.app.model.items.Country;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.model.AppUser;
import app.ui.adapters.CountryList;
import bolts.Task;

/**
 * Small helpers shared by the screens: status bar colours, and waiting on Parse tasks.
 */
public final class ParseCallbacks {

    private ParseCallbacks() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Dark status bar icons, for the light status bar colour. */
    public static void applyStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORing keeps the flags already set. The light status bar flag takes effect only on API 23
        // and above.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The countries of the asset all_country_phones.json ({name, code, dial_code}); empty when the
     * asset can't be read.
     */
    public static CountryList loadCountries(Context context) {
        CountryList countries = new CountryList();
        try (InputStream is = context.getAssets().open("all_country_phones.json")) {
            // The buffer is sized by available() and filled by a single read. Parsing relies on
            // that read returning the whole asset.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONArray jArray = new JSONArray(new String(buffer, StandardCharsets.UTF_8));
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonCountry = jArray.getJSONObject(i);
                countries.add(new Country(jsonCountry.getString("name"), jsonCountry.getString("code"),
                        jsonCountry.getString("dial_code")));
            }
        } catch (IOException | JSONException e) {
            // A read or parse failure is only logged, and countries parsed before a bad entry stay
            // in the returned list.
            e.printStackTrace();
        }
        return countries;
    }

    /** Blocks until the task has finished and returns its result. */
    public static <T> T wait(Task<T> task) throws ParseException {
        try {
            task.waitForCompletion();
        } catch (InterruptedException e) {
            // Interruption is reported as a ParseException, so callers handle one exception type.
            throw new ParseException(e);
        }
        // A faulted task rethrows its error, wrapping non-Parse exceptions. A cancelled task is
        // not faulted and returns null here.
        if (task.isFaulted()) {
            Exception error = task.getError();
            throw error instanceof ParseException ? (ParseException) error : new ParseException(error);
        }
        return task.getResult();
    }

    /** How long ago the time (ms since 1970) was, e.g. "5 minutes ago"; older times give the date. */
    public static String formatRelativeTime(long time) {
        // The minimum resolution is one minute, so spans shorter than a minute are shown in
        // minutes, not seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A message's time, in the same relative form. */
    public static String formatMessageTime(long time) {
        return formatRelativeTime(time);
    }

    /**
     * Tells the other user: the server's "sendPush" function pushes {type, userId, userName,
     * avatarUrl, message = extra} to the installations linked to {@code to}, unless to's push switch
     * for that type is off. Returns the call's task (true: sent, false: switched off).
     */
    public static Task<Object> sendPush(AppUser from, AppUser to, String type, String extra) {
        HashMap<String, Object> params = new HashMap<>();
        // Only object ids are sent, and the cloud function looks up the users' names and avatars
        // itself.
        params.put("from", from.getObjectId());
        params.put("to", to.getObjectId());
        params.put("type", type);
        params.put("extra", extra);
        // The task is returned without waiting; pass it to wait() to block for the result.
        return ParseCloud.callFunctionInBackground("sendPush", params);
    }
}
