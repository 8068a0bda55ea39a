// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads: isLoaded() stays false and show() shows nothing. */
public class InterstitialAd {
    private final NoFill noFill = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd(AdRequest request) {
        noFill.report();
    }

    public boolean isLoaded() {
        // Fixed at false, while the real one returns true after a load succeeds.
        return false;
    }

    public void show() {
    }
}
