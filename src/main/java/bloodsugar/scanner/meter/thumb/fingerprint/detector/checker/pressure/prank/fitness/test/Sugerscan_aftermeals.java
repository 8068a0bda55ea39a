/*
 * Runs a touch-driven scan screen: a two-frame idle animation loops under the thumb area until the
 * user presses it. On press it swaps in a one-shot scan animation, starts a one-shot progress
 * animation and starts a timer. On release it stops both animations and may play a sound. It then
 * takes the finger's drag offset, shows a "Calculating" dialog and, after a two-second background
 * wait, opens Resultaftermeals with that offset. Separately, onCreate requests a com.facebook.ads
 * banner and falls back to a Google AdView when that banner reports an error or cannot be set up.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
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

public class  Sugerscan_aftermeals extends ActionBarActivity{
	ImageView progressView, belowView;
	AnimationDrawable progressAnimation, beforeAnimation, scanAnimation;
	ProgressDialog calcDialog;
	/**
	 * Coordinates come from MotionEvent.getX/getY, so they are relative to belowView. Each delta
	 * is up minus down: a press at x=100 released at x=130 gives deltaX=30.
	 */
	float upX, upY, downX, downY, deltaX, deltaY;
	
	
	Timer timer;
	TimerTask timerTask;
	/**
	 * Built during field initialisation, so the handler is bound to the looper of the thread that
	 * creates the activity.
	 */
	final Handler handler = new Handler();
	AudioManager audioManager;
	/**
	 * A new player replaces this reference on every release that plays sound.
	 */
	MediaPlayer mediaPlayer = null;
	Boolean soundEnabled = true;

	/**
	 * The Google banner, looked up from the layout only on the fallback paths.
	 */
	private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sugerscan_layout);

		progressView = (ImageView)findViewById(R.id.super_progress_id);
		belowView = (ImageView)findViewById(R.id.super_below_id);

		progressAnimation = new AnimationDrawable();
		beforeAnimation = new AnimationDrawable();
		scanAnimation = new AnimationDrawable();


		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		try {
			// Built before being added to topmainlay, so a failure in construction or in adding it
			// jumps to the catch at the end, which tries the Google banner instead.
			com.facebook.ads.AdView bannerView = new com.facebook.ads.AdView(this,"YOUR_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
			RelativeLayout ll=(RelativeLayout)findViewById(R.id.topmainlay);
			// Add the ad view to your activity layout
			ll.addView(bannerView);

			// Set an ad listener; on failure fall back to the Google banner
			bannerView.setAdListener(new AdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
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
				public void onAdClicked(Ad arg0) {

				}

				@Override
				public void onLoggingImpression(Ad arg0) {

				}
			});
			bannerView.loadAd();
		}catch (Exception e){
			e.printStackTrace();
			try {
				adView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		try {
			
			// All drawables in this block are loaded before any addFrame call, so if one load or
			// cast throws, no frame is added and beforeAnimation stays empty.
			BitmapDrawable bdf = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_before1);
			BitmapDrawable bdf1 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_before2);
			// Two frames at 300 ms each make a 600 ms idle cycle.
			beforeAnimation.addFrame(bdf, 300);
			beforeAnimation.addFrame(bdf1, 300);
		} catch (Exception e) {

		}
		try {
			BitmapDrawable bdf = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan1);
			BitmapDrawable bdf1 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan2);
			BitmapDrawable bdf2 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan3);
			BitmapDrawable bdf3 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan4);
			BitmapDrawable bdf4 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan5);
			BitmapDrawable bdf5 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan6);
			BitmapDrawable bdf6 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan7);
			BitmapDrawable bdf7 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan8);
			BitmapDrawable bdf8 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan9);
			BitmapDrawable bdf9 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan10);
			BitmapDrawable bdf10 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan11);
			BitmapDrawable bdf11 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan12);
			BitmapDrawable bdf12 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan13);
			BitmapDrawable bdf13 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan14);
			BitmapDrawable bdf14 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan15);
			BitmapDrawable bdf15 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan16);
			BitmapDrawable bdf16 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan17);
			BitmapDrawable bdf17 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan18);
			BitmapDrawable bdf18 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan19);
			BitmapDrawable bdf19 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan20);
			BitmapDrawable bdf20 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan21);
			BitmapDrawable bdf21 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan22);
			BitmapDrawable bdf22 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_scan23);
			// Twenty-three frames at 200 ms give one 4600 ms scan pass.
			scanAnimation.addFrame(bdf, 200);
			scanAnimation.addFrame(bdf1, 200);
			scanAnimation.addFrame(bdf2, 200);
			scanAnimation.addFrame(bdf3, 200);
			scanAnimation.addFrame(bdf4, 200);
			scanAnimation.addFrame(bdf5, 200);
			scanAnimation.addFrame(bdf6, 200);
			scanAnimation.addFrame(bdf7, 200);
			scanAnimation.addFrame(bdf8, 200);
			scanAnimation.addFrame(bdf9, 200);
			scanAnimation.addFrame(bdf10, 200);
			scanAnimation.addFrame(bdf11, 200);
			scanAnimation.addFrame(bdf12, 200);
			scanAnimation.addFrame(bdf13, 200);
			scanAnimation.addFrame(bdf14, 200);
			scanAnimation.addFrame(bdf15, 200);
			scanAnimation.addFrame(bdf16, 200);
			scanAnimation.addFrame(bdf17, 200);
			scanAnimation.addFrame(bdf18, 200);
			scanAnimation.addFrame(bdf19, 200);
			scanAnimation.addFrame(bdf20, 200);
			scanAnimation.addFrame(bdf21, 200);
			scanAnimation.addFrame(bdf22, 200);
		} catch (Exception e) {

		}

		try {
			// Frames top1 to top8 are loaded twice, as bdf to bdf7 and again as bdf8 to bdf15,
			// while bdf0 is reused.
			BitmapDrawable bdf0 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top0);
			BitmapDrawable bdf = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top1);
			BitmapDrawable bdf1 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top2);
			BitmapDrawable bdf2 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top3);
			BitmapDrawable bdf3 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top4);
			BitmapDrawable bdf4 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top5);
			BitmapDrawable bdf5 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top6);
			BitmapDrawable bdf6 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top7);
			BitmapDrawable bdf7 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top8);
			BitmapDrawable bdf8 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top1);
			BitmapDrawable bdf9 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top2);
			BitmapDrawable bdf10 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top3);
			BitmapDrawable bdf11 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top4);
			BitmapDrawable bdf12 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top5);
			BitmapDrawable bdf13 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top6);
			BitmapDrawable bdf14 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top7);
			BitmapDrawable bdf15 = (BitmapDrawable)this.getResources().getDrawable(R.drawable.suger_top8);
			// The order is top0, top1 to top8, then top0, top1 to top8 again. That is 18 frames at
			// 250 ms, or 4500 ms, about 100 ms shorter than the scan pass.
			progressAnimation.addFrame(bdf0, 250);
			progressAnimation.addFrame(bdf, 250);
			progressAnimation.addFrame(bdf1, 250);
			progressAnimation.addFrame(bdf2, 250);
			progressAnimation.addFrame(bdf3, 250);
			progressAnimation.addFrame(bdf4, 250);
			progressAnimation.addFrame(bdf5, 250);
			progressAnimation.addFrame(bdf6, 250);
			progressAnimation.addFrame(bdf7, 250);
			progressAnimation.addFrame(bdf0, 250);
			progressAnimation.addFrame(bdf8, 250);
			progressAnimation.addFrame(bdf9, 250);
			progressAnimation.addFrame(bdf10, 250);
			progressAnimation.addFrame(bdf11, 250);
			progressAnimation.addFrame(bdf12, 250);
			progressAnimation.addFrame(bdf13, 250);
			progressAnimation.addFrame(bdf14, 250);
			progressAnimation.addFrame(bdf15, 250);
		} catch (Exception e) {

		}
		// The idle animation repeats until it is stopped. The two one-shot animations stop on
		// their last frame if the finger stays down.
		beforeAnimation.setOneShot(false);
		scanAnimation.setOneShot(true);
		progressAnimation.setOneShot(true);

		
		// Only the idle animation is started here. The progress drawable sits on progressView from
		// the start but runs only when a press begins.
		belowView.setBackgroundDrawable(beforeAnimation);
		progressView.setBackgroundDrawable(progressAnimation);
		beforeAnimation.start();

		belowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					downX=event.getX();
					downY=event.getY();
					// The idle loop is stopped before the scan animation takes over belowView's
					// background.
					beforeAnimation.stop();
					belowView.setBackgroundDrawable(scanAnimation);
					scanAnimation.start();
					progressAnimation.start();
					startTimer();
					break;
				case MotionEvent.ACTION_UP:
					// The press is over, so its timer stops.
					timer.cancel();
					upX=event.getX();
					upY=event.getY();
					scanAnimation.stop();
					progressAnimation.stop();
					
					boolean playSound = false;
					try {
						// Sound needs soundEnabled and a ringer in normal mode. Silent or vibrate
						// modes, or an exception from the query, leave playSound false.
						playSound = soundEnabled && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(playSound){
						try {
							mediaPlayer = MediaPlayer.create(Sugerscan_aftermeals.this, R.raw.access_granted);
							mediaPlayer.start();
							// The player releases itself when playback ends.
							mediaPlayer.setOnCompletionListener(MediaPlayer::release);
						} catch (Exception e) {
						}
					}
					// The drag offset is computed after the release coordinates are stored. It is
					// what the result screen receives.
					deltaX=upX-downX;
					deltaY=upY-downY;
					// The dialog takes the touched view's context and can be cancelled by the
					// user.
					calcDialog = new ProgressDialog(v.getContext());
					calcDialog.setCancelable(true);
					calcDialog.setMessage("Calculating.....");
					Thread thread = new Thread() {
						@Override
						public void run() {
							try {
								// A fixed 2000 ms wait on the background thread. An interrupt just
								// ends the wait early.
								sleep(2000);
							} catch (Exception e) {
							}
							try {
								calcDialog.dismiss();
								Intent intent1 = new Intent(Sugerscan_aftermeals.this, Resultaftermeals.class);
								// Both deltas are put as float extras under the keys x and y.
								intent1.putExtra("x", deltaX);
								intent1.putExtra("y", deltaY);
								startActivity(intent1);
								// Finishing this activity takes the scan screen off the back
								// stack, so Back from the result screen does not return here.
								finish();
							} catch (Exception e) {
							}
						}
					};
					thread.start();
					// The dialog is shown right after the thread starts. Because the thread first
					// waits two seconds, the show normally happens before the dismiss.
					calcDialog.show();

					break;
				}
				return true;
			}
			// Each press creates a new Timer and task, replacing the previous references.
			public void startTimer() {
				timer = new Timer();
				//set a new Timer
				createTimerTask();
				// The period of 5040 ms is 440 ms longer than one 4600 ms scan pass.
				timer.schedule(timerTask, 0, 5000 + 40);//schedule the timer to run immediately, then every 5040ms
			}
			private void createTimerTask() {
				timerTask = new TimerTask() {
					@Override
					public void run() {
						// Each tick hands a runnable to handler, so it runs on the handler's
						// thread rather than the timer thread. The runnable's body is empty.
						handler.post(new Runnable() {
							public void run() {

							}
						});
					}
				};
			}
		});
	}
}
