// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
