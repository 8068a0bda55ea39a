// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.content.Context;

/** Never loads, so show() shows nothing. */
public class InterstitialAd implements Ad {
    private final NoFill noFill = new NoFill(this);

    /**
     * Both arguments are ignored, unlike the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd() {
        noFill.report();
    }

    public boolean show() {
        return false;
    }
}
