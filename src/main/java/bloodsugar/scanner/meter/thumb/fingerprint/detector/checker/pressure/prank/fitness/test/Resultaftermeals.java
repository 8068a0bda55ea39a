/*
 * Shows a result screen that picks one of sixteen drawable images from two float extras, x and y.
 * It lets the user share that image or a text invitation, and it surrounds the screen with banner
 * and interstitial ads. onCreate does all setup in order: it lays out the view, starts a Facebook
 * interstitial load, adds a Facebook banner that falls back to an AdMob banner on error, then maps
 * the extras to an image and wires the share button. A successful interstitial load shows the
 * Facebook ad three seconds later, while a failure creates and loads an AdMob interstitial at most
 * once per process, which onBackPressed shows if it has loaded. The chosen drawable id is kept in
 * a field so shareResult can decode the same image again.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Context;
import android.content.Intent;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Implements InterstitialAdListener so this activity itself receives the Facebook interstitial
 * callbacks registered in loadFacebookInterstitial.
 */
public class Resultaftermeals extends ActionBarActivity implements InterstitialAdListener
{
    /**
     * Candidate result images at indexes 0 to 15; onCreate picks one index from the x/y extras,
     * and several branches reuse indexes 3, 6 and 7.
     */
    Integer[] resultImages = {
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9,
            R.drawable.s10,
            R.drawable.s11,
            R.drawable.s12,
            R.drawable.s13,
            R.drawable.s14,
            R.drawable.s15,
            R.drawable.s16,
            R.drawable.s17,
            R.drawable.s18
    };
    Button shareButton;
    /**
     * Drawable id of the image on screen; set together with the background in onCreate and decoded
     * again by shareResult, and it stays 0 if no branch assigns it.
     */
    int imageResId;
    /**
     * Static, so the network check from the latest onCreate is visible to every instance.
     */
    static Boolean connected = false;
    AdView bannerAdView;
    /**
     * Static guard for onError: once true it stays true for the process, so at most one failed
     * Facebook load creates the AdMob interstitial.
     */
    static boolean adRequested = false;
    ImageView resultImage;
    TextView resultText;
    float pressureX, pressureY;
    /**
     * Null until onError runs; showInterstitial relies on its catch while it is still null.
     */
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Creates a new Facebook interstitial, registers this activity as its listener and starts the
     * load; the result arrives later in onAdLoaded or onError.
     */
    private void loadFacebookInterstitial() {

        facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "facebookInterstitialadidyahan");

        facebookInterstitial.setAdListener(this);

