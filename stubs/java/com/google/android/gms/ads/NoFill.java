// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports each load's failure on the main thread, to the listener set by then, as the network
 * does when it has no ad to give.
 */
class NoFill implements Runnable {
    AdListener listener;

    void report() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        if (listener != null) {
            // Every load ends here, while real loads can call onAdLoaded.
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
