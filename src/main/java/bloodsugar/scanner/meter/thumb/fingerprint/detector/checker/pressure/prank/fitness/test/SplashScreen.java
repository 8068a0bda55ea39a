/*
 * Shows the splash screen, starts interstitial ad loading, and decides when and how to move on to
 * Information_new. A first-run flag read from the "moreapps" preferences controls the flow. On
 * first run, the start button and the terms and privacy links stay visible, and a tap stores
 * isFirst=false and calls goToNextScreen. On later runs those views are hidden and the move is
 * automatic: either through goToNextScreen, or directly from the permission result or the
 * denied-permission dialog. goToNextScreen waits splashDelay milliseconds, finishes this activity
 * and opens Information_new, showing the application's interstitial first when the network is up
 * and that ad is loaded.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

public class SplashScreen extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Static, and overwritten in onCreate from the stored "isFirst" value, which defaults to true
     * until the start button is tapped once.
     */
    static boolean firstRun = true;
    static boolean splashShown = false;
    public static boolean appReady = false;
    SharedPreferences moreAppsPrefs;
    SharedPreferences.Editor prefsEditor;
    Button startButton;
    ProgressDialog loadingDialog;
    List<String> deniedPermissions;
    SharedPreferences defaultPrefs;
    TextView privacyView, termsView;
    private InterstitialAd interstitialAd;
    /**
     * Milliseconds goToNextScreen waits with the progress dialog up before leaving the splash.
     */
    private final int splashDelay = 4000;
    /**
     * Tracks only this activity's own interstitial, through onAdLoaded and onError; goToNextScreen
     * checks the application's interstitial instead.
     */
    boolean adLoaded = false;
    boolean initialized = false;
    private Application myApp;
    boolean permissionsPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        startButton = (Button) findViewById(R.id.letsgo);
        privacyView = (TextView) findViewById(R.id.privacy);
        termsView = (TextView) findViewById(R.id.terms_and_conditions);
        // The interstitial is created before it is loaded, and both happen at the start, so it has
        // the whole splash delay to load before goToNextScreen checks isInterstitialLoaded.
        myApp = (Application) this.getApplication();
        myApp.createInterstitial();
        myApp.loadInterstitial();
        // Any exception from setting up this activity's own interstitial is ignored, so the splash
        // still continues.
        try{
            loadInterstitialAd();
        }
        catch (Exception ex){}

        moreAppsPrefs = getSharedPreferences("moreapps", Context.MODE_PRIVATE);
        firstRun = moreAppsPrefs.getBoolean("isFirst", true);
        deniedPermissions = new ArrayList<String>();
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
        // Permissions are requested on first run at any API level, and on API 23 or higher on
        // every run. For example, a later run on API 21 skips the request, hides the first-run
        // views and goes straight to goToNextScreen.
        if ((Build.VERSION.SDK_INT >= 23) || (firstRun)) {
            // On later runs the user is not meant to tap anything, so the first-run views are
            // hidden while permissions are handled.
            if(!firstRun) {
                startButton.setVisibility(View.GONE);
                termsView.setVisibility(View.GONE);
                privacyView.setVisibility(View.GONE);
            }
            requestPermissions();
        } else {
            startButton.setVisibility(View.GONE);
            termsView.setVisibility(View.GONE);
            privacyView.setVisibility(View.GONE);
            goToNextScreen();
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsEditor = moreAppsPrefs.edit();
                prefsEditor.putBoolean("isFirst", false);
                prefsEditor.commit();
                // Only one delayed start: a second tap would open the next screen twice.
                v.setEnabled(false);
                goToNextScreen();
            }
        });

        termsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    showWebPage((String.format("http://legal.example/adserver/prankapp/prank_termsandconditions.html")), "Terms and Conditions");
                }
                catch (Exception e)
                {

                }
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    showWebPage((String.format("http://legal.example/adserver/prankapp/prank_privacypolicy.html")), "Privacy Policy");
                }
                catch (Exception e)
                {

                }
            }
        });

    }

    /**
     * Shows the page inside an alert dialog. Returning true after view.loadUrl keeps links tapped
     * in the page inside this WebView instead of handing them to another app.
     */
    public void showWebPage(String address, String title) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        WebView wv = new WebView(this);
        wv.loadUrl(address);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        alert.setView(wv);
        alert.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * permissions collects every permission that is not granted and is the list actually
     * requested. deniedPermissions collects only those for which Android offers no rationale. The
     * message built from deniedPermissions is not used by the request.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<String>();
        if (!checkPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            deniedPermissions.add("WRITE_EXTERNAL_STORAGE");
        }
        if (!checkPermission(permissions, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deniedPermissions.add("ACCESS_COARSE_LOCATION");
        }
        if (!checkPermission(permissions, Manifest.permission.ACCESS_FINE_LOCATION)) {
            deniedPermissions.add("ACCESS_FINE_LOCATION");
        }

        if (permissions.size() > 0) {
            if (deniedPermissions.size() > 0) {
                String message = "You need to grant access to " + deniedPermissions.get(0);
                for (int i = 1; i < deniedPermissions.size(); i++) {
                    message = message + ", " + deniedPermissions.get(i);
                }
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            } else {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            }
        } else {
            // With everything already granted on first run, nothing happens here, and only the
            // start button moves on.
            if (!firstRun) {
                goToNextScreen();
            }
        }
    }

    /**
     * Returns true when the permission is granted, or when it is not granted but Android says a
     * rationale should be shown. Returns false only when it is not granted and no rationale
     * applies, for example a permission never asked for before. The permission is appended to
     * permissions whenever it is not granted.
     */
    private boolean checkPermission(List<String> permissions, String checkPermission) {
        if (ContextCompat.checkSelfPermission(SplashScreen.this, checkPermission) != PackageManager.PERMISSION_GRANTED) {

            permissions.add(checkPermission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashScreen.this,
                    checkPermission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                int grantedCount = 0;
                // Every requested permission is counted, including those that deniedPermissions
                // leaves out because Android shows a rationale for them.
                for (int pos = 0; pos < grantResults.length; pos++) {
                    if (grantResults[pos] == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    }
                }
                // An empty grantResults, as with an interrupted request, gives 0 == 0 and is
                // treated as all granted. On first run nothing follows, and the start button is
                // still needed.
                if (grantedCount == grantResults.length) {
                    if (!firstRun) {
                        Intent intent = new Intent(getBaseContext(), Information_new.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    showPermissionDeniedDialog();
                }
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. On later runs OK goes straight to
     * Information_new without the delay or the ad. On first run it only closes the dialog.
     */
    public void showPermissionDeniedDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SplashScreen.this);
        builder.setTitle("Sorry, Permissions Denied.");
        builder.setMessage("Sorry, This app may not work properly with out permissions. Please re-open the app & accept those permissions.");
        builder.setCancelable(false);
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!firstRun) {
                    Intent intent = new Intent(getBaseContext(), Information_new.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.create().show();
    }

    public void showProgress() {
        loadingDialog = new ProgressDialog(SplashScreen.this);
        loadingDialog.setMessage("Loading....");
        loadingDialog.show();
    }

    /**
     * Relies on showProgress having set loadingDialog first; goToNextScreen always calls them in
     * that order.
     */
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    /**
     * The progress dialog stays up for splashDelay milliseconds. After that the posted Runnable
     * closes it, finishes this activity and starts Information_new.
     */
    public void goToNextScreen() {

        showProgress();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                hideProgress();
                // This method will be executed once the timer is over
                finish();
                try
                {
                    // Without a network, Information_new opens directly and no ad is tried.
                    if(AppUtils.isNetworkAvailable(getApplicationContext()))
                    {
                        if(myApp.isInterstitialLoaded())
                        {
                            myApp.showInterstitial();
                            // The listener is attached right after showing the ad, so
                            // Information_new starts only when the user closes the ad.
                            myApp.interstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {
                                    Intent intent = new Intent(SplashScreen.this, Information_new.class);
                                    startActivity(intent);
                                }
                            }
                            );
                        }
                        else
                        {
                            // When the application's interstitial is not loaded, Information_new
                            // opens and this activity's own interstitial is shown on top of it.
                            Intent i = new Intent(SplashScreen.this, Information_new.class);
                            startActivity(i);
                            interstitialAd.show();
                        }
                    }
                    else
                    {
                        Intent i = new Intent(SplashScreen.this, Information_new.class);
                        startActivity(i);
                    }

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }

        }, splashDelay);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adLoaded = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    /**
     * Registers this activity as the listener before loadAd, so onAdLoaded and onError can update
     * adLoaded.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Set the listener to self so that we get the interstitial callbacks.
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }
}
