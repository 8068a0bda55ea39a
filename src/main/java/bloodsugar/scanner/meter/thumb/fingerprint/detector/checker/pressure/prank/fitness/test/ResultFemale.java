/*
 * Shows a result image picked from two float extras, "x" and "y", lets the user share that image,
 * and runs ad placements around it. onCreate sets up a Facebook banner with an AdMob banner
 * fallback and starts a Facebook interstitial load. It then walks an ordered threshold chain to
 * choose one drawable and stores its id in imageResId, which shareResult later decodes. The
 * activity is its own Facebook interstitial listener: a successful load shows the ad three seconds
 * later, and a failure creates an AdMob interstitial once per process, which onBackPressed tries
 * to show. Menu items send a text-only share or open two external pages.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Implements InterstitialAdListener so that the Facebook interstitial built in
 * loadFacebookInterstitial reports to this activity's onAdLoaded and onError callbacks.
 */
public class ResultFemale extends ActionBarActivity implements InterstitialAdListener {
    TextView resultText;
    Button shareButton;

    /**
     * Static, so it is shared by every ResultFemale instance in the process. Once onError sets it,
     * later Facebook interstitial failures no longer create an AdMob interstitial.
     */
    static boolean interstitialRequested=false;
    /**
     * Written in onCreate from isNetworkConnected. Because it is static, it holds the value from
     * the most recently created instance.
     */
    static Boolean connected=false;
    ImageView resultImage;
    /**
     * Read from the "x" extra, with 0 when the extra is absent. Together with pressureY it drives
     * the threshold chain in onCreate.
     */
    float pressureX;
    float pressureY;
    /**
     * Holds the drawable chosen by the threshold chain. shareResult decodes this same id, so the
     * shared image matches the one on screen once the chain has run.
     */
    int imageResId;
    AdView bannerAdView;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Registers this activity as the listener before loadAd, so the load result arrives at
     * onAdLoaded or onError further down.
     */
    private void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "facebookInterstitialadidyahan");
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultfemale);

        SplashScreen.appReady=true;

        resultImage=(ImageView)findViewById(R.id.image);
        resultText=(TextView)findViewById(R.id.text);
        shareButton=(Button)findViewById(R.id.share);

        connected=isNetworkConnected();

        try {
            // The Facebook banner is added to topmainlay at runtime. The AdMob view with id adView
            // is only loaded on the failure paths, so in the normal case only the Facebook banner
            // requests an ad.
            com.facebook.ads.AdView facebookBannerAdView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            RelativeLayout facebookrlAd = (RelativeLayout)findViewById(R.id.topmainlay);
            facebookrlAd.addView(facebookBannerAdView);
            facebookBannerAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to the AdMob banner when the Facebook banner fails
                    try {
                        bannerAdView = (AdView) findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        bannerAdView.loadAd(adRequest);
                    }catch (Exception e){e.printStackTrace();}
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override public void onLoggingImpression(Ad ad) {}

            });
            facebookBannerAdView.loadAd();


        } catch (Exception e){
            // Reached when building or attaching the Facebook banner throws, for example if
            // topmainlay is not found. The AdMob banner is then loaded at once instead of waiting
            // for an onError callback.
            e.printStackTrace();
            try {
                bannerAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            }catch (Exception ex){ex.printStackTrace();}
        }
        // A failure to start the interstitial is swallowed, so the result screen still appears
        // without it.
        try {
            // Initialize  InterstitialAd
            loadFacebookInterstitial();
        }
        catch (Exception e){}


        Intent intent=getIntent();

   // If the extras are missing, both values read as 0, and the chain below then picks t1.
   pressureX=intent.getFloatExtra("x",0);
  pressureY=intent.getFloatExtra("y",0);

        // First match wins, so branch order matters. After the four sign tests, only cases where
        // both x and y are positive reach the band tests, and each band needs both values under
        // its limits. Example: x=30, y=45 fails the 20/40 band because 45 > 40, then matches the
        // 40/50 band and gives t9. Anything over 160 or 200, or a NaN value (every comparison is
        // false), falls to t18.
        try {
            if (pressureX == 0 && pressureY == 0) {
                resultImage.setBackgroundResource(R.drawable.t1);
                imageResId = R.drawable.t1;
            } else if (pressureX < 0 && pressureY < 0) {
                resultImage.setBackgroundResource(R.drawable.t2);
                imageResId = R.drawable.t2;
            } else if (pressureX >= 0 && pressureY <= 0) {
                resultImage.setBackgroundResource(R.drawable.t3);
                imageResId = R.drawable.t3;
            } else if (pressureX <= 0 && pressureY >= 0) {
                resultImage.setBackgroundResource(R.drawable.t4);
                imageResId = R.drawable.t4;
            }
            else if (pressureX <= 5 && pressureY <= 10) {
                resultImage.setBackgroundResource(R.drawable.t5);
                imageResId = R.drawable.t5;
            } else if (pressureX <= 7 && pressureY <= 20) {
                resultImage.setBackgroundResource(R.drawable.t6);
                imageResId = R.drawable.t6;
            } else if (pressureX <= 10 && pressureY <= 30) {
                resultImage.setBackgroundResource(R.drawable.t7);
                imageResId = R.drawable.t7;
            } else if (pressureX <= 20 && pressureY <= 40) {
                resultImage.setBackgroundResource(R.drawable.t8);
                imageResId = R.drawable.t8;
            } else if (pressureX <= 40 && pressureY <= 50) {
                resultImage.setBackgroundResource(R.drawable.t9);
                imageResId = R.drawable.t9;

            } else if (pressureX <= 50 && pressureY <= 65) {
                resultImage.setBackgroundResource(R.drawable.t10);
                imageResId = R.drawable.t10;

            } else if (pressureX <= 60 && pressureY <= 80) {
                resultImage.setBackgroundResource(R.drawable.t11);
                imageResId = R.drawable.t11;

            } else if (pressureX <= 70 && pressureY <= 105) {
                resultImage.setBackgroundResource(R.drawable.t12);
                imageResId = R.drawable.t12;
            } else if (pressureX <= 80 && pressureY <= 130) {
                resultImage.setBackgroundResource(R.drawable.t13);
                imageResId = R.drawable.t13;
            } else if (pressureX <= 100 && pressureY <= 140) {
                resultImage.setBackgroundResource(R.drawable.t14);
                imageResId = R.drawable.t14;

            } else if (pressureX <= 120 && pressureY <= 160) {
                resultImage.setBackgroundResource(R.drawable.t15);
                imageResId = R.drawable.t15;

            } else if (pressureX <= 150 && pressureY <= 180) {
                resultImage.setBackgroundResource(R.drawable.t16);
                imageResId = R.drawable.t16;

            } else if (pressureX <= 160 && pressureY <= 200) {
                resultImage.setBackgroundResource(R.drawable.t17);
                imageResId = R.drawable.t17;
            } else {
                resultImage.setBackgroundResource(R.drawable.t18);
                imageResId = R.drawable.t18;
            }
        }catch (Exception e){}
        try {
            // Each click shares the current result image through shareResult. Any error is
            // swallowed, so a failed share does nothing visible.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareResult();
                    } catch (Exception e) {
                    }

                }
            });
        }catch(Exception e){}


    }
    /**
     * Decodes the chosen drawable to a bitmap and inserts it into the MediaStore image collection,
     * which returns a content URI string. It then sends that URI as EXTRA_STREAM in an ACTION_SEND
     * chooser. Every exception is swallowed.
     */
    public void shareResult(){
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    imageResId);
            // Each call inserts a new entry into the shared image store, so sharing twice leaves
            // two copies.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                    bitmap, null, null);
            Uri screenshotUri = Uri.parse(path);

            final Intent shareIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    "Blood Pressure Result");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Here is the app for calculating Blood Presure ,Sugar and temerature.\n Download from Play Store : https://play.google.com/store/apps/details?id="+getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }catch(Exception e){}
    }
    /**
     * Runs the default back handling first, then tries the AdMob interstitial, and finally
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        try{finish();}catch(Exception e){}

    }
    /**
     * Returning true keeps the menu displayed even if inflation threw.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menushare, menu);
        }catch(Exception e){}
        return true;
    }

    /**
     * The three known items report the event as consumed even if launching the activity failed.
     * Any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = true;

        switch (item.getItemId()){

            case R.id.menu_share:
                try{startActivity(createShareIntent());
                }catch(Exception e){}
                break;
            case R.id.aboutus:
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://studio.example/")));
                    startActivity(intent);
                }catch(Exception e){}
                break;
            case R.id.likeus:
                try{
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(String.format("https://www.facebook.com/ExampleStudio/"))));
                }catch(Exception e){}
                break;
            default:
                eventConsumed = super.onOptionsItemSelected(item);

        }
        return eventConsumed;
    }

    /**
     * Builds a plain-text share of the store link for this package; it is used by the menu, not by
     * the share button.
     */
    private Intent createShareIntent(){
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;
    }
    /**
     * Scans every NetworkInfo entry and returns true at the first one in state CONNECTED. It
     * returns false when the service is unavailable, the array is null, or no entry is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo[] = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
    /**
     * interstitialAd is only assigned in onError. The try block covers the case where it is still
     * null, and nothing is shown unless it has finished loading.
     */
    public void showInterstitial(){
        try{
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }catch(Exception e){}
    }

    /**
     * The empty callbacks exist only to satisfy InterstitialAdListener.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Creates a Handler on the thread delivering this callback and shows the Facebook interstitial
     * 3000 ms after it finishes loading, not straight away.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                facebookInterstitial.show();
            }
        }, 3000);
    }

    /**
     * The AdMob interstitial created here is only loaded at this point. It is shown later, and
     * only through showInterstitial from onBackPressed.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to an AdMob interstitial, requested only once
        if (!interstitialRequested) {
            try {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception e) {
            }
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }

            });
            // The flag is set after the attempt whatever its outcome, so no further AdMob
            // interstitial is requested by this class in this process.
            interstitialRequested = true;
        }
    }

}
