/*
 * Shows a screen with a before-meals and an after-meals choice, three promoted-app icons and a
 * native ad. onCreate fills the icons from Information_new.topApps entries 3 to 5 when adsEnabled,
 * wires their clicks to openMarket and starts a zoom-in animation on them. When the network check
 * passes, loadFacebookNativeAd requests a Facebook native ad. On success renderNativeAd fills the
 * inflated ad_unit view. On error loadAdMobNativeExpress loads an AdMob native express ad in its
 * place. The options menu offers share, about and like links, each opened through an intent.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.AppUtils;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Sugarmealsselection extends ActionBarActivity {

    /**
     * Promoted-app icons app1, app2 and app3, filled from topApps indices 3, 4 and 5 in that
     * order.
     */
    ImageView firstAppImage,secondAppImage,thirdAppImage;
    Context appContext;
    /**
     * The Facebook native ad that was requested; onAdLoaded compares its callback argument with
     * this field to ignore any other ad.
     */
    private NativeAd nativeAd;
    /**
     * The ad_unit layout, added to adContainer before the request so renderNativeAd has views to
     * fill when the ad arrives.
     */
    private LinearLayout adUnitView;
    private RelativeLayout adContainer;
    /**
     * Created once per activity instance; the null check in renderNativeAd keeps a later render
     * from adding a second AdChoices icon.
     */
    private AdChoicesView adChoicesView;
    RelativeLayout nativeAdLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sugartestmeals_layout);
        appContext = getApplicationContext();

        // Sets up the Mobile Ads SDK before any AdMob request, including the fallback in
        // loadAdMobNativeExpress.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The native ad is requested only when AppUtils.isNetworkAvailable allows it. Otherwise the ad
        // areas stay as the layout defines them.
        if (AppUtils.isNetworkAvailable(appContext)

        ) {
            loadFacebookNativeAd();
        }

        // These lookups must follow setContentView, because findViewById searches the layout it
        // inflated.
        firstAppImage = (ImageView)findViewById(R.id.app1);
        secondAppImage = (ImageView)findViewById(R.id.app2);
        thirdAppImage = (ImageView)findViewById(R.id.app3);
        
        if(Information_new.adsEnabled) {
            // If topApps has fewer than six entries, get throws and the catch ends the loading.
            // With four entries, for example, the first icon loads, get(4) throws, and the third
            // icon is never requested, so the second and third keep their layout images.
            try {
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(3).getIconUrl()).into(firstAppImage);
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(4).getIconUrl()).into(secondAppImage);
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(5).getIconUrl()).into(thirdAppImage);
            }
            catch (Exception e){

            }
        }
        
        // With adsEnabled and that entry in the list, the click opens the store page of topApps
        // entry 3. Otherwise it opens a fixed package.
        firstAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Information_new.adsEnabled && Information_new.topApps.size() > 3){
                    openMarket(Information_new.topApps.get(3).getPackageName());
                }
                else {
                    openMarket("com.example.promotedapp");
                }
            }
        });
        
        secondAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Information_new.adsEnabled && Information_new.topApps.size() > 4){
                    openMarket(Information_new.topApps.get(4).getPackageName());
                }
                else {
                    openMarket("com.example.promotedapp");
                }
            }
        });
        
        thirdAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Information_new.adsEnabled && Information_new.topApps.size() > 5){
                    openMarket(Information_new.topApps.get(5).getPackageName());
                }
                else {
                    openMarket("com.example.promotedapp");
                }
            }
        });
        
        // One Animation instance is passed to all three icons, so they zoom in together.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        try {
            firstAppImage.startAnimation(animation);
            secondAppImage.startAnimation(animation);
            thirdAppImage
            .startAnimation(animation);
        }
        catch (Exception e1){

        }
    }
    
    
    //===================Create SubBar=======================
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even when inflation throws, so a failed inflate is swallowed instead of
        // crashing the activity.
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menushare, menu);
        }
        catch (Exception e){

        }
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items break out to return true, and unknown ids go to the superclass. Each
        // startActivity has its own try, so an intent that no installed app can handle is ignored.
        switch (item.getItemId()) {
            case R.id.menu_share:
                try {
                    startActivity(createShareIntent());
                }
                catch (Exception e)
                {

                }
                break;
            case R.id.aboutus:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://developer.example/")));
                }
                catch (Exception e)
                {

                }
                break;
            case R.id.likeus:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.facebook.com/ExampleDeveloper/")));
                }
                catch (Exception e)
                {

                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    private Intent createShareIntent() {
        Resources resources = getApplicationContext().getResources();
        int stringId = resources.getIdentifier("app_name", "string",getApplicationContext().getPackageName());
        CharSequence title = resources.getText(stringId);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download " +title +" App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;
    }
    /**
     * Calls finish directly instead of super.onBackPressed, so a back press closes this activity.
     */
    public void onBackPressed(){
        try {
            finish();
        }catch (Exception e){

        }
    }

    public void openMarket(String packageName)
    {
        Intent adintent = new Intent(android.content.Intent.ACTION_VIEW,android.net.Uri.parse(String.format("market://details?id=%1$s",packageName)));
        // Opens the store page in its own task instead of on top of this activity's task.
        adintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(adintent);
        } catch (Exception e) {
        }
    }

    /**
     * Takes a single View parameter, the signature android:onClick requires. It starts the
     * before-meals scan without finishing, so back returns here.
     */
    public void beforemeals_method(View view){
        Intent intent=new Intent(Sugarmealsselection.this,Sugerscan_beforemeals.class);
        startActivity(intent);
    }
    
    /**
     * Same pattern as beforemeals_method, but it opens the after-meals scan.
     */
    public void afteremeals_method(View view){
        Intent intent=new Intent(Sugarmealsselection.this,Sugerscan_aftermeals.class);
        startActivity(intent);
    }


    /**
     * Adds the ad_unit view first, then requests the ad. The listener either renders into
     * adUnitView or falls back to AdMob.
     */
    private void loadFacebookNativeAd() {

        // Download a Native Ad
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // Inflated against adContainer so it gets that parent's layout params, but not attached;
        // the next line adds it.
        adUnitView = (LinearLayout) LayoutInflater.from(Sugarmealsselection
                .this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adUnitView);
        nativeAd = new NativeAd(Sugarmealsselection.this,
                "facebookNativeadidyahan");
 
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
               // A failed Facebook load reveals the baner area and starts the AdMob native express
               // request as the fallback.
               RelativeLayout v=(RelativeLayout)findViewById(R.id.baner);
                v.setVisibility(View.VISIBLE);
                loadAdMobNativeExpress();
            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads that are not the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                try {
                    nativeAdLayout = (RelativeLayout) findViewById(R.id.nat);
                    nativeAdLayout.setVisibility(View.VISIBLE);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Clears any earlier registration before renderNativeAd registers adView again.
                nativeAd.unregisterView();
                renderNativeAd(nativeAd, adUnitView,
                        Sugarmealsselection.this);
                nativeAd.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            switch (view.getId()) {
                                default:
                                    break;
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the ad's own click
                        // handling still gets it.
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
 
        // Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
    /**
     * Fills the ad_unit views from the loaded ad, sizes the media view to the cover image and
     * registers adView so taps on it count as ad clicks.
     */
    public void renderNativeAd(NativeAd nativeAd, View adView,
                               Context context) {
        LinearLayout nativeAdContainer;

        ImageView nativeAdIcon;
        TextView nativeAdTitle;
        MediaView nativeAdMedia;
        Button tvInstallFree;

        // === Hook Views For Native Ads === //
        nativeAdContainer = (LinearLayout) adView.findViewById(R.id.ad_unit);

        nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        tvInstallFree = (Button) adView
                .findViewById(R.id.native_ad_call_to_action);
         tvInstallFree.setBackgroundResource(R.drawable.btn);
        RelativeLayout mediaLayout=(RelativeLayout)adView.findViewById(R.id.media);

        nativeAdContainer.setVisibility(View.VISIBLE);

        // === Call to action text of the Ad === //
        tvInstallFree.setText(nativeAd.getAdCallToAction());
        tvInstallFree.setVisibility(View.VISIBLE);

        // === Called Title of the Ad === //
        nativeAdTitle.setText(nativeAd.getAdTitle());

        // === Called Ad Icon Display === //
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(),
                nativeAdIcon);

        // === Called Native Ad Image === //
        NativeAd.Image adImage = nativeAd.getAdCoverImage();

        // === Get Layouts Parmas of the Native Ad === //
        int imageWidth = adImage.getWidth();
        int imageHeight = adImage.getHeight();
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        int adWidth = 0;
        // Right after inflation, before the first layout pass, adView.getWidth() is 0, so the
        // screen width is used instead.
        if (adView.getWidth() > 0) {
            adWidth = adView.getWidth();
        } else {
            adWidth = displayMetrics.widthPixels;
        }
        // Keeps the cover's aspect ratio at adWidth. A 1200x628 cover at width 1080 gives
        // 1080/1200*628 = 565.2, cast to 565. On a screen 1920 pixels high maxHeight is 640, so
        // 565 stays, and any taller result is cut to 640.
        int adHeight = (int) ((double) adWidth / (double) imageWidth * imageHeight);
        int maxHeight = displayMetrics.heightPixels / 3;
        adHeight = Math.min(adHeight, maxHeight);

        // === Size the media view to the cover image, at most a third of the screen height === //
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                adWidth, adHeight);
        nativeAdMedia.setLayoutParams(layoutParams);

        nativeAdMedia.setNativeAd(nativeAd);

        // Add adChoices icon
        if (adChoicesView == null) {
           adChoicesView = new AdChoicesView(this, nativeAd);
            nativeAdMedia.addView(adChoicesView);
        }
        // Registers the whole inflated ad view, so a tap anywhere in it is reported as an ad
        // click.
        nativeAd.registerViewForInteraction(adView);
    }
    
     /**
      * Each listener override only calls the superclass, so a failed AdMob load leaves the view
      * empty and nothing further is tried.
      */
     private void loadAdMobNativeExpress() {
        NativeExpressAdView mAdViewN = (NativeExpressAdView) findViewById(R.id.adView_nat);
        mAdViewN.setAdListener(new com.google.android.gms.ads.AdListener() {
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
        AdRequest mAdRequestN = new AdRequest.Builder().build();
        mAdViewN.loadAd(mAdRequestN);
    }
}
