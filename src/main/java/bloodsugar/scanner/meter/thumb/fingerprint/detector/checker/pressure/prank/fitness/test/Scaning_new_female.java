/*
 * Runs a timed scanning screen. On creation it loads three frame-by-frame animations into three
 * image views and adds an ad banner, falling back to an AdMob banner when the Facebook one fails.
 * Pressing the scan image starts the animations and a repeating timer. Lifting the finger stops
 * them, may play a sound, and measures how far the touch moved between press and release. After a
 * two-second wait on a background thread behind a progress dialog, that X and Y displacement goes
 * to ResultFemale and this screen finishes; Back instead returns to Bptestgenderselection.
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
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class Scaning_new_female extends ActionBarActivity {
	/**
	 * Press and release coordinates, in the scan view's own pixels. The down values are set on
	 * ACTION_DOWN and the up values on ACTION_UP; each delta is up minus down. For example, a
	 * press at (100, 300) released at (130, 250) gives deltaX 30 and deltaY -50.
	 */
	float touchDownX, touchUpX;
	float touchDownY, touchUpY;
	float deltaX,deltaY;
	/**
	 * Replaced by startTimer on each press and cancelled on release.
	 */
	Timer timer;
	TimerTask timerTask;
	/**
	 * Created while the activity is built, so it is bound to that thread's looper, and runnables
	 * posted from the timer thread run there.
	 */
	final Handler handler = new Handler();
	ImageView scanView;
	ImageView lightView;
	ImageView valueView;
	AnimationDrawable scanAnimation;
	AnimationDrawable lightAnimation;
	AnimationDrawable valueAnimation;
	ProgressDialog progressDialog;
	/**
	 * Replaced on each release that plays the sound; the completion listener frees each player
	 * once its clip ends.
	 */
	MediaPlayer mediaPlayer=null;
	/**
	 * Read only on release, together with the ringer mode, to decide whether the sound plays.
	 */
	Boolean soundEnabled = true;
	AudioManager  audioManager;
	 /**
	  * Static, so the value last computed by isOnline in onCreate is shared by every instance of
	  * this activity.
	  */
	 static Boolean connected=false;
	 com.google.android.gms.ads.AdView adView;
	 RelativeLayout topLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanning_layout);
		
		// Sets a static flag owned by SplashScreen; its meaning lies in that class.
		SplashScreen.appReady=true;
		scanView = (ImageView) findViewById(R.id.scan_id);
		lightView = (ImageView) findViewById(R.id.lightimg_id);
		 valueView = (ImageView) findViewById(R.id.valueimg_id);
		// The three animations start empty and get their frames in the try blocks below. Each set
		// has its own block, so a failure while loading one set does not stop the others. Frames
		// added before such a failure stay in that set.
		scanAnimation = new AnimationDrawable();
		lightAnimation = new AnimationDrawable();
		
		 valueAnimation = new AnimationDrawable();
		 audioManager = (AudioManager)  
                 getSystemService(Context.AUDIO_SERVICE); 
		 
		 topLayout=(RelativeLayout) findViewById(R.id.toplayout_id);
		 connected=isOnline();
		 
		 // Adds a full-width Facebook banner pinned to the bottom of botmainlay. If building or
		 // adding it throws, the catch below loads the AdMob view from the layout instead.
		 try{
				com.facebook.ads.AdView adViewBAnner=new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID",
						AdSize.BANNER_HEIGHT_50);
				RelativeLayout layoutBanner=(RelativeLayout) findViewById(R.id.botmainlay);
				RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				 rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				 layoutBanner.addView(adViewBAnner,rl);
				 
				 adViewBAnner.setAdListener(new AdListener() {

						@Override
						public void onAdLoaded(Ad arg0) {
						}
						
						@Override
						public void onLoggingImpression(Ad arg0) {
						}
						
						@Override
						public void onError(Ad arg0, AdError arg1) {
							// fall back to the AdMob banner when the Facebook banner fails
							try{
							
								adView=(AdView) findViewById(R.id.adView);
								AdRequest requestadd=new AdRequest.Builder().build();
								adView.loadAd(requestadd);
						
							}catch(Exception e){e.printStackTrace();}

						}
						
						@Override
						public void onAdClicked(Ad arg0) {
						}
					});
				 
				 // Loading is asynchronous; success or failure comes back through the listener set
				 // above.
				 adViewBAnner.loadAd();
				
				
			}catch(Exception e){e.printStackTrace();
			try{
				
				adView=(AdView) findViewById(R.id.adView);
				AdRequest requestadd=new AdRequest.Builder().build();
				adView.loadAd(requestadd);
		
			}catch(Exception ee){ee.printStackTrace();}
			
			}
			
		 

		// Scan animation: 23 frames at 200 ms each, so a full run lasts 23 × 200 = 4600 ms if the
		// finger stays down.
		try {
			BitmapDrawable bmpImage = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan1);
			BitmapDrawable bmpImage1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan2);
			BitmapDrawable bmpImage2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan3);
			BitmapDrawable bmpImage3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan4);
			BitmapDrawable bmpImage4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan5);
			BitmapDrawable bmpImage5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan6);

			BitmapDrawable bmpImage6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan7);
			BitmapDrawable bmpImage7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan8);
			BitmapDrawable bmpImage8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan9);
			BitmapDrawable bmpImage9 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan10);

			BitmapDrawable bmpImage10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan11);
			BitmapDrawable bmpImage11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan12);
			BitmapDrawable bmpImage12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan13);
			BitmapDrawable bmpImage13 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan14);

			BitmapDrawable bmpImage14 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan15);
			BitmapDrawable bmpImage15 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan16);
			BitmapDrawable bmpImage16 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan17);
			BitmapDrawable bmpImage17 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan18);
			BitmapDrawable bmpImage18 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan19);
			BitmapDrawable bmpImage19 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan20);
			BitmapDrawable bmpImage20 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan21);
			
			// These two load suger_scan20 and suger_scan21 again, so the scan sequence shows those
			// two images a second time at its end.
			BitmapDrawable bmpImage21 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan20);
			BitmapDrawable bmpImage22 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.suger_scan21);

		    scanAnimation.addFrame(bmpImage, 200);
			scanAnimation.addFrame(bmpImage1, 200);
			scanAnimation.addFrame(bmpImage2, 200);
			scanAnimation.addFrame(bmpImage3, 200);
			scanAnimation.addFrame(bmpImage4, 200);
			scanAnimation.addFrame(bmpImage5, 200);
			scanAnimation.addFrame(bmpImage6, 200);
			scanAnimation.addFrame(bmpImage7, 200);

			scanAnimation.addFrame(bmpImage8, 200);
			scanAnimation.addFrame(bmpImage9, 200);
			scanAnimation.addFrame(bmpImage10, 200);
			scanAnimation.addFrame(bmpImage11, 200);
			scanAnimation.addFrame(bmpImage12, 200);
			scanAnimation.addFrame(bmpImage13, 200);

			scanAnimation.addFrame(bmpImage14, 200);
			scanAnimation.addFrame(bmpImage15, 200);
			scanAnimation.addFrame(bmpImage16, 200);
			scanAnimation.addFrame(bmpImage17, 200);
			scanAnimation.addFrame(bmpImage18, 200);
			scanAnimation.addFrame(bmpImage19, 200);
			scanAnimation.addFrame(bmpImage20, 200);
			scanAnimation.addFrame(bmpImage21, 200);
			scanAnimation.addFrame(bmpImage22, 200);
			

		

		} catch (Exception e) {
		}

		// Light animation: 12 frames at 350 ms, 4200 ms in total.
		try {
			BitmapDrawable bmpImage = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l1);
			BitmapDrawable bmpImage1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l2);
			BitmapDrawable bmpImage2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l3);
			BitmapDrawable bmpImage3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l4);
			BitmapDrawable bmpImage4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l5);
			BitmapDrawable bmpImage5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l6);

			BitmapDrawable bmpImage6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l7);
			BitmapDrawable bmpImage7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l8);
			BitmapDrawable bmpImage8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l9);
			BitmapDrawable bmpImage9 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l10);

			BitmapDrawable bmpImage10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l11);
			BitmapDrawable bmpImage11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.l12);
			
			lightAnimation.addFrame(bmpImage, 350);
			lightAnimation.addFrame(bmpImage1, 350);
			lightAnimation.addFrame(bmpImage2, 350);
			lightAnimation.addFrame(bmpImage3, 350);
			lightAnimation.addFrame(bmpImage4, 350);
			lightAnimation.addFrame(bmpImage5, 350);
			lightAnimation.addFrame(bmpImage6, 350);
			lightAnimation.addFrame(bmpImage7, 350);

			lightAnimation.addFrame(bmpImage8, 350);
			lightAnimation.addFrame(bmpImage9, 350);
			lightAnimation.addFrame(bmpImage10, 350);
			lightAnimation.addFrame(bmpImage11, 350);
			

		} catch (Exception e) {
		}
		
		
		// Value animation: 18 frames at 250 ms, 4500 ms in total.
		try {
			BitmapDrawable bmpImage = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v1);
			BitmapDrawable bmpImage1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v2);
			BitmapDrawable bmpImage2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v3);
			BitmapDrawable bmpImage3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v4);
			BitmapDrawable bmpImage4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v5);
			BitmapDrawable bmpImage5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v6);

			BitmapDrawable bmpImage6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v7);
			BitmapDrawable bmpImage7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v8);
			BitmapDrawable bmpImage8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v9);
			BitmapDrawable bmpImage9 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v10);

			BitmapDrawable bmpImage10 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v11);
			BitmapDrawable bmpImage11 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v12);
			BitmapDrawable bmpImage12 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v13);
			BitmapDrawable bmpImage13 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v14);

			BitmapDrawable bmpImage14 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v15);
			BitmapDrawable bmpImage15 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v16);
			BitmapDrawable bmpImage16 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v17);
			BitmapDrawable bmpImage17 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.v18);
			valueAnimation.addFrame(bmpImage, 250);
			valueAnimation.addFrame(bmpImage1, 250);
			valueAnimation.addFrame(bmpImage2, 250);
			valueAnimation.addFrame(bmpImage3, 250);
			valueAnimation.addFrame(bmpImage4, 250);
			valueAnimation.addFrame(bmpImage5, 250);
			valueAnimation.addFrame(bmpImage6, 250);
			valueAnimation.addFrame(bmpImage7, 250);

			valueAnimation.addFrame(bmpImage8, 250);
			valueAnimation.addFrame(bmpImage9, 250);
			valueAnimation.addFrame(bmpImage10, 250);
			valueAnimation.addFrame(bmpImage11, 250);
			valueAnimation.addFrame(bmpImage12, 250);
			valueAnimation.addFrame(bmpImage13, 250);
			valueAnimation.addFrame(bmpImage14, 250);
			valueAnimation.addFrame(bmpImage15, 250);
			valueAnimation.addFrame(bmpImage16, 250);
			valueAnimation.addFrame(bmpImage17, 250);
			

		} catch (Exception e) {
		}

		// Each animation plays once and holds its last frame instead of looping. A release before
		// the end stops it early.
		scanAnimation.setOneShot(true);
		lightAnimation.setOneShot(true);
		valueAnimation.setOneShot(true);

		// Set as backgrounds, so the animations draw behind any image source the views declare.
		scanView.setBackgroundDrawable(scanAnimation);
		lightView.setBackgroundDrawable(lightAnimation);
		valueView.setBackgroundDrawable(valueAnimation);

		scanView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// A press records the start point and starts all three animations together with
				// the timer.
				case MotionEvent.ACTION_DOWN:
					touchDownX = event.getX();
					touchDownY = event.getY();
					scanAnimation.start();
					lightAnimation.start();
					valueAnimation.start();
					startTimer();

					
					break;

				case MotionEvent.ACTION_UP:
					// The press is over, so its timer stops.
					timer.cancel();
					// The release point pairs with the press point to give the deltas below.
					touchUpX = event.getX();
					touchUpY = event.getY();

					scanAnimation.stop();
					lightAnimation.stop();
					valueAnimation.stop();
					try {
						// Sound plays only when soundEnabled is true and the ringer is in normal
						// mode, so silent and vibrate modes skip it. The outer catch logs failures
						// of the ringer check; failures of playback itself are swallowed.
						if (soundEnabled
								&& audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
							try {
								mediaPlayer = MediaPlayer.create(
										Scaning_new_female.this,
										R.raw.access_granted);
								mediaPlayer.start();
								// Frees the player when the clip finishes, because a new player is
								// created on every release.
								mediaPlayer.setOnCompletionListener(MediaPlayer::release);
							} catch (Exception e) {
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					deltaX = touchUpX - touchDownX;
					deltaY = touchUpY - touchDownY;
					
			
					// Cancelable, so the user can dismiss the dialog before the wait ends. It is
					// shown only after the worker thread has started.
					progressDialog=new ProgressDialog(v.getContext());
					progressDialog.setCancelable(true);
					progressDialog.setMessage("Calculating.....");
		
				

					  
			
					// Waits 2000 ms, then dismisses the dialog, opens the result screen and
					// finishes this one. An interrupted sleep is ignored, and any exception after
					// it is swallowed, in which case no result screen opens.
					Thread thread= new Thread(){
						public void run(){
					try{
						sleep(2000);
					}catch(Exception e){}
					
						try{
							
							progressDialog.dismiss();
							    Intent intent =new Intent(Scaning_new_female.this,ResultFemale.class);
								// The deltas travel as float extras under the keys "x" and "y", so
								// ResultFemale must read floats under those same keys.
								intent.putExtra("x", deltaX);
								intent.putExtra("y", deltaY);
								startActivity(intent);
								// Finishing here removes the scan screen, so Back from the result
								// does not return to it.
								finish();
			
							

						}catch(Exception e){
						
				
						}
						
					}
					};
					thread.start();
					  progressDialog.show();
					    
						
					break;
				}
				// Returning true consumes every event, including moves. Without consuming
				// ACTION_DOWN the view would not receive the later ACTION_UP that ends the scan.
				return true;
			}

			// TIMER
			public void startTimer() {
				// set a new Timer
				timer = new Timer();

				// initialize the TimerTask's job
				createTimerTask();

				// run the TimerTask immediately and then every 5040ms
				timer.schedule(timerTask, 00, 5040);
			}

			// A fresh TimerTask is built on each press, because a TimerTask that has been
			// scheduled once cannot be scheduled again.
			private void createTimerTask() {
				timerTask = new TimerTask() {
					@Override
					public void run() {
						// Posting through the handler moves the tick's work from the timer's own
						// thread to the handler's thread.
						handler.post(new Runnable() {
							public void run() {
								// nothing to do on each tick
							}
						});
					}

				};

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// If inflation fails the error is swallowed, and true is still returned, so a menu is
		// shown even if it has no items.
		try{
		getMenuInflater().inflate(R.menu.menushare, menu);
		}catch(Exception e){}
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true even when starting its activity fails, since those
		// failures are swallowed.
		int id = item.getItemId();

		switch (id) {
		case R.id.menu_share:
			try {
				startActivity(createShareIntent());
			} catch (Exception e) {
			}

			return true;

		case R.id.aboutus:
			try {

				// The format call has no arguments, so the address passes through unchanged.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String
						.format("http://developer.example/")));
				startActivity(i);

			} catch (Exception e) {

			}
			return true;

		case R.id.likeus:
			try {

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String
						.format("https://www.facebook.com/ExampleDeveloper/")));
				startActivity(i);

			} catch (Exception e) {

			}

			return true;

		}

		// Any item not matched above is passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a plain-text send intent whose body ends with a store listing address made from this
	 * app's package name, so the address follows the installed package id.
	 */
	private Intent createShareIntent() {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareSubject = "FingerPrint BloodPressure Prank App";
		sharingIntent
				.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
		String shareBodyText = "Please Download FingerPrint BloodPressure Prank App from Google Play: "
				+ "https://play.google.com/store/apps/details?id="
				+ this.getPackageName();
		sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
		return sharingIntent;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. A null manager, a null array or an
	 * empty array all give false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;
					}
				}

			}
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// The gender selection screen is started first, and then the default handling finishes
		// this activity.
		Intent intent = new Intent(this, Bptestgenderselection.class);
		startActivity(intent);
		super.onBackPressed();
	}
}
