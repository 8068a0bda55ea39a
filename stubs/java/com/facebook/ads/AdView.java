// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner slot: a plain, empty view. */
public class AdView extends RelativeLayout implements Ad {
    private final NoFill noFill = new NoFill(this);

    /**
     * placementId and adSize are ignored, unlike the SDK's banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd() {
        noFill.report();
    }
}
