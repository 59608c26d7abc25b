/*
 * Decides whether to request interstitial ads from Remote Config flags and a per-day shown counter
 * kept in preferences, then loads them through the Mobile Ads SDK. The constructor reads the flags
 * and resets the stored counters when the saved date differs from today. loadAd only preloads and
 * passes the result to InterstitialLoadCallback. loadAndShowAd uses InterstitialShowCallback
 * instead, which calls showAd as soon as the ad loads. The loaded ad, the limits and the count are
 * static, so the callback classes and every instance share them.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.adapters2.PreferencesStore;

public class InterstitialAdManager {
    public static InterstitialAd interstitialAd;
    public static boolean isLoadingInterstitial = false;
    public boolean interstitialEnabled;
    public FirebaseRemoteConfig remoteConfig;
    public Context context;
    public static int adLimit;
    public static int userSwapLimit;
    public static int adsShownCount;
    public PreferencesStore preferences;

    public InterstitialAdManager(Context context) {
        this.context = context;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        interstitialEnabled = remoteConfig.getBoolean("show_inter_ad");
        // Math.toIntExact throws ArithmeticException if a Remote Config long does not fit in an
        // int.
        userSwapLimit = Math.toIntExact(remoteConfig.getLong("inter_user_swaps"));
        Math.toIntExact(remoteConfig.getLong("inter_user_clicks"));
        adLimit = Math.toIntExact(remoteConfig.getLong("inter_ads_counter"));
        preferences = new PreferencesStore(context);
        @SuppressLint("CommitPrefEdits")
                SharedPreferences prefs=preferences.getSharedPreferences(context);
        String savedDate = prefs.getString("R_AD_DATE", "");

        // The day key holds only the day, month and year, so the counters reset on the first
        // construction of each calendar day. For example, a value saved yesterday differs from
        // today's string, and both stored counters go back to 0.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String date = dateFormat.format(new Date());

        if (!savedDate.equals(date)){
            preferences.putStringPreference("R_AD_DATE", dateFormat.format(new Date()));
            preferences.putIntPreference("user_inter_ad_clicks" , 0);
            preferences.putIntPreference("user_inter_ads_counter" , 0);
        }
        preferences.getIntPreference("user_inter_ad_clicks", 0);
        adsShownCount = preferences.getIntPreference("user_inter_ads_counter", 0);
    }

    public void loadAd(){
        if (interstitialEnabled) {
            Log.d("InterstitialAds", "can show ad.");
            Log.d("InterstitialAds---", "" + adsShownCount);
            // A load is allowed while the count is at most the limit, so with a limit of 3, loads
            // are still requested at counts 0 through 3.
            if (adsShownCount <= adLimit) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback(this));
                Log.d("InterstitialAds", "Ad was loaded.");
            }
        }

    }

    public void loadAndShowAd(){
        if (interstitialEnabled) {
            Log.d("InterstitialAds", "can show ad.");
            Log.d("InterstitialAds---", "" + adsShownCount);
            if (adsShownCount <= adLimit) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialShowCallback(this));
                Log.d("InterstitialAds", "Ad was loaded.");
            }
        }
    }

    /**
     * context must be an Activity, because show needs one and the cast fails otherwise. The count
     * is written as the old value plus one and then read back, so the static field matches what
     * was stored. Nothing happens if no ad has loaded.
     */
    public void showAd(){
        Log.d("InterstitialAds", "Ad showing.");
        if (interstitialAd != null) {
            interstitialAd.show((Activity) context);
            preferences.putIntPreference("user_inter_ads_counter", adsShownCount+1);
            adsShownCount = preferences.getIntPreference("user_inter_ads_counter", 0);
            Log.d("InterstitialAds---", "" + adsShownCount);
        }
    }
}
