/*
 * Runs a staged scan screen driven by one press on an image. A two-frame idle animation loops
 * until the finger goes down; the press swaps in a one-shot scan animation, starts a one-shot
 * machine animation and starts a repeating timer. Release stops the animations, may play a sound,
 * and measures how far the finger moved. A progress dialog then shows while a background thread
 * waits two seconds and opens ResultMale with that movement. A Facebook banner is requested at
 * startup, with an AdMob banner as the fallback.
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

public class TemperatureTestScan extends ActionBarActivity{
	/**
	 * machineImage carries machineAnimation; scanImage carries beforeAnimation until the first
	 * press, then scanAnimation.
	 */
	ImageView machineImage,scanImage;
	AnimationDrawable machineAnimation,beforeAnimation,scanAnimation;
	ProgressDialog progressDialog;
	/**
	 * Coordinates are taken at ACTION_DOWN and ACTION_UP; the deltas are up minus down and go to
	 * the result screen as the "x" and "y" extras.
	 */
	float 	upX,upY,downX,downY,deltaX,deltaY;	
	/**
	 * A new Timer is created by startTimer on each press and cancelled on release.
	 */
	Timer timer; 
	TimerTask timerTask;
	AudioManager audioManager;
	private AdView adView;
	 /**
	  * The Handler is built with the activity, on the main thread, so runnables the timer task
	  * posts run on the UI thread.
	  */
	 final Handler handler = new Handler();
	 MediaPlayer mediaPlayer=null;
	
	/**
	 * Read only at release, and this initializer is its only assignment here, so in practice the
	 * ringer mode alone decides whether the sound plays.
	 */
	Boolean soundEnabled=true;
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState); 
	setContentView(R.layout.temperaturescan);
	machineImage=(ImageView) findViewById(R.id.tem_machine_id);
	scanImage=(ImageView) findViewById(R.id.tem_scan_id);
	machineAnimation=new AnimationDrawable();
	beforeAnimation=new AnimationDrawable();
	scanAnimation=new AnimationDrawable();	
	
	
	
