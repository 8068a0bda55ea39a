// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here, while the real call starts the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
