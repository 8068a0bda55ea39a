// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner slot: a plain view that layouts can hold. */
public class AdView extends View {
    private final NoFill noFill = new NoFill();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request and always fails, while a real AdView can load ads.
        noFill.report();
    }
}
