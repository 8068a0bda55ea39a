/*
 * Runs a touch-driven scan screen. A looping idle animation plays on the lower image until it is
 * pressed. While the finger stays down, a scan animation plays on the lower image and a progress
 * animation plays on the upper one. On release, both stop, a sound may play, a progress dialog
 * appears, and after about two seconds ResultBeforemeals is started with the finger's x and y
 * travel, and this activity finishes. onCreate loads a banner ad with an AdMob fallback and builds
 * all three AnimationDrawables. The touch listener shares the start, end and delta coordinates and
 * the timer with the activity, so ACTION_DOWN must arrive before ACTION_UP.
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

/**
 * Animation and touch state live in the fields below; they are set either in onCreate or by the
 * touch listener it installs.
 */
public class Sugerscan_beforemeals extends ActionBarActivity {
    /**
     * Upper image whose background is topAnimation.
     */
    ImageView progressImage;
    /**
     * Lower image that receives touches; its background switches from beforeAnimation to
     * scanAnimation on a press.
     */
    ImageView belowImage;
    AnimationDrawable topAnimation;
    AnimationDrawable beforeAnimation;
    AnimationDrawable scanAnimation;
    ProgressDialog progressDialog;
    /**
     * View-local touch coordinates: start values come from ACTION_DOWN, end values from ACTION_UP,
     * and each delta is end minus start, e.g. start (100, 200) and end (130, 180) give deltaX 30
     * and deltaY -20.
     */
    float endX, endY, startX, startY, deltaX, deltaY;
    /**
     * Replaced on each press by startTimer and cancelled on release.
     */
    Timer timer;
    TimerTask timerTask;
    AudioManager audioManager;

