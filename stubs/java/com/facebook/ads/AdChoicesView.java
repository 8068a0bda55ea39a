// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** The AdChoices mark: a plain, empty view. */
public class AdChoicesView extends RelativeLayout {
    /**
     * Unlike the SDK, nativeAd is ignored.
     */
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
