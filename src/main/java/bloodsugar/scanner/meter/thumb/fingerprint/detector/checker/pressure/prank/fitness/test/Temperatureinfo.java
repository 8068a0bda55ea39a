/*
 * Shows a static info image and surrounds it with ads and a share menu. On start it requests a
 * Facebook native ad when the network is up, falling back to an AdMob native express ad, and a
 * Facebook interstitial that shows as soon as it loads. If that interstitial fails, an AdMob
 * interstitial is requested once, guarded by a static flag; it is shown when the user leaves with
 * back, and the flag is then cleared. The options menu shares a Play Store link or opens the
 * developer's pages.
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
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

public class Temperatureinfo extends ActionBarActivity implements InterstitialAdListener {
	ImageView infoImage;
	RelativeLayout nativeLayout;
	Context appContext;
	 /**
	  * Created only in onError after a Facebook interstitial failure, so it stays null when the
	  * Facebook ad loads.
	  */
	 private InterstitialAd adMobInterstitial;
	 /**
	  * Static, so one value is shared by every instance in the process; set after the fallback
	  * request and cleared in onBackPressed.
	  */
	 static boolean fallbackAdRequested = false;
	// Facebook Interstitial Ad
		private com.facebook.ads.InterstitialAd facebookInterstitial;
		
		// Facebook native ad
		private com.facebook.ads.NativeAd nativeAd;
		// Facebook ad choices view
		private com.facebook.ads.AdChoicesView adChoicesView;
		
	private RelativeLayout adContainer;
	private LinearLayout adUnitView;
	
	
	

	/**
	 * The activity itself is the listener, so onAdLoaded shows the ad at once and onError starts
	 * the AdMob fallback.
	 */
	private void loadFacebookInterstitial() {
		facebookInterstitial = new com.facebook.ads.InterstitialAd(
				getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
		facebookInterstitial.setAdListener(this);
		facebookInterstitial.loadAd();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sugarinfo_layout);
		appContext=getApplicationContext();
		infoImage=(ImageView)findViewById(R.id.infoimg_id);
		infoImage.setBackgroundResource(R.drawable.temerature_info);
		// Initializes the AdMob SDK before any AdMob request made later in this activity.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		
		// Without network no native request is made and the ad container stays as the layout
		// defines it.
		if (AppUtils.isNetworkAvailable(appContext)) 
		{
			loadNativeAd();
		}
		
		
		try{
			 loadFacebookInterstitial();}
	            catch (Exception e) 
	            { 
	             }
	}
	
	
	
	
	public void showInterstitial() {
		// adMobInterstitial is assigned only in onError. The flag is shared, so an instance made
		// after another one set it may have none.
		if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
			adMobInterstitial.show();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		try {
			getMenuInflater().inflate(R.menu.menushare, menu);
		} catch (Exception e) {

		}
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each branch swallows launch failures, such as no app to handle the intent, and still
		// returns true; unknown ids go to super.
		switch (item.getItemId()) {
		case R.id.menu_share:
			// Launch the Share UI
			try {
				startActivity(createShareIntent());
			} catch (Exception e) {

			}
			return true;

		case R.id.aboutus:
			// Launch the About UI
			try {
				Intent browserIntent1 = new Intent(Intent.ACTION_VIEW,
						Uri.parse(String.format("http://developer.example/")));
				startActivity(browserIntent1);
			} catch (Exception e) {

			}

			return true;
		case R.id.likeus:

			try {
				Intent browserIntent2 = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(String
								.format("https://www.facebook.com/developerpage/")));
				startActivity(browserIntent2);
			} catch (Exception e) {

			}

			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The app name is looked up by resource name at runtime and used both as subject and in the
	 * text, next to a Play Store details link built from the package name.
	 */
	private Intent createShareIntent() {

		Resources res = getApplicationContext().getResources();
		CharSequence appname = res.getText(res.getIdentifier("app_name",
				"string", getApplicationContext().getPackageName()));

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, appname);

		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Download "
								+ appname
								+ " App from Google Play: https://play.google.com/store/apps/details?id="
								+ getPackageName());
		return shareIntent;
	}
	
	
	
	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shown the moment it loads, with no user action.
		facebookInterstitial.show();

	}

	@Override
	public void onError(Ad ad, AdError arg1) {
		// Fall back to an AdMob interstitial once
		if (!fallbackAdRequested) {
			try {
				adMobInterstitial = new InterstitialAd(this);
				adMobInterstitial
						.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest interstialRequest = new AdRequest.Builder().build();
				adMobInterstitial.loadAd(interstialRequest);
			} catch (Exception e) {

			}

			adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {

				@Override
				public void onAdLoaded() {
				}

			});
		// Setting the flag here makes later failures in any instance skip the fallback until a
		// back press clears it.
		fallbackAdRequested = true;
		}
	}

	

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}
	@Override
	public void onBackPressed() {
		// super finishes the activity first; the fallback ad, if loaded, is shown after that, and
		// the flag is cleared whether or not anything was shown.
		super.onBackPressed();
		if(fallbackAdRequested){
		showInterstitial();}
		fallbackAdRequested=false;
	}
	
	
	private void loadNativeAd() {
		adContainer = (RelativeLayout) findViewById(R.id.ad_container);
		// Inflated with attachToRoot false and then added by hand, so the container holds exactly
		// one copy of ad_unit.
		adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ad_unit, adContainer, false);
		adContainer.addView(adUnitView);
		nativeAd = new com.facebook.ads.NativeAd(this,
				"YOUR_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new com.facebook.ads.AdListener() {

			@Override
			public void onError(Ad ad, AdError arg1) {
				// On native ad failure the baner layout is revealed and an AdMob native express ad
				// is loaded at adView_nat instead.
				RelativeLayout baner = (RelativeLayout) findViewById(R.id.baner);
				baner.setVisibility(View.VISIBLE);
				loadNativeExpressAd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Callbacks for any ad object other than the current nativeAd are ignored.
				if (nativeAd == null || nativeAd != ad) {
					return;
				}

				try {
					nativeLayout   = (RelativeLayout) findViewById(R.id.nat);
					nativeLayout.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Unregister last ad
				nativeAd.unregisterView();
				// Fill the ad view with the ad's content.
				inflateAd(nativeAd, adUnitView, Temperatureinfo.this);

				// The listener returns false in every case, so touches are not consumed and still
				// reach the ad's own click handling.
				nativeAd.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View arg0, MotionEvent motion) {

						switch (motion.getAction()) {
						case MotionEvent.ACTION_DOWN:
							switch (arg0.getId()) {
							default:
								break;
							}
						default:
							break;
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
		});

		// Initiate a request to load an ad.
		nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
	}
	
	public void inflateAd(NativeAd nativeAd, View adUnitView, Context context) {
		// Create native UI using the ad metadata.
		LinearLayout nativeAdContainer;
		ImageView nativeAdIcon;
				TextView nativeAdTitle;
				
		com.facebook.ads.MediaView nativeAdMedia;
				Button nativeAdCallToAction;
				RelativeLayout media;

		nativeAdContainer = (LinearLayout) adUnitView
				.findViewById(R.id.ad_unit);
		nativeAdIcon = (ImageView) adUnitView.findViewById(R.id.native_ad_icon);
		nativeAdTitle = (TextView) adUnitView
				.findViewById(R.id.native_ad_title);
		nativeAdMedia = (com.facebook.ads.MediaView) adUnitView
				.findViewById(R.id.native_ad_media);
		nativeAdCallToAction = (Button) adUnitView
				.findViewById(R.id.native_ad_call_to_action);
		nativeAdCallToAction.setBackgroundResource(R.drawable.btn);
		// Setting all the Text,Icon,Title,Action-button etc..
		media = (RelativeLayout) adUnitView.findViewById(R.id.media);

		nativeAdContainer.setVisibility(View.VISIBLE);
		
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
		
		// Size the media view from the cover image.
		NativeAd.Image coverImage = nativeAd.getAdCoverImage();

		int imageWidth = coverImage.getWidth();
		int imageHeight = coverImage.getHeight();
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		if (adUnitView.getWidth() > 0) {
			width = adUnitView.getWidth();
		}
		// The media height keeps the cover's aspect ratio at the chosen width and is capped at a
		// third of the screen height; for example, width 1080 with a 1200 by 628 cover gives 565,
		// and on a 1920-pixel screen the cap is 640, so 565 stays. A cover width of 0 makes the
		// division infinite, the cast gives Integer.MAX_VALUE, and the cap takes over.
		int height = (int) (width / (double) imageWidth * imageHeight);
		height = Math.min(height, displayMetrics.heightPixels / 3);
		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));

		nativeAdMedia.setNativeAd(nativeAd);

		// Add the AdChoices icon
		if (adChoicesView == null) {
			adChoicesView = new AdChoicesView(this, nativeAd);
			nativeAdMedia.addView(adChoicesView);
		}

		// Register the ad view to listen for clicks.
		nativeAd.registerViewForInteraction(adUnitView);
	}
	
	
	/**
	 * The listener only passes each event on to super, so the load result does not change the
	 * layout here.
	 */
	private void loadNativeExpressAd() {
		NativeExpressAdView nativeExpressAdView = (NativeExpressAdView) findViewById(R.id.adView_nat);
		nativeExpressAdView
				.setAdListener(new com.google.android.gms.ads.AdListener() {

					@Override
					public void onAdClosed() {
						super.onAdClosed();

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);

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

		AdRequest request = new AdRequest.Builder().build();
		nativeExpressAdView.loadAd(request);
	}

}
