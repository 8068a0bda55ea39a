/*
 * Drives each scan screen with a press and a release. It checks that a progress dialog shows and
 * that the expected result screen starts with the drag offsets. It also checks that the press's
 * timer thread ends. Each row of scans names the screen, its touch view and the expected result
 * screen.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void pressAndReleaseOpensTheResultWithTheDragOffsets() throws Exception {
        Object[][] scans = {
                {Scaning_new.class, R.id.scan_id, ResultMale.class},
                {Scaning_new_female.class, R.id.scan_id, ResultFemale.class},
                {TemperatureTestScan.class, R.id.tem_scan_id, ResultMale.class},
                {Sugerscan_beforemeals.class, R.id.super_below_id, ResultBeforemeals.class},
                {Sugerscan_aftermeals.class, R.id.super_below_id, Resultaftermeals.class},
        };
        for (Object[] scan : scans) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) scan[0]);
            View scanner = activity.findViewById((Integer) scan[1]);
            touch(scanner, MotionEvent.ACTION_DOWN, 10, 10);
            // Pressed at 10,10 and released at 50,40, the expected offsets are x 40 and y 30.
            touch(scanner, MotionEvent.ACTION_UP, 50, 40);
            // getLatestDialog returns the last dialog shown in the process, so the cast assumes
            // the scan's progress dialog was the latest.
            ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            Intent next = Screens.waitForStartedActivity(activity, 5000);
            assertEquals(((Class<?>) scan[2]).getName(), next.getComponent().getClassName());
            assertEquals(40f, next.getFloatExtra("x", 0), 0f);
            assertEquals(30f, next.getFloatExtra("y", 0), 0f);
            assertEquals(scan[0] == TemperatureTestScan.class, next.getBooleanExtra("Temperature", false));
            // The press's timer stops with the press.
            long end = System.currentTimeMillis() + 2000;
            // Polls every 20 ms for at most 2 s, since a cancelled timer thread may take a moment
            // to exit.
            while (timerThreads() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(0, timerThreads());
        }
    }

    static long timerThreads() {
        // java.util.Timer names its threads Timer- followed by a number; any such live thread in
        // the process counts, not only the scan's.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.isAlive() && thread.getName().startsWith("Timer-")).count();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; recycle returns the event to
        // the pool once it is dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
