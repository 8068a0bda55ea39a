/*
 * Asks the user to pick male or female, then moves to Sugarmealsselection and shows an
 * interstitial ad on the way. onCreate initializes the AdMob SDK and requests a Facebook native ad
 * when the network check passes. It then preloads an AdMob interstitial and a Facebook
 * interstitial and sets up the same promoted-app icons, menu and native-ad rendering as
 * Sugarmealsselection. The static flag shouldShowInterstitial links the two interstitials: the
 * Facebook onError callback sets it, and the next-button handler then shows the AdMob interstitial
 * instead of the Facebook one. proceedToNext moves on only when a gender is checked, and otherwise
 * shows a toast.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.AppUtils;

import com.squareup.picasso.Picasso;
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

/**
 * Implements the Facebook InterstitialAdListener itself, so the interstitial callbacks further
 * down are methods of this activity.
 */
public class Sugartestgenderselection extends ActionBarActivity implements InterstitialAdListener {

    private RadioButton maleButton, femaleButton;
    RadioGroup genderGroup;
    Button nextButton;
    Intent nextIntent;
    Context appContext;
    /**
     * AdMob interstitial, created and loaded in onCreate and shown by showInterstitial only when
     * isLoaded reports true.
     */
    private InterstitialAd adMobInterstitial;
    /**
     * Facebook interstitial, the default choice when the next button is tapped while
     * shouldShowInterstitial is false.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Static, so all instances share it and it lasts as long as the process. Set by the first
     * Facebook interstitial error, cleared on back and when the AdMob interstitial is tried.
     */
    static boolean shouldShowInterstitial = false;
    private NativeAd nativeAd;
    private LinearLayout adUnitView;
    private RelativeLayout adContainer;
    private AdChoicesView adChoicesView;
    RelativeLayout nativeAdLayout;


