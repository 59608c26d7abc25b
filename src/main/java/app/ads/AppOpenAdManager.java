/*
 * Loads a single portrait app open ad through the Mobile Ads SDK and keeps it in static fields, so
 * all callers share one cached ad and one loading flag. The constructor must run before loadAd,
 * because loadAd passes the context the constructor stores to the SDK.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {
    public static boolean isLoadingAppOpenAd = false;
    public static AppOpenAd appOpenAd = null;
    public static boolean isShowingAppOpenAd = false;
    public static Context appContext;

    public AppOpenAdManager(Context context) {

        appContext = context;
    }

    public static void loadAd(){
        // Returns at once while a request is in flight or an ad is already cached, so after one
        // successful load further calls do nothing until appOpenAd is set back to null.
        if (isLoadingAppOpenAd || appOpenAd != null) {
            return;
        }

        // Set before the asynchronous load so that a second call made before either callback
        // arrives is turned away; both callbacks reset it.
        isLoadingAppOpenAd = true;
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = builder.build();
        AppOpenAd.load(
                appContext,
                "YOUR_APP_OPEN_AD_UNIT_ID", adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        Log.d("AppOpenAdManager", "Ad was loaded.");
                        appOpenAd = ad;
                        isLoadingAppOpenAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        Log.d("AppOpenAdManager", loadAdError.getMessage());
                        isLoadingAppOpenAd = false;
                    }
                });
    }


}
