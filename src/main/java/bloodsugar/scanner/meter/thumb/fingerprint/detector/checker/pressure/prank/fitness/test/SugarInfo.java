/*
 * Shows the sugar information layout, surrounded by ads and an options menu for sharing, "about
 * us" and "like us" links. onCreate initialises Mobile Ads, loads a Facebook native ad when the
 * network is available, and loads a Facebook interstitial that onAdLoaded shows as soon as it
 * arrives. If that interstitial fails, onError loads an AdMob interstitial once, guarded by the
 * static adFallbackRequested flag; onBackPressed shows it if loaded and then clears the flag. If
 * the native ad fails, the "baner" container is revealed and an express banner loads instead. If
 * it succeeds, bindNativeAd fills the ad_unit views and sizes the media.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class SugarInfo extends ActionBarActivity implements InterstitialAdListener{

    Context appContext;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    private InterstitialAd admobInterstitial;
    /**
     * Static, so it is shared by every SugarInfo instance. onError sets it and onBackPressed
     * clears it, which limits the AdMob request to once per visit.
     */
    static boolean adFallbackRequested = false;

    private void loadFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Set the listener to self so that we get the interstitial callbacks.
        fbInterstitial.setAdListener(this);
        fbInterstitial.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sugarinfo_layout);
        appContext = getApplicationContext();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        if(AppUtils.isNetworkAvailable(appContext))
        {
            loadNativeAd();
        }
        try
        {
            // A failure while setting up the Facebook interstitial is ignored, so the screen still
            // opens.
            loadFacebookInterstitial();
        }
        catch(Exception ex)
        {

            }
    }
    /**
     * admobInterstitial is created only in onError, and the shared flag lets only the first
     * instance create it; without one nothing is shown.
     */
    public void showAdmobInterstitial(){
        // The null check covers the case where onError never ran, and isLoaded covers a request
        // that has not finished.
        if(admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            getMenuInflater().inflate(R.menu.menushare, menu);
        }
        catch(Exception e)
        {

        }
        // Returning true shows the menu even if inflating it threw.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        // Each menu action runs in its own try block, so a missing handler app or a bad link does
        // not crash the screen.
        switch (item.getItemId()) {
            case R.id.menu_share:
                try
                {
                    startActivity(createShareIntent());
                }
                catch (Exception e)
                {

                }
                break;
            case R.id.aboutus:
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("http://company.example/"))));
                }
                catch (Exception e)
                {

                }
                break;
            case R.id.likeus:
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("https://www.facebook.com/ExampleApps/"))));
                }
                catch(Exception e)
                {

                }
                break;
            default:
                // Any item not handled here goes to the superclass, and its answer is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * Looks up "app_name" by identifier at run time. The name becomes the subject, and the body
     * links to this package on Google Play.
     */
    private Intent createShareIntent() {

        Resources appR = appContext.getResources();
        CharSequence txt = appR.getText(appR.getIdentifier("app_name",
                "string", appContext.getPackageName()));
        String appName = txt.toString();
        String strAppLink = "Download " + appName + " App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, txt);
        shareIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);
        return shareIntent;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the first failure while the flag is clear creates and loads the AdMob interstitial;
        // later failures do nothing.
        if(!adFallbackRequested)
        {
            try
            {
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                admobInterstitial.loadAd(adRequest);
            }
            catch (Exception ex){

            }
            // The listener is attached after loadAd and has an empty onAdLoaded, so loading adds
            // no behaviour here.
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });
            // The flag is set even if the load threw, so no further attempt is made until
            // onBackPressed clears it.
            adFallbackRequested = true;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the Facebook interstitial has this activity as its listener, so it is shown the
        // moment it loads, without waiting for any user action.
        fbInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the AdMob ad is shown as the screen is being left.
        super.onBackPressed();
        if(adFallbackRequested){
            showAdmobInterstitial();
        }
        // Cleared on every back press, so a later visit can request a fresh AdMob ad after another
        // Facebook failure.
        adFallbackRequested = false;
    }

    private NativeAd nativeAd;
    private RelativeLayout adContainer;
    private AdChoicesView adChoicesView;
    private LinearLayout adUnitView;

    /**
     * The ad_unit layout is added to ad_container before the request, so bindNativeAd has views to
     * fill when the ad arrives.
     */
    private void loadNativeAd() {
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        adUnitView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adUnitView);
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure, the "baner" container is shown and the express banner replaces the
                // native ad.
                RelativeLayout v = (RelativeLayout) findViewById(R.id.baner);
                v.setVisibility(View.VISIBLE);
                loadExpressBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the current nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                try {
                    natAdContainer = (RelativeLayout) findViewById(R.id.nat);
                    natAdContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any earlier registration is cleared before bindNativeAd registers adUnitView
                // again.
                nativeAd.unregisterView();
                bindNativeAd(nativeAd, adUnitView, SugarInfo.this);
                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch(event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                switch (view.getId()){
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the touch unconsumed, so the ad's own click
                        // handling still receives it.
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Asks the SDK to cache all of the ad's media before reporting it loaded.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    RelativeLayout natAdContainer;

    /**
     * Fills the icon, title and call-to-action from the ad, and sizes the media view to the cover
     * image's aspect ratio, capped at a third of the screen height. It then attaches the AdChoices
     * icon and registers adView for clicks.
     */
    public void bindNativeAd(NativeAd ad, View adView, Context context) {
        LinearLayout adUnitLayout = (LinearLayout) adView.findViewById(R.id.ad_unit);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setBackgroundResource(R.drawable.btn);
        RelativeLayout relativeLayoutMedia = (RelativeLayout) adView.findViewById(R.id.media);
        adUnitLayout.setVisibility(View.VISIBLE);

        // Setting the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(ad.getAdTitle());

        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), nativeAdIcon);

        NativeAd.Image adCoverImage = ad.getAdCoverImage();
        //Find the height specified by aspect ratio
        int imageWidth = adCoverImage.getWidth();
        int imageHeight = adCoverImage.getHeight();

        //Get the screen/window sizes
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int adViewWidth;
        int adViewHeightMax = displayMetrics.heightPixels / 3;    //Set max limit as 1/3 of the screen height
        // Before layout the view's width is still 0, so the screen width is used instead.
        if (adView.getWidth() > 0) {
            adViewWidth = adView.getWidth();
        } else {
            adViewWidth = displayMetrics.widthPixels;    //Match screen width
        }
        // For example, a width of 1080 with a 1200x628 cover gives 1080/1200*628 = 565.2,
        // truncated to 565. On a 1920-pixel-high screen the cap is 640, so 565 is kept; a
        // 1200x1200 cover would give 1080, which is capped to 640.
        int adViewHeight = (int)((double)adViewWidth / (double) imageWidth * imageHeight);     //Calculate the height of AdView

        //Height of AdView should not exceed the maximum height limit
        if(adViewHeight > adViewHeightMax) {
            adViewHeight = adViewHeightMax;
        }

        //Set the width and height of AdView

        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(adViewWidth, adViewHeight));
        nativeAdMedia.setNativeAd(ad);
        // Add adChoices icon
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, ad);
            nativeAdMedia.addView(adChoicesView);
        }
        // Register the ad view to listen for clicks.
        ad.registerViewForInteraction(adView);
    }


    /**
     * Loads the express banner shown when the native ad fails. Each listener override only calls
     * the superclass, so it adds no behaviour of its own.
     */
    private void loadExpressBanner(){
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView_nat);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });
        // A plain request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
