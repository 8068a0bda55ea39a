/*
 * Checks the main menu: that each button starts its screen, and that the feed download either
 * fills the shared static state or leaves it alone. Because that state lives in static fields,
 * every test starts from reset values. The feed tests run their own FeedServer, which is stopped
 * after each test.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.FeaturedApp;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.MainActivity;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.Section;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    FeedServer server;

    @Before
    public void freshState() {
        // Statics survive between tests in the same process, so each test resets them here.
        Information_new.adsEnabled = false;
        Information_new.topApps = new ArrayList<FeaturedApp>();
        Information_new.adCategories = new ArrayList<Section>();
        // Points at a local address that no FeedServer serves, so a test without its own server
        // gets no feed.
        Information_new.feedUrl = "http://127.0.0.1:9/";
        // With this executor the feed task runs inline, so the feed is read and parsed by the time
        // setupActivity returns, which the assertions right after it rely on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Information_new menu = Robolectric.setupActivity(Information_new.class);
        int[] buttons = {R.id.sugar_test, R.id.pressure_test, R.id.temperature_test, R.id.sugar_info,
                R.id.pressure_info, R.id.temperature_info, R.id.more_apps};
        Class<?>[] screens = {Sugartestgenderselection.class, Home.class, Bptestgenderselection.class,
                SugarInfo.class, BloodPressureInfo.class, Temperatureinfo.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity pops the intent, so each iteration sees only the one its own
            // click started.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(buttons[i] == R.id.temperature_test, next.getBooleanExtra("Temperature", false));
        }
    }

    @Test
    public void theFeedFillsCategoriesTopAppsAndAds() throws Exception {
        server = new FeedServer(200, new String(Files.readAllBytes(Paths.get("stubs/feed/moreapps.json")), "UTF-8"));
        Robolectric.setupActivity(Information_new.class);
        assertEquals(6, Information_new.adCategories.size());
        // Categories keep the feed's order, so the first one is the stub's first category, not the
        // first in the tab order.
        assertEquals("GAMES", Information_new.adCategories.get(0).getType());
        assertEquals(9, Information_new.topApps.size());
        assertEquals("com.example.feed.scannerpro", Information_new.topApps.get(0).getPackageName());
        // The stub's icon URLs are rewritten by FeedServer to its own address, so only the ending
        // is checked.
        assertTrue(Information_new.topApps.get(0).getIconUrl().endsWith("/icon1.png"));
        assertTrue(Information_new.adsEnabled);
    }

    @Test
    public void anEmptyOrUnreadableAnswerChangesNothing() throws Exception {
        ArrayList<FeaturedApp> top = Information_new.topApps;
        ArrayList<Section> categories = Information_new.adCategories;
        server = new FeedServer(404, "");
        Robolectric.setupActivity(Information_new.class);
        server.stop();
        server = new FeedServer(200, "{\"categories\":[{\"type\":\"TOP APPS\",\"items\":[{\"title\":");
        Robolectric.setupActivity(Information_new.class);
        // assertSame shows that neither answer reassigned the lists: a 404 with no body and JSON
        // cut off mid-item both leave the state from freshState.
        assertSame(top, Information_new.topApps);
        assertSame(categories, Information_new.adCategories);
        assertFalse(Information_new.adsEnabled);
    }
}
