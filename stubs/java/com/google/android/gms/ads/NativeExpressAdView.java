// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** A native express ad slot: a plain view that layouts can hold, loaded as a banner is. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
