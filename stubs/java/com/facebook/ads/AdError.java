// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

/** The only error this stand-in reports: the network had no ad to give. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