// Both failure paths load the same AdMob banner at R.id.adView: the onError callback, and any
// exception thrown while the Facebook banner is built, added to topmainlay or started.
try{
	 com.facebook.ads.AdView adview = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
     RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.topmainlay);
     adContainer.addView(adview);
  
     adview.setAdListener(new AdListener(){

		@Override
		public void onAdLoaded(Ad ad) {
			
		}

		@Override
		public void onError(Ad ad, AdError arg1) {
			// Fall back to the AdMob banner
			try {
				adView = (AdView) findViewById(R.id.adView);

				AdRequest adRequest = new AdRequest.Builder().build();

				adView.loadAd(adRequest);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		@Override
		public void onAdClicked(Ad ad) {
			
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			
		}

    	 
     });
     // Loading is asynchronous; success or failure arrives later through the listener set above.
     adview.loadAd();
     
}catch (Exception e) {
	e.printStackTrace();
	
	    try{
	adView = (AdView) findViewById(R.id.adView);

	AdRequest adRequest = new AdRequest.Builder().build();

	adView.loadAd(adRequest);
	    }
catch (Exception e1) {
	e1.printStackTrace();
}
}	
	
	// Every drawable is fetched before any addFrame, so one failed load or cast leaves the
	// animation with no frames, and the exception is swallowed. Two frames of 300 ms give a 600 ms
	// loop.
	try{
	    BitmapDrawable b1=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_before1);
	    BitmapDrawable b2=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_before2);
	 	 beforeAnimation.addFrame(b1, 300);
	 	 beforeAnimation.addFrame(b2, 300);
	        }
	catch (Exception e) {
		
	}
	    
	    
	// 23 frames of 200 ms each, 4600 ms in all, played once per press.
	try{ 
	    BitmapDrawable b1=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan1);
	    BitmapDrawable b2=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan2);
	    BitmapDrawable b3=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan3);
	    BitmapDrawable b4=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan4);
	    BitmapDrawable b5=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan5);
	    BitmapDrawable b6=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan6);
	    BitmapDrawable b7=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan7);
	    BitmapDrawable b8=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan8);
	    
	    BitmapDrawable b9=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan9);
	    BitmapDrawable b10=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan10);
	    BitmapDrawable b11=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan11);
	    BitmapDrawable b12=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan12);
	    BitmapDrawable b13=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan13);
	    BitmapDrawable b14=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan14);
	    BitmapDrawable b15=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan15);
	    BitmapDrawable b16=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan16);
	    BitmapDrawable b17=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan17);
	    
	    BitmapDrawable b18=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan18);
	    BitmapDrawable b19=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan19);
	    BitmapDrawable b20=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan20);
	    BitmapDrawable b21=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan21);
	    BitmapDrawable b22=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan22);
	    BitmapDrawable b23=(BitmapDrawable)getResources().getDrawable(R.drawable.suger_scan23);
	    
	    
	 	 scanAnimation.addFrame(b1, 200);
	 	 scanAnimation.addFrame(b2, 200);
	 	 scanAnimation.addFrame(b3, 200);
	 	 scanAnimation.addFrame(b4, 200);
	 	 scanAnimation.addFrame(b5, 200);
	 	 scanAnimation.addFrame(b6, 200);
	 	 scanAnimation.addFrame(b7, 200);
	 	 scanAnimation.addFrame(b8, 200);
	 	 scanAnimation.addFrame(b9, 200);
	 	 scanAnimation.addFrame(b10, 200);
	 	 scanAnimation.addFrame(b11, 200);
	 	 scanAnimation.addFrame(b12, 200);
	 	 scanAnimation.addFrame(b13, 200);
	 	 scanAnimation.addFrame(b14, 200);
	 	 scanAnimation.addFrame(b15, 200);
	 	 scanAnimation.addFrame(b16, 200);
	 	 scanAnimation.addFrame(b17, 200);
	 	
	 	 scanAnimation.addFrame(b18, 200);
	 	 scanAnimation.addFrame(b19, 200);
	 	 scanAnimation.addFrame(b20, 200);
	 	 scanAnimation.addFrame(b21, 200);
	 	 scanAnimation.addFrame(b22, 200);
	 	 scanAnimation.addFrame(b23, 200);
	 	
	 	 
	}catch (Exception e) {
	}
	// 18 frames of 250 ms each, 4500 ms in all, played once per press.
	try{ 
	 BitmapDrawable b1=(BitmapDrawable)getResources().getDrawable(R.drawable.a1);
	 BitmapDrawable b2=(BitmapDrawable)getResources().getDrawable(R.drawable.a2);
	 BitmapDrawable b3=(BitmapDrawable)getResources().getDrawable(R.drawable.a3);
	 BitmapDrawable b4=(BitmapDrawable)getResources().getDrawable(R.drawable.a4);
	 BitmapDrawable b5=(BitmapDrawable)getResources().getDrawable(R.drawable.a5);
	 BitmapDrawable b6=(BitmapDrawable)getResources().getDrawable(R.drawable.a6);
	 BitmapDrawable b7=(BitmapDrawable)getResources().getDrawable(R.drawable.a7);
	 BitmapDrawable b8=(BitmapDrawable)getResources().getDrawable(R.drawable.a8);
	 BitmapDrawable b9=(BitmapDrawable)getResources().getDrawable(R.drawable.a9);
	 BitmapDrawable b10=(BitmapDrawable)getResources().getDrawable(R.drawable.a10);
	 BitmapDrawable b11=(BitmapDrawable)getResources().getDrawable(R.drawable.a11);
	 BitmapDrawable b12=(BitmapDrawable)getResources().getDrawable(R.drawable.a12);
	 BitmapDrawable b13=(BitmapDrawable)getResources().getDrawable(R.drawable.a13);
	 BitmapDrawable b14=(BitmapDrawable)getResources().getDrawable(R.drawable.a14);
	 BitmapDrawable b15=(BitmapDrawable)getResources().getDrawable(R.drawable.a15);
	 BitmapDrawable b16=(BitmapDrawable)getResources().getDrawable(R.drawable.a16);
	 BitmapDrawable b17=(BitmapDrawable)getResources().getDrawable(R.drawable.a17);
	 BitmapDrawable b18=(BitmapDrawable)getResources().getDrawable(R.drawable.a18);
	
	 
	 
	 machineAnimation.addFrame(b1, 250);
	 machineAnimation.addFrame(b2, 250);
	 machineAnimation.addFrame(b3, 250);
	 machineAnimation.addFrame(b4, 250);
	 
	 machineAnimation.addFrame(b5, 250);
	 machineAnimation.addFrame(b6, 250);
	 machineAnimation.addFrame(b7, 250);
	 machineAnimation.addFrame(b8, 250);
	 
	 machineAnimation.addFrame(b9, 250);
	 machineAnimation.addFrame(b10, 250);
	 machineAnimation.addFrame(b11, 250);
	 machineAnimation.addFrame(b12, 250);
	 
	 machineAnimation.addFrame(b13, 250);
	 machineAnimation.addFrame(b14, 250);
	 machineAnimation.addFrame(b15, 250);
	 machineAnimation.addFrame(b16, 250);
	 machineAnimation.addFrame(b17, 250);
	 machineAnimation.addFrame(b18, 250);
	
	}catch (Exception e) {
	}
	
	
	// The idle animation loops until the first press; scan and machine are one-shot, so a press
	// held past about 4.6 s leaves them on their last frame.
	beforeAnimation.setOneShot(false);
	scanAnimation.setOneShot(true);
	machineAnimation.setOneShot(true);
	scanImage.setBackgroundDrawable(beforeAnimation);
	machineImage.setBackgroundDrawable(machineAnimation);
	
	beforeAnimation.start();
	
	// The ringer mode is read from this service at release time.
	audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
   
	
