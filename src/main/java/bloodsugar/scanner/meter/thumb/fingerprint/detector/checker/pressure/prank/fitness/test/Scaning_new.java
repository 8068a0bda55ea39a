/*
 * Runs a fake finger-scan screen. A two-frame animation loops on the thumb image until it is
 * pressed. A press swaps in a one-shot scan animation and starts the light and value animations.
 * Lifting the finger stops them, may play a sound, and shows a "Calculating" dialog. Two seconds
 * later a background thread opens ResultMale with how far the finger moved and finishes this
 * screen. Around that flow, onCreate fills a bottom banner (Facebook first, AdMob as fallback),
 * and the options menu, share intent and back button handle navigation.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

/** Scanning and Value Show by Touch */
public class Scaning_new extends ActionBarActivity {
	/**
	 * scanImage shows beforeAnimation until the first press and scanAnimation from then on;
	 * lightImage and valueImage keep their own animations throughout.
	 */
	ImageView scanImage, lightImage, valueImage;
	AnimationDrawable scanAnimation, lightAnimation, valueAnimation;
	/**
	 * The down and up coordinates come from one press, and the two deltas are derived from them on
	 * release.
	 */
	float upX, upY, downX, downY;
	float deltaX, deltaY;

	/**
	 * The dialog is rebuilt on every release and dismissed by the delayed thread that opens the
	 * result screen.
	 */
	ProgressDialog progressDialog;
	/**
	 * A new Timer is created on each press by startTimer and cancelled on the matching release.
	 */
	Timer timer;
	TimerTask timerTask;
	AudioManager audioManager;
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread's looper
	 * (the main thread).
	 */
	final Handler handler = new Handler();

	RelativeLayout topLayout;

	// initialize admob
	AdView adView;

	// check network availability
	static Boolean networkAvailable = false;

