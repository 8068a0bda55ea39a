/*
 * Shows the start screen, where the user picks a gender with two radio buttons and Next opens
 * Scaning_new or Scaning_new_female to match. onCreate also puts a Facebook banner at the bottom
 * of botmainlay. If that banner fails or cannot be built, it loads the AdMob banner from the
 * layout instead. Three promoted-app icons take their images and store links from the shared
 * Information_new.topApps list, which is read once for the images and again on each click. The
 * options menu and openMarket hand off to other apps through intents, and each of those calls
 * swallows its exceptions.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Home extends ActionBarActivity {
    RadioGroup radioGroup;
    private RadioButton maleButton, femaleButton;
    Button nextButton;
    Intent intent;
    ImageView app1View, app2View, app3View;
    /**
     * Assigned only when the AdMob fallback runs, and stays null while the Facebook banner works.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#08273C")));

        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        maleButton = (RadioButton) findViewById(R.id.male);
        femaleButton = (RadioButton) findViewById(R.id.female);

        nextButton = (Button) findViewById(R.id.next);


        // The banner is built in code and added last to botmainlay with a bottom rule.
        // MATCH_PARENT width and WRAP_CONTENT height let the 50dp banner fill the width and keep
        // its own height.
        try {
            com.facebook.ads.AdView fadView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout addlay = (RelativeLayout) findViewById(R.id.botmainlay);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addlay.addView(fadView, params);
            // The listener is set before loadAd so that a load failure reaches onError, which
            // loads the layout's AdMob view as a second source.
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
            // Reached when building or adding the Facebook banner throws. The same AdMob fallback
            // as onError runs here, with its own catch, so a failure leaves the screen with no
            // banner rather than stopping onCreate.
            try {
                AdRequest adrequest;
                adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
                adrequest = new AdRequest.Builder().build();
                adView.loadAd(adrequest);
            } catch (Exception k) {
                k.printStackTrace();
            }

        }


        // Swaps the male button's background between male2 while checked and male1 otherwise, so
        // the image follows the selection. The female listener below does the same with its own
        // pair.
        maleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        maleButton.setBackgroundResource(R.drawable.male2);
                    } else
                        maleButton.setBackgroundResource(R.drawable.male1);
                } catch (Exception e) {

                }

            }
        });
        femaleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        femaleButton.setBackgroundResource(R.drawable.female2);
                    } else
                        femaleButton.setBackgroundResource(R.drawable.female1);
                } catch (Exception e) {

                }

            }
        });
        // Next checks the male button first, then the female one. With neither checked, a long
        // toast asks for a gender and no screen starts.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (maleButton.isChecked()) {
                        intent = new Intent(Home.this, Scaning_new.class);
                        startActivity(intent);
                    } else if (femaleButton.isChecked()) {
                        intent = new Intent(Home.this, Scaning_new_female.class);
                        startActivity(intent);
                    } else
                        Toast.makeText(getApplicationContext(), "Please Select Gender", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }

            }
        });

        app1View = (ImageView) findViewById(R.id.app1);
        app2View = (ImageView) findViewById(R.id.app2);
        app3View = (ImageView) findViewById(R.id.app3);
        // The icons are filled from entries 3, 4 and 5 of Information_new.topApps, and only when
        // adsEnabled is set. If the list has fewer than six entries, get() throws, and the catch
        // skips that icon and every one after it.
        if (Information_new.adsEnabled) {
            try {
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(3).getIconUrl()).into(app1View);
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(4).getIconUrl()).into(app2View);
                Picasso.with(getApplicationContext()).load(Information_new.topApps.get(5).getIconUrl()).into(app3View);
            } catch (Exception e) {

            }
        }
        // adsEnabled is read again at click time, so a list that arrives after onCreate is used
        // for the click even though the icon image was not loaded. Each icon uses the same list
        // entry as its image: 3, 4 or 5, and the fixed package when the list is shorter.
        app1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Information_new.adsEnabled && Information_new.topApps.size() > 3)
                    openMarket(Information_new.topApps.get(3).getPackageName());
                else
                    openMarket("com.example.promotedapp");
            }
        });
        app2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() > 4)
                    openMarket(Information_new.topApps.get(4).getPackageName());
                else
                    openMarket("com.example.promotedapp");
            }
        });
        app3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() > 5)
                    openMarket(Information_new.topApps.get(5).getPackageName());
                else
                    openMarket("com.example.promotedapp");
            }
        });

        // One Animation instance is started on all three icons. The catch keeps a failure here
        // from reaching the caller of onCreate.
        Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        try {
            app1View.startAnimation(animZoomIn);
            app2View.startAnimation(animZoomIn);
            app3View.startAnimation(animZoomIn);
        } catch (Exception e) {

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even when inflation fails, so the menu is still shown, possibly without its
        // share, about and like items.
        try {
            getMenuInflater().inflate(R.menu.menushare, menu);
        } catch (Exception e) {

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true whether or not its activity started, because the catch
        // swallows the failure. Any other id goes to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.menu_share:
                try {
                    startActivity(createShareIntent());

                } catch (Exception e) {

                }
                return true;

            case R.id.aboutus:
                try {
                    // String.format with no arguments returns the URL unchanged.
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
     * Builds a plain-text share intent that names the app. app_name is looked up by name at
     * runtime; if it is absent, getIdentifier returns 0, getText throws, and the menu handler's
     * catch absorbs it.
     */
    private Intent createShareIntent() {
        Resources resources = getApplicationContext().getResources();
        int id = resources.getIdentifier("app_name", "string", getApplicationContext().getPackageName());
        CharSequence appName = resources.getText(id);
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The link points to this app's own store page through getPackageName().
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + appName + " App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());

        return shareIntent;
    }

    @Override
    public void onBackPressed() {
        // Calls finish() directly instead of super, so no other default back handling runs.
        try {
            finish();
        } catch (Exception e) {

        }
    }

    public void openMarket(String pkg) {
        Intent rateIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", pkg)));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.startActivity(rateIntent);
        } catch (Exception e) {
        }

    }
}