    private AdView adView;
    /**
     * Created during activity construction on the main thread, so Runnables posted to it run on
     * the UI thread.
     */
    final Handler handler = new Handler();
    /**
     * Holds the player for the release sound; a new one is created on each qualifying release.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Only read in the shown code, so whether the sound plays depends on the ringer mode check
     * alone.
     */
    Boolean soundEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide super_progress_id, super_below_id, topmainlay and adView, which
        // are looked up below.
        setContentView(R.layout.sugerscan_layout);
        progressImage = (ImageView) findViewById(R.id.super_progress_id);
        belowImage = (ImageView) findViewById(R.id.super_below_id);
        topAnimation = new AnimationDrawable();
        beforeAnimation = new AnimationDrawable();
        scanAnimation = new AnimationDrawable();
        // Kept so the release handler can check the ringer mode before playing sound.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            // If building or adding this banner throws, the outer catch loads the AdMob banner
            // directly, so one ad path still runs.
            com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.topmainlay);
            rl1.addView(facebookAdView);
            // Only onError acts; a failed load of the first banner triggers the AdMob request.
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // Fall back to the AdMob banner
                    try {
                        // adView is assigned only on these fallback paths, so it stays null when
                        // the first banner loads.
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
            };
            // The listener is attached before loadAd so that a load error reaches onError.
            facebookAdView.setAdListener(adListener);
            facebookAdView.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Same fallback as in onError, reached when the banner setup itself throws.
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Each frame block has its own empty catch. Frames are added only after all lookups
        // succeed, so a missing drawable, or one that is not a BitmapDrawable (a failed cast),
        // leaves just that animation without frames.
        try {
            BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_before1);
            BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_before2);
            // Two frames at 300 ms each give a 600 ms cycle that repeats, because oneShot is false
            // below.
            beforeAnimation.addFrame(frame1, 300);
            beforeAnimation.addFrame(frame2, 300);
        } catch (Exception e) {
        }

        try {
            BitmapDrawable scan_frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan1);
            BitmapDrawable scan_frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan2);
            BitmapDrawable scan_frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan3);
            BitmapDrawable scan_frame4 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan4);
            BitmapDrawable scan_frame5 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan5);
            BitmapDrawable scan_frame6 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan6);
            BitmapDrawable scan_frame7 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan7);
            BitmapDrawable scan_frame8 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan8);
            BitmapDrawable scan_frame9 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan9);
            BitmapDrawable scan_frame10 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan10);
            BitmapDrawable scan_frame11 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan11);
            BitmapDrawable scan_frame12 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan12);
            BitmapDrawable scan_frame13 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan13);
            BitmapDrawable scan_frame14 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan14);
            BitmapDrawable scan_frame15 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan15);
            BitmapDrawable scan_frame16 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan16);
            BitmapDrawable scan_frame17 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan17);
            BitmapDrawable scan_frame18 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan18);
            BitmapDrawable scan_frame19 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan19);
            BitmapDrawable scan_frame20 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan20);
            BitmapDrawable scan_frame21 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan21);
            BitmapDrawable scan_frame22 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan22);
            BitmapDrawable scan_frame23 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_scan23);

            // 23 frames at 200 ms give a 4600 ms scan that plays once.
            scanAnimation.addFrame(scan_frame1, 200);
            scanAnimation.addFrame(scan_frame2, 200);
            scanAnimation.addFrame(scan_frame3, 200);
            scanAnimation.addFrame(scan_frame4, 200);
            scanAnimation.addFrame(scan_frame5, 200);
            scanAnimation.addFrame(scan_frame6, 200);
            scanAnimation.addFrame(scan_frame7, 200);
            scanAnimation.addFrame(scan_frame8, 200);
            scanAnimation.addFrame(scan_frame9, 200);
            scanAnimation.addFrame(scan_frame10, 200);
            scanAnimation.addFrame(scan_frame11, 200);
            scanAnimation.addFrame(scan_frame12, 200);
            scanAnimation.addFrame(scan_frame13, 200);
            scanAnimation.addFrame(scan_frame14, 200);
            scanAnimation.addFrame(scan_frame15, 200);
            scanAnimation.addFrame(scan_frame16, 200);
            scanAnimation.addFrame(scan_frame17, 200);
            scanAnimation.addFrame(scan_frame18, 200);
            scanAnimation.addFrame(scan_frame19, 200);
            scanAnimation.addFrame(scan_frame20, 200);
            scanAnimation.addFrame(scan_frame21, 200);
            scanAnimation.addFrame(scan_frame22, 200);
            scanAnimation.addFrame(scan_frame23, 200);

        } catch (Exception e) {
        }
        try {
            // suger_top0 is added twice below, as the first frame of each half of the top
            // sequence.
            BitmapDrawable scan_frame9 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top0);
            BitmapDrawable scan_frame101 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top1);
            BitmapDrawable scan_frame102 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top2);
            BitmapDrawable scan_frame103 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top3);
            BitmapDrawable scan_frame104 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top4);
            BitmapDrawable scan_frame105 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top5);
            BitmapDrawable scan_frame106 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top6);
            BitmapDrawable scan_frame107 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top7);
            BitmapDrawable scan_frame108 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top8);

            BitmapDrawable scan_frame111 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top1);
            BitmapDrawable scan_frame112 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top2);
            BitmapDrawable scan_frame113 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top3);
            BitmapDrawable scan_frame114 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top4);
            BitmapDrawable scan_frame115 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top5);
            BitmapDrawable scan_frame116 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top6);
            BitmapDrawable scan_frame117 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top7);
            BitmapDrawable scan_frame118 = (BitmapDrawable) getResources().getDrawable(R.drawable.suger_top8);

            // The second half repeats top0 through top8, so topAnimation has 18 frames at 250 ms
            // each, 4500 ms in all.
            topAnimation.addFrame(scan_frame9, 250);
            topAnimation.addFrame(scan_frame101, 250);
            topAnimation.addFrame(scan_frame102, 250);
            topAnimation.addFrame(scan_frame103, 250);
            topAnimation.addFrame(scan_frame104, 250);
            topAnimation.addFrame(scan_frame105, 250);
            topAnimation.addFrame(scan_frame106, 250);
            topAnimation.addFrame(scan_frame107, 250);
            topAnimation.addFrame(scan_frame108, 250);
            topAnimation.addFrame(scan_frame9, 250);
            topAnimation.addFrame(scan_frame111, 250);
            topAnimation.addFrame(scan_frame112, 250);
            topAnimation.addFrame(scan_frame113, 250);
            topAnimation.addFrame(scan_frame114, 250);
            topAnimation.addFrame(scan_frame115, 250);
            topAnimation.addFrame(scan_frame116, 250);
            topAnimation.addFrame(scan_frame117, 250);
            topAnimation.addFrame(scan_frame118, 250);

        } catch (Exception e) {
        }
        // The idle animation loops. Scan and top play once and hold their last frame unless the
        // finger lifts first.
        beforeAnimation.setOneShot(false);
        scanAnimation.setOneShot(true);
        topAnimation.setOneShot(true);

        // Both animations are view backgrounds, so calling start and stop on them changes what the
        // images show.
        belowImage.setBackgroundDrawable(beforeAnimation);
        progressImage.setBackgroundDrawable(topAnimation);
        // Only the idle animation starts now; scan and top wait for a press.
        beforeAnimation.start();
        belowImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP do anything; other actions such as MOVE or CANCEL fall to
                // default.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press position is kept so the travel can be computed on release.
                        startX = event.getX();
                        startY = event.getY();
                        // beforeAnimation is started only in onCreate, so once a press replaces
                        // it, the lower image keeps the scan animation.
                        beforeAnimation.stop();
                        belowImage.setBackgroundDrawable(scanAnimation);
                        scanAnimation.start();
                        // top starts together with scan; both are one-shot, so a press held past
                        // about 4.5 seconds leaves both on their final frames.
                        topAnimation.start();
                        startTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The press is over, so its timer stops.
                        timer.cancel();
                        // The release position comes from the UP event in the same view
                        // coordinates as the press.
                        endX = event.getX();
                        endY = event.getY();
                        scanAnimation.stop();
                        topAnimation.stop();
                        try {
                            // Sound plays only in normal ringer mode; silent or vibrate mode skips
                            // it.
                            if (soundEnabled && (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)) {
                                try {
                                    mediaPlayer = MediaPlayer.create(Sugerscan_beforemeals.this, R.raw.access_granted);
                                    mediaPlayer.start();
                                    // The player is released once the clip finishes rather than
                                    // kept for reuse.
                                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Travel from press to release is what the result screen receives; a tap
                        // without movement gives 0 for both.
                        deltaX = endX - startX;
                        deltaY = endY - startY;
                        progressDialog = new ProgressDialog(v.getContext());
                        // The user can cancel the dialog with back, but the delayed thread still
                        // dismisses it and opens the result screen.
                        progressDialog.setCancelable(true);
                        progressDialog.setMessage("Calculating.....");
                        // Show the result screen after a short delay
                        new Thread() {
                            // Runs on a separate thread so the 2000 ms wait does not block the UI
                            // thread that shows the dialog.
                            public void run() {
                                try {
                                    sleep(2000);
                                } catch (Exception e) {
                                }
                                try {
                                    progressDialog.dismiss();
                                    // deltaX and deltaY are float fields, so the extras are floats
                                    // under the keys "x" and "y".
                                    Intent intent = new Intent(Sugerscan_beforemeals.this, ResultBeforemeals.class);
                                    intent.putExtra("x", deltaX);
                                    intent.putExtra("y", deltaY);
                                    startActivity(intent);
                                    // Finishing removes this screen, so pressing back on the
                                    // result screen does not return here.
                                    Sugerscan_beforemeals.this.finish();
                                } catch (Exception e) {
                                }
                            }
                        }.start();
                        // The dialog is shown right after the thread starts, and stays up for
                        // roughly the 2000 ms sleep.
                        progressDialog.show();
                        break;
                    default:
                        break;
                }
                // Returning true even for ignored actions keeps this view as the target of the
                // whole gesture, so the UP event reaches it.
                return true;
            }

            // A new Timer is created on each press; it first runs immediately, then every 5040 ms
            // until the release cancels it.
            public void startTimer() {
                timer = new Timer();
                createTimerTask();
                timer.schedule(timerTask, 0, 5040);
            }

            // Each run of the task posts a Runnable with an empty body to the UI-thread handler.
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
}
