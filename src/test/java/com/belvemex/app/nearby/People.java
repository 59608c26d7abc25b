package com.belvemex.app.nearby;

import com.belvemex.app.ParseTestSupport;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.model.AppUser;

/** Users on the local server for the nearby tests, placed around Paris (48.8566, 2.3522). */
final class People {
    static final double LAT = 48.8566, LNG = 2.3522;
    /** Session tokens by user id: signing up another user logs out the object of the previous one. */
    private static final Map<String, String> TOKENS = new HashMap<>();

    /** Signs up a user with a profile the nearby queries can show; it becomes the current user. */
    static AppUser person(String name, String gender, double lat, double lng) throws ParseException {
        AppUser user = ParseTestSupport.signUpNewUser();
        TOKENS.put(user.getObjectId(), user.getSessionToken());
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_MONTH, -15);
        user.put("name", name);
        user.put("gender", gender);
        user.put("birthday", birthday.getTime());
        user.put("age", 30);
        user.put("photos", new ArrayList<>());
        user.put("geopoint", new ParseGeoPoint(lat, lng));
        user.put("hasGeopoint", true);
        user.save();
        return user;
    }

    /** Makes the user look inactive for the given minutes (updatedAt is the server's own field). */
    static void lastActive(AppUser user, int minutesAgo) throws Exception {
        ProcessBuilder command = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "parse", "parse", "-c",
                "UPDATE \"_User\" SET \"updatedAt\" = now() - interval '" + minutesAgo + " minutes' WHERE \"objectId\" = '"
                        + user.getObjectId() + "'").redirectErrorStream(true);
        // The database of server/config.json.
        command.environment().put("PGPASSWORD", "parsepass");
        Process psql = command.start();
        psql.getOutputStream().close();
        if (psql.waitFor() != 0) {
            throw new AssertionError(new String(psql.getInputStream().readAllBytes()));
        }
    }

    /** Signs in again as the user (signing up others switched the current user). */
    static AppUser become(AppUser user) throws ParseException {
        return (AppUser) ParseUser.become(TOKENS.get(user.getObjectId()));
    }

    private People() {
    }
}
