/*
 * Shows a result image chosen from the x and y float extras of the starting intent, and lets the
 * user share that image or a text link to the app. onCreate first requests a Facebook
 * interstitial, with this activity as its listener. It then adds a Facebook banner to topmainlay,
 * which falls back to AdMob the same way as the start screen. When the interstitial loads,
 * onAdLoaded shows it three seconds later; when it fails, onError builds an AdMob interstitial
 * under a static flag, which showInterstitial can show on back press. resultDrawableId carries the
 * chosen image to shareResult, which decodes it and shares it through the media store.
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
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ResultBeforemeals extends ActionBarActivity implements InterstitialAdListener {
    /**
     * Nine result images, indexed 0 to 8. The branch chain in onCreate picks one index, which
     * mostly rises as x and y grow.
     */
    Integer[] resultDrawables = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5,
            R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9};
    ImageView resultImage;
    TextView resultText;
    /**
     * Static, so the value from the latest onCreate is shared by every instance in the process.
     */
    static Boolean connected = false;
    Button shareButton;
    /**
     * Read from the "x" and "y" extras; a missing extra reads as 0.
     */
    float pressureX, pressureY;
    AdView adView;
    /**
     * Resource id of the image shown, kept for shareResult. It stays 0 if the selection throws
     * before assigning it.
     */
    int resultDrawableId;
    private InterstitialAd interstitialAd;
    /**
     * The Facebook interstitial; the AdMob one in interstitialAd is created only from onError.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * Registers this activity as the listener, so the load result arrives in onAdLoaded or onError
     * below.
     */
    private void loadFacebookInterstitial() {

        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        facebookInterstitialAd.setAdListener(this);
        facebookInterstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultmale);
        SplashScreen.appReady = true;
        resultImage = (ImageView) findViewById(R.id.image);
        resultText = (TextView) findViewById(R.id.text);
        shareButton = (Button) findViewById(R.id.share);

        connected = isNetworkConnected();

        // A failure here is ignored, and the banner setup below still runs.
        try {
            loadFacebookInterstitial();
        } catch (Exception ea) {

        }

        try {
            com.facebook.ads.AdView fadView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout addlay = (RelativeLayout) findViewById(R.id.topmainlay);
            // Added without layout params, unlike the start screen's bottom-aligned banner, so
            // topmainlay's default placement applies.
            addlay.addView(fadView);
            fadView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to the AdMob banner when the Facebook banner fails
                    AdRequest adrequest;
                    try {
                        adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                        adrequest = new AdRequest.Builder().build();
                        adView.loadAd(adrequest);
                    } catch (Exception e) {
                        e.printStackTrace();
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
            });
            fadView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                AdRequest adrequest;
                adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                adrequest = new AdRequest.Builder().build();
                adView.loadAd(adrequest);
            } catch (Exception e1) {
                e1.printStackTrace();
            }


        }


        // Missing extras default to 0, which takes the first branch and shows s1.
        Intent i = getIntent();
        pressureX = i.getFloatExtra("x", 0);
        pressureY = i.getFloatExtra("y", 0);


        // Branches are tried in order and the first match wins. After the first four, only cases
        // with both x > 0 and y > 0 remain, and each later test needs both values within its
        // limits. Example: x=3, y=8 matches x<=5 && y<=10, giving index 2. x=30, y=45 fails every
        // earlier test and matches x<=40 && y<=50, giving index 4. x=170, y=100 matches nothing
        // and falls to the else, giving index 8.
        try {
            if (pressureX == 0 && pressureY == 0) {
                resultImage.setBackgroundResource(resultDrawables[0]);
                resultDrawableId = resultDrawables[0];
            } else if (pressureX < 0 && pressureY < 0) {
                resultImage.setBackgroundResource(resultDrawables[0]);
                resultDrawableId = resultDrawables[0];
            } else if (pressureX >= 0 && pressureY <= 0) {
                resultImage.setBackgroundResource(resultDrawables[1]);
                resultDrawableId = resultDrawables[1];
            } else if (pressureX <= 0 && pressureY >= 0) {
                resultImage.setBackgroundResource(resultDrawables[1]);
                resultDrawableId = resultDrawables[1];
            } else if (pressureX <= 5 && pressureY <= 10) {
                resultImage.setBackgroundResource(resultDrawables[2]);
                resultDrawableId = resultDrawables[2];
            } else if (pressureX <= 7 && pressureY <= 20) {
                resultImage.setBackgroundResource(resultDrawables[2]);
                resultDrawableId = resultDrawables[2];
            } else if (pressureX <= 10 && pressureY <= 30) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX < 0 && pressureY < -5) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 2 && pressureY <= 15) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 2 && pressureY <= 35) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 5 && pressureY <= 45) {
                // Example: x=3, y=40 fails every earlier limit and matches here, giving index 6,
                // while its neighbours give index 3.
                resultImage.setBackgroundResource(resultDrawables[6]);
                resultDrawableId = resultDrawables[6];
            } else if (pressureX <= 1 && pressureY <= 35) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 5 && pressureY <= 25) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 20 && pressureY <= 40) {
                resultImage.setBackgroundResource(resultDrawables[3]);
                resultDrawableId = resultDrawables[3];
            } else if (pressureX <= 40 && pressureY <= 50) {
                resultImage.setBackgroundResource(resultDrawables[4]);
                resultDrawableId = resultDrawables[4];
            } else if (pressureX <= 50 && pressureY <= 65) {
                resultImage.setBackgroundResource(resultDrawables[4]);
                resultDrawableId = resultDrawables[4];
            } else if (pressureX <= 60 && pressureY <= 80) {
                resultImage.setBackgroundResource(resultDrawables[5]);
                resultDrawableId = resultDrawables[5];
            } else if (pressureX <= 70 && pressureY <= 105) {
                resultImage.setBackgroundResource(resultDrawables[5]);
                resultDrawableId = resultDrawables[5];
            } else if (pressureX <= 80 && pressureY <= 130) {
                resultImage.setBackgroundResource(resultDrawables[6]);
                resultDrawableId = resultDrawables[6];
            } else if (pressureX <= 100 && pressureY <= 140) {
                resultImage.setBackgroundResource(resultDrawables[6]);
                resultDrawableId = resultDrawables[6];
            } else if (pressureX <= 120 && pressureY <= 160) {
                resultImage.setBackgroundResource(resultDrawables[7]);
                resultDrawableId = resultDrawables[7];
            } else if (pressureX <= 150 && pressureY <= 180) {
                resultImage.setBackgroundResource(resultDrawables[7]);
                resultDrawableId = resultDrawables[7];
            } else if (pressureX <= 160 && pressureY <= 200) {
                resultImage.setBackgroundResource(resultDrawables[8]);
                resultDrawableId = resultDrawables[8];
            } else {
                resultImage.setBackgroundResource(resultDrawables[8]);
                resultDrawableId = resultDrawables[8];
            }


        } catch (Exception e) {

        }
        try {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shareResult();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Decodes the image behind resultDrawableId and inserts it into the media store with no title
     * or description. insertImage returns the new content URI as a string, which is attached as
     * EXTRA_STREAM. If it returns null, Uri.parse throws and the catch ends the method without
     * sharing.
     */
    public void shareResult() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resultDrawableId);
            String path = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
            Uri uri = Uri.parse(path);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_SUBJECT, "Blood Pressure Result");
            share.putExtra(Intent.EXTRA_TEXT, "Here is the app for calculating Blood Presure ,Sugar and temerature.\n Download from Play Store : https://play.google.com/store/apps/details?id=" + getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // createChooser makes the system show an app picker each time instead of a saved
            // default.
            startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {

        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity first. The AdMob interstitial is then shown
        // if it has loaded, and finish() is called again.
        super.onBackPressed();
        showInterstitial();
        try {
            finish();
        } catch (Exception e) {

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menushare, menu);
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_share:
                try {
                    startActivity(createTextShareIntent());
                } catch (Exception e) {

                }
                return true;

            case R.id.aboutus:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://developer.example/")));
                    startActivity(browserIntent);
                } catch (Exception e) {

                }
                return true;
            case R.id.likeus:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExamplePage/")));
                    startActivity(browserIntent);
                } catch (Exception e) {

                }
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The subject and text are fixed; only the store link varies, built from getPackageName().
     */
    private Intent createTextShareIntent() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Finger Blood Pressure Prank App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Finger Blood Pressure Prank App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return shareIntent;
    }

    /**
     * Returns true at the first network in CONNECTED state. It returns false when the service or
     * its list is null, or when no network is connected.
     */
    public boolean isNetworkConnected() {
        boolean isNetConnected = false;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        isNetConnected = true;
                        break;
                    }
                }
            }
        }
        return isNetConnected;
    }

    /**
     * Shows the AdMob interstitial only once it has finished loading. Before onError has created
     * it, the field is null and the exception is swallowed, so nothing shows.
     */
    public void showInterstitial() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception ea) {

        }
    }

    @Override
    public void onAdClicked(Ad arg0) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad arg0) {

        // Shows the Facebook interstitial three seconds after it loads. new Handler() posts to the
        // looper of the thread that calls onAdLoaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                facebookInterstitialAd.show();
            }
        }, 3000);
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
        // Fall back to an AdMob interstitial, only once per process
        if (!interstitialLoadAttempted) {

            try {
                this.interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(interstitialRequest);
            } catch (Exception ea) {

            }

            // The listener's onAdLoaded is empty, so the ad is shown by showInterstitial, which
            // onBackPressed calls.
            this.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                }
            });

            // Set after the attempt, so later Facebook interstitial failures in this process skip
            // building another AdMob interstitial.
            interstitialLoadAttempted = true;

        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Static, so it is shared by every instance of this screen and keeps its value until the
     * process ends.
     */
    static boolean interstitialLoadAttempted = false;
}