	/**
	 * The idle loop shown on scanImage before any touch; it is the only animation that repeats.
	 */
	AnimationDrawable beforeAnimation;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanning_layout);
		// This static flag on SplashScreen is set before the layout's views are looked up.
		SplashScreen.appReady=true;
		scanImage = (ImageView) findViewById(R.id.scan_id);
		lightImage = (ImageView) findViewById(R.id.lightimg_id);
		valueImage = (ImageView) findViewById(R.id.valueimg_id);
		scanAnimation = new AnimationDrawable();
		lightAnimation = new AnimationDrawable();
		valueAnimation = new AnimationDrawable();
		beforeAnimation = new AnimationDrawable();
		
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		topLayout=(RelativeLayout)findViewById(R.id.toplayout_id);
		
		

		// *---------------------initialize facebook ad view like admob chk the
		// facebook first
		// if not found show admob banner-------*
		networkAvailable = isNetworkAvailable();
		// Any exception while building or adding the Facebook banner skips straight to loading the
		// AdMob banner in the catch below.
		try {
			// *main part of facebook banner ad------*
			com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(Scaning_new.this,
					"YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

			RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.botmainlay);
			RelativeLayout.LayoutParams fbBanner = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Pins the Facebook banner to the bottom of the botmainlay container at full width.
			fbBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adContainer.addView(fbAdView, fbBanner);

			// *---------- main part of admob banner ad when failed to show
			// facebook ad------*
			fbAdView.setAdListener(new com.facebook.ads.AdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					// A Facebook load error triggers the AdMob request instead, so at most one of
					// the two banners is normally filled per path.
					try {
						adView = (AdView) findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						adView.loadAd(adRequest);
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
			fbAdView.loadAd();
		} catch (Exception ex) {
			ex.printStackTrace();

			// *-------------main part of admob banner ad--------*
			try {
				// The same AdMob load as in onError, used when the Facebook view could not be
				// created at all.
				adView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				adView.loadAd(adRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		
		// Two frames of 300 ms each make a 600 ms cycle that loops until the first touch.
		try {
			BitmapDrawable  bm1=(BitmapDrawable)getResources().getDrawable(R. drawable.suger_before1);
			BitmapDrawable  bm2=(BitmapDrawable)getResources().getDrawable(R.  drawable.suger_before2);
			beforeAnimation.addFrame(bm1,300);
			beforeAnimation.addFrame(bm2,300);
		} catch (Exception e) {
		}
		

		// All lookups and casts happen before any addFrame call, so a failed lookup leaves
		// scanAnimation with no frames, and the exception is swallowed.
		try {
			BitmapDrawable bm1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan1);
			BitmapDrawable bm2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan2);
			BitmapDrawable bm3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan3);
			BitmapDrawable bm4 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan4);
			BitmapDrawable bm5 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan5);
			BitmapDrawable bm6 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan6);
			BitmapDrawable bm7 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan7);
			BitmapDrawable bm8 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan8);
			BitmapDrawable bm9 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan9);
			BitmapDrawable bm10 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.suger_scan10);
			BitmapDrawable bm11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan11);
			BitmapDrawable bm12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan12);
			BitmapDrawable bm13 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan13);
			BitmapDrawable bm14 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan14);
			BitmapDrawable bm15 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan15);
			BitmapDrawable bm16 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan16);
			BitmapDrawable bm17 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan17);
			BitmapDrawable bm18 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan18);
			BitmapDrawable bm19 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan19);
			BitmapDrawable bm20 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan20);
			BitmapDrawable bm21 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan21);
			BitmapDrawable bm22 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan20);
			BitmapDrawable bm23 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan21);
			// Twenty-three frames of 200 ms each play for 4600 ms in total.
			scanAnimation.addFrame(bm1, 200);
			scanAnimation.addFrame(bm2, 200);
			scanAnimation.addFrame(bm3, 200);
			scanAnimation.addFrame(bm4, 200);
			scanAnimation.addFrame(bm5, 200);
			scanAnimation.addFrame(bm6, 200);
			scanAnimation.addFrame(bm7, 200);
			scanAnimation.addFrame(bm8, 200);
			scanAnimation.addFrame(bm9, 200);
			scanAnimation.addFrame(bm10, 200);
			scanAnimation.addFrame(bm11, 200);
			scanAnimation.addFrame(bm12, 200);
			scanAnimation.addFrame(bm13, 200);
			scanAnimation.addFrame(bm14, 200);
			scanAnimation.addFrame(bm15, 200);
			scanAnimation.addFrame(bm16, 200);
			scanAnimation.addFrame(bm17, 200);
			scanAnimation.addFrame(bm18, 200);
			scanAnimation.addFrame(bm19, 200);
			scanAnimation.addFrame(bm20, 200);
			scanAnimation.addFrame(bm21, 200);
			scanAnimation.addFrame(bm22, 200);
			scanAnimation.addFrame(bm23, 200);
		} catch (Exception e) {
		}

		try {
			// A failure here leaves lightAnimation empty but does not affect the other animations,
			// because each has its own try block.
			BitmapDrawable bm1 = (BitmapDrawable) getResources().getDrawable(R.drawable.l1);
			BitmapDrawable bm2 = (BitmapDrawable) getResources().getDrawable(R.drawable.l2);
			BitmapDrawable bm3 = (BitmapDrawable) getResources().getDrawable( R.drawable.l3);
			BitmapDrawable bm4 = (BitmapDrawable) getResources().getDrawable( R.drawable.l4);
			BitmapDrawable bm5 = (BitmapDrawable) getResources().getDrawable( R.drawable.l5);
			BitmapDrawable bm6 = (BitmapDrawable) getResources().getDrawable( R.drawable.l6);
			BitmapDrawable bm7 = (BitmapDrawable) getResources().getDrawable( R.drawable.l7);
			BitmapDrawable bm8 = (BitmapDrawable) getResources().getDrawable( R.drawable.l8);
			BitmapDrawable bm9 = (BitmapDrawable) getResources().getDrawable( R.drawable.l9);
			BitmapDrawable bm10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l10);
			BitmapDrawable bm11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l11);
			BitmapDrawable bm12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l12);
			
			// Twelve frames of 350 ms each play for 4200 ms in total.
			lightAnimation.addFrame(bm1, 350);
			lightAnimation.addFrame(bm2, 350);
			lightAnimation.addFrame(bm3, 350);
			lightAnimation.addFrame(bm4, 350);
			lightAnimation.addFrame(bm5, 350);
			lightAnimation.addFrame(bm6, 350);
			lightAnimation.addFrame(bm7, 350);
			lightAnimation.addFrame(bm8, 350);
			lightAnimation.addFrame(bm9, 350);
			lightAnimation.addFrame(bm10, 350);
			lightAnimation.addFrame(bm11, 350);
			lightAnimation.addFrame(bm12, 350);
		} catch (Exception e) {
		}

		// Eighteen value frames follow the same all-lookups-first pattern as the scan and light
		// blocks.
		try {
			BitmapDrawable bm1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v1);
			BitmapDrawable bm2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v2);
			BitmapDrawable bm3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v3);
			BitmapDrawable bm4 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v4);
			BitmapDrawable bm5 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v5);
			BitmapDrawable bm6 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v6);
			BitmapDrawable bm7 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v7);
			BitmapDrawable bm8 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v8);
			BitmapDrawable bm9 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v9);
			BitmapDrawable bm10 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v10);
			BitmapDrawable bm11 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v11);
			BitmapDrawable bm12 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v12);
			BitmapDrawable bm13 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v13);
			BitmapDrawable bm14 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v14);
			BitmapDrawable bm15 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v15);
			BitmapDrawable bm16 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v16);
			BitmapDrawable bm17 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v17);
			BitmapDrawable bm18 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.v18);
			// Eighteen frames of 250 ms each play for 4500 ms in total.
			valueAnimation.addFrame(bm1, 250);
			valueAnimation.addFrame(bm2, 250);
			valueAnimation.addFrame(bm3, 250);
			valueAnimation.addFrame(bm4, 250);
			valueAnimation.addFrame(bm5, 250);
			valueAnimation.addFrame(bm6, 250);
			valueAnimation.addFrame(bm7, 250);
			valueAnimation.addFrame(bm8, 250);
			valueAnimation.addFrame(bm9, 250);
			valueAnimation.addFrame(bm10, 250);
			valueAnimation.addFrame(bm11, 250);
			valueAnimation.addFrame(bm12, 250);
			valueAnimation.addFrame(bm13, 250);
			valueAnimation.addFrame(bm14, 250);
			valueAnimation.addFrame(bm15, 250);
			valueAnimation.addFrame(bm16, 250);
			valueAnimation.addFrame(bm17, 250);
			valueAnimation.addFrame(bm18, 250);
		} catch (Exception e) {
		}
		// One-shot animations stop on their last frame, so the value image keeps showing its final
		// frame if the finger is held past the animation's length.
		scanAnimation.setOneShot(true);
		beforeAnimation.setOneShot(false);
		lightAnimation.setOneShot(true);
		valueAnimation.setOneShot(true);
		// Each animation must be attached as a view background before start() is called, or
		// nothing would be drawn.
		scanImage.setBackgroundDrawable(beforeAnimation);
		lightImage.setBackgroundDrawable(lightAnimation);
		valueImage.setBackgroundDrawable(valueAnimation);
		
		beforeAnimation.start();

		// Each press-and-release cycle records coordinates, drives the animations and schedules
		// the move to the result screen.
		scanImage.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {
				// On press, the idle loop is stopped and scanImage's background is replaced, so
				// the scan animation starts from its first frame.
				case MotionEvent.ACTION_DOWN:
					downX = event.getX();
					downY = event.getY();
					beforeAnimation.stop();
					scanImage.setBackgroundDrawable(scanAnimation);
					scanAnimation.start();
					lightAnimation.start();
					valueAnimation.start();
					// The timer is started last, after all three animations are running.
					startTimer();
					break;
				case MotionEvent.ACTION_UP:
					// The press is over, so its timer stops.
					timer.cancel();
					upX = event.getX();
					upY = event.getY();
					scanAnimation.stop();
					lightAnimation.stop();
					valueAnimation.stop();
					// All four animations are stopped, so a short press freezes each one on
					// whatever frame it had reached.
					beforeAnimation.stop();

					try {
						// Sound plays only when soundOn is true and the ringer is in normal mode;
						// failures while creating or starting the player are swallowed.
						if(soundOn){
							int soundflag = audioManager.getRingerMode();
							// Silent and vibrate modes play no sound.
							if (soundflag == AudioManager.RINGER_MODE_NORMAL) {
								try {
									mediaPlayer = MediaPlayer.create( Scaning_new.this, R.raw.access_granted);
									mediaPlayer.start();
									// Each player releases itself when playback completes, because
									// a new one is created on every release.
									mediaPlayer.setOnCompletionListener(MediaPlayer::release);
								} catch (Exception e3) {
								}
							}
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					
					// For example, a press at (100, 200) released at (130, 180) gives deltaX = 30
					// and deltaY = -20.
					deltaX = upX - downX;
					deltaY = upY - downY;
					// The dialog is cancelable, so a back press can close it, but the delayed
					// thread still goes on to open the result screen.
					progressDialog = new ProgressDialog(view.getContext());
					progressDialog.setCancelable(true);
					progressDialog.setMessage("Calculating.....");
					// The thread waits 2000 ms, then dismisses the dialog, opens the result screen
					// and finishes this activity; exceptions along the way are swallowed.
					new Thread() {
						public void run() {
							try {
								sleep(2000);
							} catch (Exception e) {
							}
							try {
								progressDialog.dismiss();
								Intent intent = new Intent(Scaning_new.this,
										ResultMale.class);
								// Both offsets are sent as float extras under the keys "x" and
								// "y".
								intent.putExtra("x", deltaX);
								intent.putExtra("y", deltaY);
								startActivity(intent);
								// Finishing here removes the scan screen from the back stack.
								finish();
							} catch (Exception e) {
							}
						}
					}.start();
					// The dialog is shown right away on the touch thread while the background
					// thread is still sleeping.
					progressDialog.show();
				}
				// Returning true consumes ACTION_DOWN, which Android requires before it delivers
				// the later ACTION_UP to this listener.
				return true;
			}

			// The first run is scheduled with no delay, and later runs repeat every 1260 * 4 =
			// 5040 ms until the release cancels the timer.
			public void startTimer() {
				// set a new Timer
				timer = new Timer();

				// initialize the TimerTask's job
				createTimerTask();

				// schedule the timer, after the first 0ms the TimerTask will run every 5040ms
				timer.schedule(timerTask, 0, 1260 * 4);
			}

			// The task runs on the Timer's own thread and hands its work to handler, which moves
			// it onto the main thread.
			private void createTimerTask() {
				timerTask = new TimerTask() {
					public void run() {
						handler.post(new Runnable() {
							public void run() {
							}
						});
					}
				};
			}
		});

		
		
	}
	
	
	

	/**
	 * Returns true even if inflation fails, so the menu is still enabled but has no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menushare, menu);
		} catch (Exception e) {
		}
		return true;
	}

	/** Menu selection monitor */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true whether or not its intent could be started; a missing
		// handler app is swallowed silently.
		switch (item.getItemId()) {
		case R.id.menu_share:
			try {
				startActivity(createShareIntent());
			} catch (Exception e) {
			}
			return true;
		// Opens the about page in whatever app handles ACTION_VIEW for that web address.
		case R.id.aboutus:
			try{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://appmaker.example/"))));
				}
			catch(Exception e){
				}
			return true;
		case R.id.likeus:
			try{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/AppMakerPage/"))));
				}
			catch(Exception e){
				}
			return true;
		}
		// Item ids not matched above fall through to the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**Sharing intent*/
	private Intent createShareIntent() {
		// Builds a plain-text share message whose store link ends with this app's own package
		// name.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,
				"FingerPrint BloodPressure Prank App");
		
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"Please Download FingerPrint BloodPressure Prank App from Google Play: https://play.google.com/store/apps/details?id="
						+ getPackageName());

		return shareIntent;
	}

	

	/**
	 * Returns true as soon as any network entry reports CONNECTED; it returns false if the manager
	 * or its array is null or no entry is connected.
	 */
	public boolean isNetworkAvailable() {
		// get the system reference of the ConnectivityManager
		final ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] netinfo = connManager.getAllNetworkInfo();
			if (netinfo != null) {
				// if network info available, check for network connection
				for (int i = 0; i < netinfo.length; i++) {
					if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}

		return false;
	} 
	
	/**
	 * Holds only the most recently created player; each one releases itself on completion.
	 */
	MediaPlayer mediaPlayer=null;
	/**
	 * Checked on every release before any sound is played.
	 */
	Boolean soundOn=true;

	/**
	 * Opens Bptestgenderselection before the default back handling finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Bptestgenderselection.class));
		super.onBackPressed();
	}
}
