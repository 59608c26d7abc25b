// Stand-in for Firebase Remote Config (firebase-config): FirebaseRemoteConfig. Firebase can't be
// reached here, so the active values are the app's defaults below (the interstitial settings:
// whether to show them, every how many swipes and clicks, and how many a day). The app never
// fetches. A key without a value reads as false / 0, as in the library.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
        values.put("show_inter_ad", "true");
        values.put("inter_user_swaps", "5");
        values.put("inter_user_clicks", "5");
        values.put("inter_ads_counter", "10");
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        // Only "true" counts here; the library also accepts "1" or "yes".
        return Boolean.parseBoolean(values.get(key));
    }

    public long getLong(String key) {
        String value = values.get(key);
        return value == null ? 0L : Long.parseLong(value);
    }
}
