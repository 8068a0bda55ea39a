/*
 * Drives SplashScreen under Robolectric through its first-run and later-run paths. A first run
 * shows the start button and both links and requests three permissions. A later run hides them,
 * and the menu activity Information_new opens after a four-second delay, once every permission is
 * granted, or from the denial dialog's button. Tests share the "moreapps" preferences file and its
 * isFirst flag, which laterRun sets before building the activity.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * The order matters: assertArrayEquals and the grant arrays passed to
     * onRequestPermissionsResult line up with these positions.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Before
    public void offline() {
        // feedUrl is static, so this value stays in place for every later test in the same run
        // unless something resets it.
        Information_new.feedUrl = "http://127.0.0.1:9/";
    }

    @Test
    public void firstRunStartStoresTheFlagAndOpensTheMenuAfterFourSeconds() {
        // setupActivity runs create, start and resume, so with no isFirst saved the permission
        // request has already been made when the asserts run.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy).getVisibility());
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        splash.findViewById(R.id.letsgo).performClick();
        assertFalse(splash.getSharedPreferences("moreapps", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(loading.getWindow().getDecorView()).contains("Loading...."));
        // idleFor moves the looper's clock: nothing has started at 3900 ms, and the next 100 ms,
        // reaching 4000 ms, releases the start, so the delay lies between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(Screens.started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Information_new.class.getName(),
                Screens.started(splash));
    }

    @Test
    public void laterRunWithADeniedPermissionShowsTheDialogAndOkOpensTheMenu() {
        SplashScreen splash = laterRun();
        assertEquals(View.GONE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.privacy).getVisibility());
        // The result is passed in by hand with request code 1; one DENIED among the three is
        // enough to show the denial dialog instead of opening the menu.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[] {GRANTED, DENIED, GRANTED});
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry, Permissions Denied.", shadowOf(denied).getTitle());
        // The neutral button still opens the menu, so a denial does not block the app.
        denied.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(Information_new.class.getName(),
                Screens.started(splash));
    }

    @Test
    public void permissionResultsOpenTheMenuOnlyWhenEveryRequestedOneIsGranted() {
        SplashScreen allGranted = laterRun();
        allGranted.onRequestPermissionsResult(1, PERMISSIONS, new int[] {GRANTED, GRANTED, GRANTED});
        assertEquals(Information_new.class.getName(),
                Screens.started(allGranted));
        // laterRun's ShadowDialog.reset is what makes this null check refer only to this activity.
        assertNull(ShadowDialog.getLatestDialog());

        // Denied before, so Android shows a rationale: still requested, with the others.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        // Each laterRun builds a new SplashScreen, but the rationale flag stays set on the shared
        // package manager for the rest of this test.
        SplashScreen rationaleGranted = laterRun();
        rationaleGranted.onRequestPermissionsResult(1, PERMISSIONS, new int[] {GRANTED, GRANTED, GRANTED});
        assertEquals(Information_new.class.getName(), Screens.started(rationaleGranted));
        assertNull(ShadowDialog.getLatestDialog());

        // With a rationale for every permission and all three denied, no menu starts and a dialog
        // stays up.
        for (String permission : PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashScreen allDenied = laterRun();
        allDenied.onRequestPermissionsResult(1, PERMISSIONS, new int[] {DENIED, DENIED, DENIED});
        assertNull(Screens.started(allDenied));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterRunWithEverythingGrantedGoesStraightToTheMenu() {
        // Granting on the application before creation leaves the activity nothing to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashScreen splash = laterRun();
        // Null proves that no permission request was made at all.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Four seconds of looper time are enough for the menu start when no request was made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Information_new.class.getName(),
                Screens.started(splash));
    }

    @Test
    public void termsAndPrivacyOpenTheirPageInADialogWithClose() {
        // A first run, so both links are visible.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Row i pairs the title expected in views[i]'s dialog with the end of the URL its WebView
        // loads.
        String[][] links = {{"Terms and Conditions", "prank_termsandconditions.html"},
                {"Privacy Policy", "prank_privacypolicy.html"}};
        int[] views = {R.id.terms_and_conditions, R.id.privacy};
        for (int i = 0; i < views.length; i++) {
            splash.findViewById(views[i]).performClick();
            // These are support-library AlertDialogs, unlike the platform AlertDialog of the
            // denial case, so the cast type matters.
            android.support.v7.app.AlertDialog page = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(Screens.texts(page.getWindow().getDecorView()).contains(links[i][0]));
            WebView web = Screens.find(page.getWindow().getDecorView(), WebView.class);
            // endsWith keeps the check independent of the URL's scheme and folder prefix.
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(links[i][1]));
            page.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // Dismissal is checked only after idling, so any close work posted to the looper has
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.isShowing());
        }
    }

    /**
     * commit writes isFirst=false synchronously before the activity is created, and
     * ShadowDialog.reset clears earlier dialogs so getLatestDialog returns only ones shown by the
     * activity built here.
     */
    private SplashScreen laterRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("moreapps", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
        ShadowDialog.reset();
        return Robolectric.setupActivity(SplashScreen.class);
    }
}
