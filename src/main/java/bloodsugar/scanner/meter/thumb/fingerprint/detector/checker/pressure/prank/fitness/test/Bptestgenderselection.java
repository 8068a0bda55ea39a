/*
 * Gender selection step before a scan: the user picks male or female, and Next opens the scan
 * screen for that choice, or the temperature scan when the Temperature extra was true, then tries
 * an interstitial. Both an AdMob and a Facebook interstitial are requested in onCreate. Facebook's
 * onError sets a static flag that switches the Next click to AdMob, and showAdMobInterstitial and
 * back press clear it. The screen also loads a Facebook native ad with an AdMob native express
 * fallback, a Facebook banner with an AdMob banner fallback, and three promo icons fed by
 * Information_new.topApps entries 3 to 5.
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
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Acts as the Facebook interstitial listener; of its callbacks only onError changes state.
 */
public class Bptestgenderselection extends ActionBarActivity implements
		InterstitialAdListener {
	RadioGroup genderGroup;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	Button nextButton;
	Intent targetIntent;
	ImageView appIcon1, appIcon2,appIcon3;

	AdView adMobBanner;
	RelativeLayout nativeAdView;
    Context appContext;
	/**
	 * Read from the Temperature extra in onCreate; when true, startScan opens TemperatureTestScan
	 * for either gender.
	 */
	public boolean temperatureTest=false;
	private RelativeLayout adContainer;
	private NativeAd nativeAd;
	private LinearLayout adUnitLayout;

	// FACEBOOK INTERSTITIAL
	static boolean interstitialErrorFlag = false;
	/**
	 * Requested up front in onCreate so it can stand in on the Next click once the Facebook
	 * interstitial has failed. interstitialErrorFlag, static and shared by every instance, selects
	 * which of the two is shown.
	 */
	private InterstitialAd adMobInterstitial;
	private com.facebook.ads.InterstitialAd facebookInterstitial;
	private void loadFacebookInterstitial() {
		// Create the interstitial unit with a placement ID.
		facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "facebookInterstitialadidyahan");

		// Set a listener to get notified on changes or when the user interact with the ad.
		facebookInterstitial.setAdListener(this);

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

		// Initializes the Mobile Ads SDK with the app id before the AdMob requests made later in
		// this method.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


		// The native ad is only requested with a network connection; the interstitials and banner
		// below are requested regardless.
		if (AppUtils.isNetworkAvailable(appContext)) {
			//native ads
			loadNativeAd();


		}

		// Both interstitials are requested now, so each can be ready by the time Next is pressed;
		// a failure while building the request is swallowed.
		try {
			// create interstitial
			adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// create ad request
			AdRequest adRequest = new AdRequest.Builder().build();
			// load interstitial
			adMobInterstitial.loadAd(adRequest);
		} catch (Exception e) {
		}
		// The listener ignores load events; the ad is shown only from showAdMobInterstitial.
		adMobInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});



		try {
			loadFacebookInterstitial(); // load Facebook interstitial
		} catch (Exception e) {

		}
		//fb banner ad, AdMob banner as fallback


		try {
			// Adds a Facebook banner pinned to the bottom of botmainlay; its onError loads the
			// AdMob banner declared as R.id.adView instead.
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, "000000000000000_000000000000000", AdSize.BANNER_HEIGHT_50);
			RelativeLayout adsalayout = (RelativeLayout) findViewById(R.id.botmainlay);
			final RelativeLayout.LayoutParams layp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adsalayout.addView(adView,layp);
			adView.setAdListener(new com.facebook.ads.AdListener() {

				@Override
				public void onError(Ad ad, AdError adError) {
					// Ad error callback
					try {
						adMobBanner = (AdView) findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						adMobBanner.loadAd(adRequest);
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
					// Ad impression callback
				}
			});

			// Request an ad
			adView.loadAd();
		}catch (Exception e){
			e.printStackTrace();

			try {

				adMobBanner = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adMobBanner.loadAd(adRequest);
			} catch (Exception e1) {
				e1.printStackTrace();

			}


		}

		// Defaults to false when the extra is absent, which selects the gender-specific scan
		// screens.
		temperatureTest=getIntent().getBooleanExtra("Temperature",false);
		// Swaps the button image with its checked state: male2 when checked and male1 when not.
		// When the group unchecks this button on picking the other, this listener restores the
		// unchecked image.
		maleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

				try {
					if (isChecked) {
						maleButton.setBackgroundResource(R.drawable.male2);
					} else {
						maleButton.setBackgroundResource(R.drawable.male1);
					}
				} catch (Exception e) {
				}

			}
		});

		// Same pattern as the male button, with female2 and female1.
		femaleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

				try {
					if (isChecked) {
						femaleButton.setBackgroundResource(R.drawable.female2);
					} else {
						femaleButton.setBackgroundResource(R.drawable.female1);
					}
				} catch (Exception e) {
				}

			}
		});

		// startScan runs first and may finish this activity; the interstitial is attempted right
		// after. With no gender picked, startScan only shows a toast, yet an interstitial is still
		// attempted.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startScan();

				// A true flag means the Facebook interstitial reported an error, so the AdMob one
				// is used. Otherwise the Facebook one is shown, and any exception from show is
				// ignored.
				if (interstitialErrorFlag) {
					showAdMobInterstitial();
				} else {

					try {
                        facebookInterstitial.show();
					} catch (Exception e) {

					}
				}
			}
		});

		appIcon1 = (ImageView) findViewById(R.id.app1);
		appIcon2 = (ImageView) findViewById(R.id.app2);
		appIcon3 = (ImageView) findViewById(R.id.app3);

		// Icons load only when adsEnabled is set, from topApps indices 3, 4 and 5. If the list is
		// too short, the first missing index throws and the catch skips the remaining loads,
		// leaving the layout's own images.
		if (Information_new.adsEnabled) {
			try {
				// load images on top left corner
				Picasso.with(getApplicationContext())
						.load(Information_new.topApps.get(3).getIconUrl()).into(appIcon1);
				Picasso.with(getApplicationContext())
						.load(Information_new.topApps.get(4).getIconUrl()).into(appIcon2);
				Picasso.with(getApplicationContext())
						.load(Information_new.topApps.get(5).getIconUrl()).into(appIcon3);
			} catch (Exception e) {
			}

		}

		// open the market page of the app shown in each icon

		appIcon1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same topApps index as the image on this icon. Without adsEnabled, or
				// when the list has no such entry, the icon opens one fixed package.
				if (Information_new.adsEnabled && Information_new.topApps.size() > 3) {
					openMarketPage(Information_new.topApps.get(3).getPackageName());
				} else {
					openMarketPage("com.yi.snipershooterassassinscope");
				}
			}
		});

		// Same rule as the first icon, using index 4; the size check keeps get from running past
		// the end of the list.
		appIcon2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Information_new.adsEnabled && Information_new.topApps.size() > 4) {
					openMarketPage(Information_new.topApps.get(4).getPackageName());
				} else {
					openMarketPage("com.yi.snipershooterassassinscope");
				}
			}
		});

		appIcon3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Information_new.adsEnabled && Information_new.topApps.size() > 5) {
					openMarketPage(Information_new.topApps.get(5).getPackageName());
				} else {
					openMarketPage("com.yi.snipershooterassassinscope");
				}
			}
		});
		// animation
		Animation animZoomIn = AnimationUtils.loadAnimation(this,
				R.anim.zoomin);
		// start the animation on the icons
		try {
			// One Animation instance is started on all three icons.
			appIcon1.startAnimation(animZoomIn);
			appIcon2.startAnimation(animZoomIn);
			appIcon3.startAnimation(animZoomIn);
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

	/**
	 * while click on menu item it acts as per its id
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each branch swallows a failed activity start and returns true to mark the item handled;
		// unknown ids go to the superclass.
		switch (item.getItemId()) {

		case R.id.menu_share:
			try {
				startActivity(createShareIntent());
			} catch (Exception e) {
			}
			return true;
		case R.id.aboutus:
			try {
				Intent aboutus = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://developer.example/")));// Set URL
				startActivity(aboutus); // start intent
			} catch (Exception e) {
			}
			return true;

		case R.id.likeus:
		try {
				Intent likeus = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExampleDeveloper/")));// Set URL
				startActivity(likeus); // start intent
			} catch (Exception e) {
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	

	private Intent createShareIntent() {
		Resources res = getApplicationContext().getResources();
		// If no string named app_name exists, getIdentifier returns 0 and getText throws; the
		// catch around startActivity in onOptionsItemSelected then drops the share.
		CharSequence appName = res.getText(res.getIdentifier("app_name",
				"string", getApplicationContext().getPackageName()));
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
		shareIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Download "
						+ appName
						+ " App from Google Play: https://play.google.com/store/apps/details?id="
						+ getPackageName());
		return shareIntent;
	}

	/**
	 * Back does not call super. It clears the shared interstitial flag, so the next screen starts
	 * with Facebook again, and finishes the activity without showing any ad.
	 */
	@Override
	public void onBackPressed() {
		try {
			interstitialErrorFlag = false;
			finish();
		} catch (Exception e) {
				
		}

	}

	public void openMarketPage(String packageName) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(String.format("market://details?id=%1$s", packageName)));// Set URL
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(browserIntent); // start intent
		} catch (Exception e) {
		}
	}

	public void showAdMobInterstitial() {
		// The flag is cleared before showing, so the next Next click tries Facebook again even if
		// the AdMob ad was not loaded and nothing appeared.
		interstitialErrorFlag = false;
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

	@Override
	public void onError(Ad ad, AdError adError) {
		// Only records the failure; no retry is made, and the AdMob interstitial requested in
		// onCreate takes over on the next Next click.
		if (!interstitialErrorFlag) {
			interstitialErrorFlag = true;

		}
	}

	/**
	 * Nothing happens on load: the Facebook interstitial waits for the Next click rather than
	 * showing at once.
	 */
	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	// for facebook ads 
	@Override
	public void onLoggingImpression(Ad ad) {

	}

//function for start scan activty on male female button
	public void  startScan()
	{
		try {
			// Male opens Scaning_new and female opens Scaning_new_female, or TemperatureTestScan
			// for either when temperatureTest is true. Each path finishes this activity so back
			// does not return here, and with neither checked only a toast appears.
			if(maleButton.isChecked())
			{
				if(!temperatureTest) {
					targetIntent = new Intent(this,Scaning_new.class);
					startActivity(targetIntent);
					finish();
				}else
				{
					targetIntent = new Intent(this,TemperatureTestScan.class);
					startActivity(targetIntent);
					finish();
				}

			}else if(femaleButton.isChecked())
			{
				if(!temperatureTest) {
					targetIntent = new Intent(this,Scaning_new_female.class);
					startActivity(targetIntent);
					finish();
				}else
				{
					targetIntent = new Intent(this,TemperatureTestScan.class);
					startActivity(targetIntent);
					finish();
				}
			}else
			{
				Toast.makeText(getApplicationContext(), "Please Select Gender", Toast.LENGTH_LONG).show();
			}


		} catch (Exception e) {

		}
	}

	private void loadNativeAd() {
		// Same native ad flow as BloodPressureInfo: the ad unit is inflated into ad_container and
		// filled only once onAdLoaded runs.
		adContainer = (RelativeLayout) findViewById(R.id.ad_container);
		adUnitLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ad_unit, adContainer, false);
		adContainer.addView(adUnitLayout);

		nativeAd = new NativeAd(this, "facebookNativeadidyahan");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onAdLoaded(Ad ad) {
				// Ignore callbacks for an ad other than the current one
				if (nativeAd == null || nativeAd != ad) {
					return;
				}
				try {
					nativeAdView = (RelativeLayout) findViewById(R.id.nat);
					nativeAdView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Clears any earlier registration so bindNativeAd can register the unit afresh.
				nativeAd.unregisterView();
				// Bind the ad into the inflated ad unit.
				bindNativeAd(nativeAd, adUnitLayout, Bptestgenderselection.this);

				// Returning false leaves every touch to the ad's own click handling.
				nativeAd.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View view, MotionEvent motionEvent) {

						if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
							switch (view.getId()) {

							}

						}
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

			@Override
			public void onError(Ad ad, AdError adError) {
				// Fall back to the AdMob native express banner
				RelativeLayout nat = (RelativeLayout) findViewById(R.id.baner);
				// The banner container is shown before loadAdMobNativeExpress requests the AdMob
				// ad.
				nat.setVisibility(View.VISIBLE);
				loadAdMobNativeExpress();
			}
		});
		// Asks the SDK to cache all of the ad's media.
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);


	}

	/**
	 * Holds the single AdChoices icon added by bindNativeAd; later binds find it set and add no
	 * other.
	 */
	private AdChoicesView adChoicesView;
	/**
	 * Copies the loaded ad's call to action, title, icon and cover into the unit, then registers
	 * the whole unit for clicks and impressions.
	 */
	public void bindNativeAd(NativeAd nativeAd, View adView, Context context) {
		LinearLayout ln = (LinearLayout) adView.findViewById(R.id.ad_unit);
		ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		nativeAdCallToAction.setBackgroundResource(R.drawable.btn);
		RelativeLayout medi=(RelativeLayout)adView.findViewById(R.id.media);



		ln.setVisibility(View.VISIBLE);
		// Set the Text.

		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);

		nativeAdTitle.setText(nativeAd.getAdTitle());

		// Download and display the ad icon.
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

		// Size the media view to the cover image's aspect ratio, at most a third of the screen height.
		NativeAd.Image nativeAdImage = nativeAd.getAdCoverImage();
		int w = nativeAdImage.getWidth();
		int h = nativeAdImage.getHeight();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Before layout the unit's width can still be 0, in which case the screen width is used.
		int width = adView.getWidth() > 0 ? adView.getWidth() : dm.widthPixels;

		// For a 1000x500 cover at width 720 the scaled height is 720/1000*500 = 360. On a
		// 960-pixel-tall screen the cap is 320, so the media view gets 720x320.
		android.widget.LinearLayout.LayoutParams layoutParams1 = new android.widget.LinearLayout.LayoutParams(
				width, Math.min((int) (((double) width / (double) w) * h),
				dm.heightPixels / 3));

		nativeAdMedia.setLayoutParams(layoutParams1);
		nativeAdMedia.setNativeAd(nativeAd);

		// Add adChoices icon
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd);
			nativeAdMedia.addView(adChoicesView);
		}
		// Register the ad view for clicks and impressions.
		nativeAd.registerViewForInteraction(adView);

	}
	/**
	 * Loads the AdMob native express view adView_nat. Each listener override only calls super, so
	 * results change nothing on screen.
	 */
	private void loadAdMobNativeExpress() {
		NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.adView_nat);
		adView.setAdListener(new AdListener() {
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

		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);
	}
}