        this.facebookInterstitial.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultmale);
        // Sets a static flag on SplashScreen as soon as this screen is created.
        SplashScreen.appReady = true;
        resultImage = (ImageView) findViewById(R.id.image);

        resultText=(TextView) findViewById(R.id.text);
        shareButton = (Button) findViewById(R.id.share);
        // Stores whether any network currently reports CONNECTED.
        connected = isNetworkAvailable();

        // Ad setup failures are swallowed so the result screen still appears.
        try {
            loadFacebookInterstitial();
        }
        catch(Exception e)
        {

        }

        try {
            // The banner is added to the top layout before loading, so it already has its place
            // when the ad arrives.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(Resultaftermeals.this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.topmainlay);
            relativeLayout.addView(adView);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                // Facebook banner failure: load the AdMob banner declared in the layout instead.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback: fall back to the AdMob banner
                    try {
                        bannerAdView = (AdView) findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        bannerAdView.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            adView.loadAd();
        }
        catch(Exception e)
        {

            // Same AdMob fallback when the Facebook banner can't be constructed or added at all.
            e.printStackTrace();
            try {
                bannerAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            }
            catch(Exception ed)
            {
                ed.printStackTrace();
            }
        }

        // Missing extras default to 0, which lands in the first branch below.
        Intent intent = getIntent();
        pressureX = intent.getFloatExtra("x", 0);
        pressureY = intent.getFloatExtra("y", 0);
        // Branches are tested top to bottom and the first match wins, so their order matters. With
        // x=3 and y=8 the sign checks fail and x<=5 && y<=10 matches, giving index 4. With x=30
        // and y=45 no earlier test matches until x<=40 && y<=50, giving index 8. With x=170 and
        // y=250 nothing matches and the else gives index 6.
        try {

            // Both zero, including missing extras, picks index 0.
            if (pressureX == 0 && pressureY == 0) {
                resultImage.setBackgroundResource(resultImages[0]);

                imageResId = resultImages[0];

            } else if (pressureX < 0 && pressureY < 0) {
                resultImage.setBackgroundResource(resultImages[1]);
                imageResId = resultImages[1];
            } else if (pressureX >= 0 && pressureY <= 0) {
                resultImage.setBackgroundResource(resultImages[2]);
                imageResId = resultImages[2];

            } else if (pressureX <=0 && pressureY >=0) {
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];
            } else if(pressureX<=5 &&pressureY<=10){
                resultImage.setBackgroundResource(resultImages[4]);
                imageResId = resultImages[4];

            }else if(pressureX<=7 &&pressureY<=20){
                resultImage.setBackgroundResource(resultImages[5]);
                imageResId = resultImages[5];
            }

            else if (pressureX < 0 && pressureY < -5) {
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];

            } else if (pressureX <= 2 && pressureY <= 15) {
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];

            } else if (pressureX <= 2 && pressureY <= 35) {
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];
            } else if(pressureX<=5 &&pressureY<=45){
                resultImage.setBackgroundResource(resultImages[6]);
                imageResId = resultImages[6];
            }
            else if(pressureX<=1 && pressureY<=35){
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];

            }
            else if(pressureX<=5 && pressureY<=25) {
                resultImage.setBackgroundResource(resultImages[3]);
                imageResId = resultImages[3];

            }
            else if(pressureX<=20 && pressureY<=40){
                resultImage.setBackgroundResource(resultImages[7]);
                imageResId = resultImages[7];

            }
            else if(pressureX<=40 && pressureY<=50){
                resultImage.setBackgroundResource(resultImages[8]);
                imageResId = resultImages[8];
            }
            else if(pressureX<=50 && pressureY<=65){
                resultImage.setBackgroundResource(resultImages[9]);
                imageResId = resultImages[9];
            }
            else if(pressureX<=60 && pressureY<=80){
                resultImage.setBackgroundResource(resultImages[10]);
                imageResId = resultImages[10];

            }
            else if(pressureX<=70 && pressureY<=105){
                resultImage.setBackgroundResource(resultImages[11]);
                imageResId = resultImages[11];

            }
            else if(pressureX<=80 && pressureY<=130){
                resultImage.setBackgroundResource(resultImages[12]);
                imageResId = resultImages[12];

            }
            else if(pressureX<=100 && pressureY<=140){
                resultImage.setBackgroundResource(resultImages[13]);
                imageResId = resultImages[13];

            }
            else if(pressureX<=120 && pressureY<=160 ){
                resultImage.setBackgroundResource(resultImages[14]);
                imageResId = resultImages[14];

            }
            else if(pressureX<=150 && pressureY<=180 ){
                resultImage.setBackgroundResource(resultImages[15]);
                imageResId = resultImages[15];

            }
            else if(pressureX<=160 && pressureY<=200 ){
                resultImage.setBackgroundResource(resultImages[7]);
                imageResId = resultImages[7];

            }
            else{
                resultImage.setBackgroundResource(resultImages[6]);
                imageResId = resultImages[6];

            }
        }
        catch(Exception e)
        {

        }
        try {

            // Share failures are also swallowed inside the click handler, so a failed share leaves
            // the screen as it is.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareResult();
                    } catch (Exception e) {
                    }
                }
            });
        }
        catch(Exception e)
        {

        }
    }


    /**
     * Saves the shown drawable to the device's media store to get a content URI, then offers it
     * with a subject and a text through the system share chooser; any failure is silently dropped.
     */
    public void shareResult() {
        try {
            String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), imageResId), null, null);
            Uri bmpUri = Uri.parse(pathofBmp);
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Blood Pressure Result");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Here is the app for calculating Blood Presure ,Sugar and temerature.\n Download from Play Store : https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        }
        catch (Exception e)
        {

        }
    }

    /**
     * The default back handling runs first; then a loaded AdMob interstitial is shown and finish
     * is called explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();

    try{
        finish();
    }
    catch(Exception e)
    {
    }
    }

    /**
     * Returns true even if inflation fails, so the system still treats the menu as created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menushare, menu);
        }
        catch(Exception e)
        {

        }
        return true;
    }

    /**
     * Handles three menu ids and reports them as consumed; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()) {
            case R.id.menu_share:
                try {
                    startActivity(createShareIntent());
                }
                catch(Exception e)
                {}
                break;

            case R.id.aboutus:
                try {
                    // Opens the page in whatever app handles ACTION_VIEW; the catch covers a
                    // device with no such app.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://maker.example/")));
                    startActivity(i);

                }
                catch(Exception e)
                {}
                break;
            case R.id.likeus:
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExamplePage/")));
                    startActivity(i);

                }
                catch(Exception e)
                {}
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Text-only share of the app's store page, built from the running package name so it follows
     * the installed id.
     */
    private Intent createShareIntent()
    {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;

    }


    /**
     * Scans every network reported by ConnectivityManager and returns true at the first one in
     * CONNECTED state; returns false if the service or the list is null or none is connected.
     */
    public boolean isNetworkAvailable()
    {
        boolean outcome = false;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm != null)
        {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

            if(networkInfos != null)
                for(int i=0; i<networkInfos.length; i++)
                    if(networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        outcome = true;
                        break;
                    }
        }

        return outcome;
    }

    /**
     * Shows the AdMob interstitial only once it has finished loading; a null field or any other
     * failure is caught and nothing is shown.
     */
    public void showInterstitial() {
        try {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }catch(Exception e)
        {
        }
    }

    /**
     * Facebook interstitial display and dismissal need no handling here.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    // Facebook interstitial failed: fall back to AdMob once
    @Override
    public void onError(Ad ad, AdError adError) {
        // The AdMob interstitial is created and adRequested is set in the same pass, so later
        // Facebook failures in this process skip this block.
        if (!adRequested) {
            try {
                adMobInterstitial = new InterstitialAd(Resultaftermeals.this);
                adMobInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adRequest);
            } catch (Exception e) {

            }
            // The listener is attached after loadAd and does nothing on load; the ad is shown only
            // later, by showInterstitial.
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }
            });
            adRequested = true;
        }
    }

    /**
     * Successful Facebook interstitial load: shows it after a 3000 ms delay, posted through a
     * Handler on the callback's thread.
     */
    @Override
    public void onAdLoaded(Ad ad) {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the field, so it shows whichever interstitial loadFacebookInterstitial
                // created last.
                facebookInterstitial.show();
            }
        }, 3000);

    }

    /**
     * Facebook click and impression events need no handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
