// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports each load's failure on the main thread, to the listener set by then, as the network
 * does when it has no ad to give.
 */
class NoFill implements Runnable {
    private final Ad ad;
    AdListener listener;

    NoFill(Ad ad) {
        this.ad = ad;
    }

    void report() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            // Always fails with no fill, while the real SDK can load ads.
            listener.onError(ad, AdError.NO_FILL);
        }
    }
}
