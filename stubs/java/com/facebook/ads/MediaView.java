// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The native ad's media slot: a plain view that layouts can hold. */
public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
