/*
 * Walks view trees and Robolectric's record of started activities so tests can check what a screen
 * shows and where it goes next. texts and find recurse depth first through ViewGroup children.
 * started, startedData and waitForStartedActivity first run the main looper's queued work, then
 * read the next recorded intent. Each getNextStartedActivity call consumes one intent, so two
 * calls in a row read two successive starts, not the same one twice.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: what a screen shows and what it starts. */
public class Screens {

    /** The texts of the visible text views under view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so a visible child inside
        // a hidden row never contributes text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons extend TextView, so their labels are collected too, in tree order.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of the given class under view. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Unlike texts, visibility is ignored here, and the root itself is tested first; the
        // result is null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class name of the next activity the activity started, past any permission request. */
    public static String started(Activity activity) {
        // Queued main-looper tasks run only when the looper is idled; without this, a start posted
        // by a click would not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as the permission request's, are dropped, so the
        // result is the first explicit activity start, or null if none is left.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The data of the next activity the application was asked to start, such as a market page. */
    public static String startedData() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the application's record rather than an activity's; if nothing was started,
        // getDataString is called on null and throws NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /** Runs the main looper until the activity has started another one, or fails after millis. */
    public static Intent waitForStartedActivity(Activity activity, long millis) throws InterruptedException {
        // The deadline is wall-clock time, so work on other threads that posts back to the main
        // looper gets real time to finish; each pass idles, checks, then sleeps 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // With millis 5000 this comes after at most about 250 polls.
        throw new AssertionError("nothing started by " + activity.getClass().getSimpleName());
    }
}