    /**
     * Uses the application context and registers this activity as the listener. onError is the
     * only callback that does anything: it switches the next tap to AdMob.
     */
    private void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(),
                "facebookInterstitialadidyahan");

        facebookInterstitial.setAdListener(this);
        // Request an ad
        facebookInterstitial.loadAd();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        appContext = getApplicationContext();
        genderGroup = (RadioGroup) findViewById(R.id.radiogroup);
        maleButton = (RadioButton) findViewById(R.id.male);
        femaleButton = (RadioButton) findViewById(R.id.female);
        nextButton = (Button) findViewById(R.id.next);
        // Initializes the Mobile Ads SDK before the native express fallback and the interstitial
        // below make requests.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The native ad is requested only when AppUtils.isNetworkAvailable allows it.
        if (AppUtils.isNetworkAvailable(appContext)

        ) {
            loadFacebookNativeAd();
        }
        
        // A failure while creating or loading the AdMob interstitial is swallowed here, and the
        // screen goes on without it.
        try {
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Load ads into Interstitial Ads

            adMobInterstitial.loadAd(adRequest);

        } catch (Exception e) {

        }
        // The listener does nothing when the ad loads; readiness is checked with isLoaded at tap
        // time instead.
        adMobInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {


            }
        });
        
        
        try {
            loadFacebookInterstitial();
        }
        catch (Exception e){

        }
        
        // Runs on both checking and unchecking, so the button shows male2 while checked and male1
        // otherwise.
        maleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try{
                    if (isChecked)
                        maleButton.setBackgroundResource(R.drawable.male2);
                    else
                        maleButton.setBackgroundResource(R.drawable.male1);
                }catch (Exception e){

                }
            }
        });
        
        // Same pattern for the female button, using the female2 and female1 drawables.
        femaleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked)
                        femaleButton.setBackgroundResource(R.drawable.female2);
                    else
                        femaleButton.setBackgroundResource(R.drawable.female1);
                } catch (Exception e){

                }

            }
        });
        
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // proceedToNext runs first. When a gender is checked, the next activity is started
                // and this one finished before the interstitial is shown. With nothing checked,
                // the toast appears and the interstitial is still attempted.
                proceedToNext();
                // True only after a Facebook interstitial error. In that case the AdMob ad is
                // used; otherwise facebookInterstitial.show() is tried and any exception is
                // swallowed.
                if(shouldShowInterstitial){
                    showInterstitial();
                }
                else{
                    try {
                        facebookInterstitial.show();
                    }catch (Exception e){

                    }
                }
            }
        });

        firstAppImage=(ImageView)findViewById(R.id.app1);
        secondAppImage = (ImageView)findViewById(R.id.app2);
        thirdAppImage = (ImageView)findViewById(R.id.app3);
        
        // Same loading as the meals screen. A topApps list shorter than six entries throws at the
        // first missing index, and the remaining icons keep their layout images.
        if(Information_new.adsEnabled) {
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
        
        
        
        // One Animation instance is shared by all three icons, so they zoom in together.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        try {
            firstAppImage.startAnimation(animation);
            secondAppImage.startAnimation(animation);
            thirdAppImage
            .startAnimation(animation);
        }
        catch (Exception e){

        }


    }

    /**
     * Instance fields, so declaring them after onCreate makes no difference; onCreate assigns them
     * before any listener reads them.
     */
    ImageView firstAppImage,secondAppImage,thirdAppImage;
    //===================Create SubBar=======================
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even if inflation throws, so a failed inflate is swallowed instead of
        // crashing the screen.
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menushare, menu);
        }
        catch (Exception e){

        }
        return true;
    }
    /**
     * Handled items return true, and other ids go to the superclass. Each launch is wrapped so an
     * intent with no handling app is ignored.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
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
        int stringId = resources.getIdentifier("app_name", "string", getApplicationContext().getPackageName());
        CharSequence title = resources.getText(stringId);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download " + title + " App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;
    }

    public void onBackPressed(){
        try {
            // The flag is static, so it is reset before finishing. A later instance of this screen
            // then starts with the Facebook interstitial again.
            shouldShowInterstitial = false;
            finish();
        }catch (Exception e){

        }

    }

    public void openMarket(String packageName)
    {
        Intent adintent = new Intent(android.content.Intent.ACTION_VIEW,android.net.Uri.parse(String.format("market://details?id=%1$s",packageName)));
        adintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(adintent);
        } catch (Exception e) {
        }
    }

    public void showInterstitial() {

        // Cleared before the attempt, so one Facebook error moves only the next tap to AdMob. If
        // the AdMob ad has not loaded yet, nothing is shown, and a later tap on this screen goes
        // back to the Facebook interstitial.
        shouldShowInterstitial = false;
        try {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        } catch (Exception e) {

        }

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * The only interstitial callback with an effect: after any Facebook interstitial error, the
     * next button uses the AdMob interstitial.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

        if (!shouldShowInterstitial) {
            shouldShowInterstitial = true;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
    
    /**
     * Both checked cases start Sugarmealsselection and finish this screen, and the chosen gender
     * is not put in the intent. With neither button checked, a long toast asks for a gender and
     * the screen stays open.
     */
    public void proceedToNext() {
        try {
            if (maleButton.isChecked()) {
                nextIntent = new Intent(Sugartestgenderselection.this, Sugarmealsselection.class);
                startActivity(nextIntent);
                finish();
            } else if (femaleButton.isChecked()) {
                nextIntent = new Intent(Sugartestgenderselection.this, Sugarmealsselection.class);
                startActivity(nextIntent);
                finish();
            } else
                Toast.makeText(getApplicationContext(), "Please Select Gender", Toast.LENGTH_LONG).show();
        }
        catch (Exception e){

        }
    }
    

    /**
     * Adds the ad_unit view to ad_container before requesting the Facebook native ad, so the
     * listener has views to render into. On error it falls back to the AdMob native express view.
     */
    private void loadFacebookNativeAd() {

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // Inflated against adContainer so it gets that parent's layout params, but not attached;
        // the next line adds it.
        adUnitView = (LinearLayout) LayoutInflater.from(Sugartestgenderselection
                .this).inflate(R.layout.ad_unit, adContainer, false);
        adContainer.addView(adUnitView);
        nativeAd = new NativeAd(Sugartestgenderselection.this,
                "facebookNativeadidyahan");
 
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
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
                // Clears an earlier registration before renderNativeAd registers the view again.
                nativeAd.unregisterView();
                renderNativeAd(nativeAd, adUnitView,
                        Sugartestgenderselection.this);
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
 
        // Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
    /**
     * Fills title, icon and call-to-action from the ad, sizes the media view to the cover image,
     * and registers adView for clicks.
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
        // Before the first layout pass the width is 0, so the screen width is used instead.
        if (adView.getWidth() > 0) {
            adWidth = adView.getWidth();
        } else {
            adWidth = displayMetrics.widthPixels;
        }
        // Keeps the cover's aspect ratio at adWidth. A 1200x628 cover at width 720 gives
        // 720/1200*628 = 376.8, cast to 376. On a screen 1280 pixels high the cap is 426, so 376
        // stays.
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
            // Added only on the first render in this activity instance, so repeated loads do not
            // stack AdChoices icons.
            adChoicesView = new AdChoicesView(this, nativeAd);
            nativeAdMedia.addView(adChoicesView);
        }
        // Registers the whole ad view, so a tap anywhere in it is reported as an ad click.
        nativeAd.registerViewForInteraction(adView);
    }
    
     /**
      * Loads the AdMob native express ad into adView_nat. The listener overrides only call the
      * superclass, so a failure leaves the view empty.
      */
     private void loadAdMobNativeExpress() {
        NativeExpressAdView mAdViewN = (NativeExpressAdView) findViewById(R.id.adView_nat);
        mAdViewN.setAdListener(new AdListener() {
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
