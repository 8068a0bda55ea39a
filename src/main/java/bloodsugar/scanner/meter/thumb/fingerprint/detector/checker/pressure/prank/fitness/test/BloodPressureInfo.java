/*
 * Shows the blood pressure layout and fills it with ads. On create it asks for a Facebook native
 * ad when the network is up, with an AdMob native express view as the fallback if that fails. It
 * also always asks for a Facebook interstitial, which shows itself as soon as it loads. If that
 * interstitial fails, one AdMob interstitial is requested instead, guarded by a static flag;
 * pressing back shows it when the flag is set and then clears the flag.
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
import com.google.android.gms.ads.NativeExpressAdView;

public class BloodPressureInfo extends ActionBarActivity implements InterstitialAdListener {//To display blood pressure info
	/**
	 * Static, so it outlives this activity: once any instance has requested the AdMob fallback,
	 * other instances skip requesting their own until onBackPressed clears it.
	 */
	static boolean interstitialFallbackRequested = false;
	private InterstitialAd adMobInterstitial;
	private com.facebook.ads.InterstitialAd facebookInterstitial;
	RelativeLayout nativeAdView;
	Context appContext;
	private NativeAd nativeAd;
	private RelativeLayout adContainer;
	private AdChoicesView adChoicesView;
	private LinearLayout adUnitLayout;
	/**
	 * The result arrives through this activity's onAdLoaded, which shows the ad, or its onError,
	 * which starts the AdMob fallback.
	 */
	private void loadFacebookInterstitial() {
		// Create the interstitial unit with a placement ID.
		facebookInterstitial = new com.facebook.ads.InterstitialAd(getApplicationContext(), "facebookInterstitialadidyahan");

		// Set a listener to get notified on changes or when the user interact with the ad.
		facebookInterstitial.setAdListener(this);

		facebookInterstitial.loadAd();
	}
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.bloodpressure);
				
				
			appContext = getApplicationContext();
			// Only the native ad depends on the connectivity check; the interstitial below is
			// requested either way.
			if (AppUtils.isNetworkAvailable(appContext)) {
				//native ads
				loadNativeAd();
				
			}
			// An exception while creating or loading the interstitial is swallowed so the screen
			// still opens without it.
			try {
			loadFacebookInterstitial(); // load Facebook interstitial
			} catch (Exception e) {

			}
			
			
			
		}
	
		/**
		 * Shows nothing if the AdMob interstitial has not finished loading yet, or if this instance
		 * never requested one because the shared flag was already set.
		 */
		public void showAdMobInterstitial() {
		    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
		    	adMobInterstitial.show();
		        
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
			// Each known item starts an activity, swallows any failure such as no app able to
			// handle it, and returns true to mark the item handled; other ids go to the
			// superclass.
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
			// The app name is looked up by resource name at run time. If no app_name string
			// exists, getIdentifier returns 0, getText throws, and the catch in
			// onOptionsItemSelected drops the share.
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

		
		@Override
		public void onAdClicked(Ad ad) {
			
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			
		}

		/**
		 * Shown as soon as it loads, so the interstitial appears shortly after the screen opens
		 * with no user action.
		 */
		@Override
		public void onAdLoaded(Ad ad) {
	    	// Show the ad
			facebookInterstitial.show();
		}

		@Override
		public void onError(Ad ad, AdError adError) {
			// Only the first error while the shared flag is clear builds an AdMob interstitial;
			// later errors leave this instance's field as it was.
			if (!interstitialFallbackRequested) {
				// load Admob now
				try {
					// create interstitial
					adMobInterstitial = new InterstitialAd(this);
					adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
					// create ad request
					AdRequest adRequest1 = new AdRequest.Builder().build();
					// load interstitial
					adMobInterstitial.loadAd(adRequest1);
				} catch (Exception e) {
				}

				// The listener ignores the load event, so the loaded ad waits until onBackPressed
				// calls showAdMobInterstitial.
				adMobInterstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
					}
				});

				// Set even when the request above threw, so no further fallback is tried until
				// back is pressed.
				interstitialFallbackRequested = true;

		}
		}

		@Override
		public void onInterstitialDisplayed(Ad ad) {
			
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
		}
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// The default back handling runs first, then the fallback interstitial is shown if it
			// was requested. The flag is cleared in either case so a later Facebook error can
			// request a new one.
			if (interstitialFallbackRequested) {
				showAdMobInterstitial();
			}
			interstitialFallbackRequested = false;
			

		}

	//NATIVE ADS IMPLEMENTATION
	private void loadNativeAd() {
		// The ad unit is inflated without attaching, then added by hand; its views stay unfilled
		// until onAdLoaded binds the ad.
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
				// Clearing any earlier registration first lets bindNativeAd register the view
				// afresh.
				nativeAd.unregisterView();
				// Bind the ad into the inflated ad unit.
				bindNativeAd(nativeAd, adUnitLayout, BloodPressureInfo.this);

				// Returning false for every event leaves touches to the ad's own click handling;
				// the empty switch changes nothing.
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
				nat.setVisibility(View.VISIBLE);
				loadAdMobNativeBanner();
			}
		});
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}

	
	/**
	 * Fills the inflated ad unit from the loaded ad, sizes the media view, adds the AdChoices icon
	 * once and registers the whole unit for clicks and impressions.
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
		// Right after inflation the unit may not be laid out yet, so a width of 0 falls back to
		// the screen width.
		int width = adView.getWidth() > 0 ? adView.getWidth() : dm.widthPixels;

		// Height is the width scaled by the cover's h/w, capped at a third of the screen. A
		// 1200x628 cover at width 1080 gives 1080/1200*628 = 565.2, cast to 565, and on a
		// 1920-pixel-tall screen min(565, 640) keeps 565. A cover width of 0 makes the ratio
		// infinite, the cast yields Integer.MAX_VALUE, and the cap applies.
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
	 * Loads the AdMob native express ad into adView_nat. Every listener override only calls super,
	 * so load results change nothing here.
	 */
	private void loadAdMobNativeBanner() {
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