scanImage.setOnTouchListener(new View.OnTouchListener()
{
   

        
    public boolean onTouch(final View v, MotionEvent event)
    {
        
        // The view sees the whole gesture because onTouch returns true; other actions such as
        // moves fall through both cases untouched.
        switch (event.getAction())
        {
            // When user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN:
            {
                  downX = event.getX();
                  downY = event.getY();
                  // The idle loop is stopped and replaced as scanImage's background before the
                  // scan animation starts, so only one animation drives that view.
                  beforeAnimation.stop();
             	scanImage.setBackgroundDrawable(scanAnimation);
                  scanAnimation.start();
                  machineAnimation.start();
                  
                  
                  startTimer();
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                  // The press is over, so its timer stops.
                  timer.cancel();
                 // Together with downX and downY these give the movement; for example, down at
                 // (100, 200) and up at (160, 180) give deltaX 60 and deltaY -20, and a tap
                 // without movement gives 0 and 0.
                 upX = event.getX();
                  upY = event.getY();
                  
                  scanAnimation.stop();
                  machineAnimation.stop();
                  try {
			// Sound plays only in normal ringer mode, so silent and vibrate modes play nothing;
			// the player releases itself on completion, and creation failures are swallowed.
			if(soundEnabled)
			{
			if (audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL)
			{
				try{
					mediaPlayer=MediaPlayer.create(TemperatureTestScan.this, R.raw.access_granted);
					mediaPlayer.start();
					mediaPlayer.setOnCompletionListener(MediaPlayer::release);
					}catch (Exception e) {}
					
				  
			}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
                  
                  
                   deltaX = upX - downX;
                   deltaY = upY - downY;
                  
                   
                   // The dialog is cancelable, but dismissing it does not stop the thread below,
                   // which still opens the result screen.
                   progressDialog=new ProgressDialog(v.getContext());
                   progressDialog.setCancelable(true);
                   progressDialog.setMessage("Calculating.....");
                 
                  
                   
                   // Show the progress for two seconds, then open the result screen.
    	            Thread timer = new Thread(){
    	                // Runs off the UI thread; the 2000 ms sleep ignores interruption, so the
    	                // dialog is dismissed and the next screen opened after about two seconds
    	                // whatever happens.
    	                public void run(){
    	                    try {
    	                        sleep(2000);
    	                    } catch (Exception e) {
    	                    }
    	                   
    	                   try{ progressDialog.dismiss();
    	                 
    	                       // finish() right after startActivity removes this screen, so going
    	                       // back from the result does not return here.
    	                       Intent start = new Intent(TemperatureTestScan.this,
								ResultMale.class);
						start.putExtra("Temperature", true);
											
						start.putExtra("x", deltaX);
						start.putExtra("y", deltaY);
						startActivity(start);
						finish(); 
						
    	                     } 
						
    	                   catch (Exception e)
    	                     {
    	                    
    	                     }

    	                }
    	            };
    	           // Here timer is the local Thread, which hides the Timer field inside this
    	           // block; the dialog is shown right after the thread starts, well inside its
    	           // sleep.
    	           timer.start();
    	           progressDialog.show();
                  
                break;
            }
        }
        
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view; returning false
        // would lose ACTION_UP and leave the animations running.
        return true;
    }

	// A member of the anonymous listener, not of the activity. It schedules the task to run at
	// once and then every 5040 ms until the cancel at release.
	public void startTimer()
	{
	timer=new Timer();
	initializeTimerTask();
	timer.schedule(timerTask, 0, 5040);
	}
	private void initializeTimerTask() 
	{
	// Each run only hops to the main thread through the shared handler.
	timerTask=new TimerTask()
	{
	public void run()
	{
	handler.post(new Runnable()
	{
	public void run()
	{
	}
	});
	}
	};
	}


});
    
}

 
	
}
