// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
