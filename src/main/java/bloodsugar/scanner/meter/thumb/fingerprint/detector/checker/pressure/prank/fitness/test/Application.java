/*
 * Keeps one AdMob interstitial for the whole app. createInterstitial must run before
 * loadInterstitial, isInterstitialLoaded or showInterstitial, because each of them dereferences
 * the field it sets.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Application extends android.app.Application {
	
	static String adUnitIdA = null;
    static String adUnitIdB = null;
    static String adUnitIdC = null;
    static boolean adLoadedFlag = false;
    static boolean adInitFlag = false;
    public InterstitialAd interstitialAd;

    @Override public void onCreate() {
        try {
            // Loading and initializing AsyncTask before super.onCreate runs its static setup on
            // the main thread. Any failure is ignored so startup goes on.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        super.onCreate();
    }

    public void createInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    }

    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showInterstitial() {
        interstitialAd.show();
    }
}
