/*
 * Shows a full-screen interstitial as soon as it loads, and closes the screen once the user
 * dismisses it or loading fails. onCreate starts the load with this activity as the listener, so
 * the ad SDK's callbacks drive everything after that. onAdLoaded shows the ad,
 * onInterstitialDisplayed sets the menu's shared mainAdShown flag, and dismissal or an error
 * finishes the activity.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The full-screen ad the more-apps screen opens. It shows the Facebook interstitial once loaded
 * and closes when the ad is dismissed or fails.
 */
public class FullScreenAd extends Activity implements InterstitialAdListener {
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Set the listener to self so that we get the interstitial callbacks.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Set only when the ad was actually displayed, not merely loaded; nothing here resets it.
        Information_new.mainAdShown = true;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        finish();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
