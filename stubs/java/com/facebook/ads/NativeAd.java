// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): not the SDK itself, only the
// members this app calls. It behaves as a network with no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Never loads, so it has no title, call to action or images to give. */
public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        /**
         * Fixed at zero, unlike the SDK, which gives the image's size.
         */
        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    private final NoFill noFill = new NoFill(this);

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        noFill.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        noFill.report();
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Empty: the view gets no image, unlike the SDK.
     */
    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }
}
