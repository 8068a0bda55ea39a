/*
 * Launches the splash screen inside Robolectric with a launcher intent and prints the text of
 * every visible text view it shows, giving a look at the first screen without a device.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the app's host here is Robolectric. It creates the application, starts SplashScreen
 * as a launcher does and prints what the screen shows. Run with: mvn -q test -Dtest=SplashLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLauncher {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start, resume and becoming visible before
        // get() returns it.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        System.out.println("SplashScreen shows:");
        print(splash.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
