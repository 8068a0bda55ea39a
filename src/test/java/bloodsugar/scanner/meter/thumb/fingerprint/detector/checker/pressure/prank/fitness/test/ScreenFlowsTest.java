/*
 * Walks the screens that lead from the menu to the scans, and checks the side screens: gender and
 * meal choices, info pictures, the options menu and the promoted-app icons. choose and
 * Screens.started reduce each flow to the class name of the screen opened next, and background
 * reads which drawable a view was given. The promoted icons depend on the static topApps and
 * adsEnabled in Information_new. Every test therefore starts with them cleared, so the icons open
 * their fixed packages until a test fills the list.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.FeaturedApp;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowsTest {

    @Before
    public void noPromotedApps() {
        // Without this, a list left by another test in the same process would change which
        // packages the icons open.
        Information_new.adsEnabled = false;
        Information_new.topApps = new ArrayList<FeaturedApp>();
    }

    @Test
    public void bloodPressureTestGoesToTheScanOfTheChosenGender() {
        Home home = Robolectric.setupActivity(Home.class);
        home.findViewById(R.id.next).performClick();
        // Pressing Next with no gender chosen only shows a toast and starts nothing.
        assertEquals("Please Select Gender", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.started(home));
        assertEquals(Scaning_new.class.getName(), choose(Home.class, null, R.id.male));
        assertEquals(Scaning_new_female.class.getName(), choose(Home.class, null, R.id.female));
    }

    @Test
    public void genderButtonsShowTheirCheckedState() {
        Home home = Robolectric.setupActivity(Home.class);
        home.findViewById(R.id.male).performClick();
        assertEquals(R.drawable.male2, background(home, R.id.male));
        home.findViewById(R.id.female).performClick();
        // Selecting female turns male back to its unchecked drawable, so the two buttons act as a
        // single choice.
        assertEquals(R.drawable.male1, background(home, R.id.male));
        assertEquals(R.drawable.female2, background(home, R.id.female));
    }

    @Test
    public void temperatureTestGoesToTheTemperatureScanForEitherGender() {
        Intent temperature = new Intent().putExtra("Temperature", true);
        assertEquals(TemperatureTestScan.class.getName(), choose(Bptestgenderselection.class, temperature, R.id.male));
        assertEquals(TemperatureTestScan.class.getName(), choose(Bptestgenderselection.class, temperature, R.id.female));
        // Without the Temperature extra, the same screen behaves like the blood-pressure gender
        // screen.
        assertEquals(Scaning_new.class.getName(), choose(Bptestgenderselection.class, null, R.id.male));
        assertEquals(Scaning_new_female.class.getName(), choose(Bptestgenderselection.class, null, R.id.female));
    }

    @Test
    public void sugarTestGoesThroughGenderAndMealsToTheSugarScans() {
        assertEquals(Sugarmealsselection.class.getName(), choose(Sugartestgenderselection.class, null, R.id.female));
        Sugarmealsselection meals = Robolectric.setupActivity(Sugarmealsselection.class);
        meals.findViewById(R.id.before_meals).performClick();
        assertEquals(Sugerscan_beforemeals.class.getName(), Screens.started(meals));
        meals.findViewById(R.id.after_meals).performClick();
        assertEquals(Sugerscan_aftermeals.class.getName(), Screens.started(meals));
    }

    @Test
    public void infoScreensShowTheirPictures() {
        assertEquals(R.drawable.sugar_info, background(Robolectric.setupActivity(SugarInfo.class), R.id.infoimg_id));
        assertEquals(R.drawable.bloodpressure_info, background(Robolectric.setupActivity(BloodPressureInfo.class), R.id.infoimg_id));
        assertEquals(R.drawable.temerature_info, background(Robolectric.setupActivity(Temperatureinfo.class), R.id.infoimg_id));

        // The Facebook error sets the shared fallback flag; the recreated screen requested no fallback.
        Class<?>[] infos = {SugarInfo.class, BloodPressureInfo.class, Temperatureinfo.class};
        for (Class<?> info : infos) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(info.asSubclass(Activity.class)).setup();
            // Idling the main looper runs whatever the screen posted during setup, before it is
            // recreated; the same is done again before the back press.
            shadowOf(Looper.getMainLooper()).idle();
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // After the recreate, Back must finish the new instance at once.
            screen.get().onBackPressed();
            assertTrue(screen.get().isFinishing());
        }
    }

    @Test
    public void optionsMenuSharesTheAppAndOpensAboutAndLikePages() {
        Home home = Robolectric.setupActivity(Home.class);
        shadowOf(home).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text names the app and ends with the store details link for this package.
        assertTrue(text.contains(home.getString(R.string.app_name)));
        assertTrue(text.endsWith("details?id=" + home.getPackageName()));
        shadowOf(home).clickMenuItem(R.id.aboutus);
        assertEquals("http://developer.example/", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.likeus);
        assertEquals("https://www.facebook.com/ExamplePage/", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotedIconsOpenTheMarketPageOfTheirApp() {
        Sugarmealsselection meals = Robolectric.setupActivity(Sugarmealsselection.class);
        meals.findViewById(R.id.app2).performClick();
        // With the cleared list, the icon opens a fixed package from the screen's own code.
        assertEquals("market://details?id=com.example.promotedapp", shadowOf(meals).getNextStartedActivity().getDataString());

        for (int i = 0; i < 6; i++) {
            FeaturedApp app = new FeaturedApp();
            app.setPackageName("com.example.top" + i);
            Information_new.topApps.add(app);
        }
        Information_new.adsEnabled = true;
        Class<?>[] screens = {Home.class, Bptestgenderselection.class, Sugartestgenderselection.class, Sugarmealsselection.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            int[] icons = {R.id.app1, R.id.app2, R.id.app3};
            for (int i = 0; i < icons.length; i++) {
                activity.findViewById(icons[i]).performClick();
                // With six entries, icons app1 to app3 open entries 3 to 5, so icon i maps to
                // index 3 plus i.
                assertEquals("market://details?id=com.example.top" + (3 + i),
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
        }

        // A shorter list: an icon without its entry opens the fixed package.
        Information_new.topApps.subList(4, 6).clear();
        // Clearing indices 4 and 5 leaves entries 0 to 3. app1 still finds index 3, while app2
        // would need index 4 and opens its fixed package instead, which differs on
        // Bptestgenderselection from the other screens.
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            activity.findViewById(R.id.app1).performClick();
            assertEquals("market://details?id=com.example.top3", shadowOf(activity).getNextStartedActivity().getDataString());
            activity.findViewById(R.id.app2).performClick();
            String fixed = shadowOf(activity).getNextStartedActivity().getDataString();
            assertTrue(fixed, fixed.endsWith(screen == Bptestgenderselection.class ? "snipershooterassassinscope" : "promotedapp"));
        }
    }

    /** Checks the gender button on a fresh gender screen and presses Next: what it opens. */
    private static String choose(Class<? extends Activity> screen, Intent intent, int gender) {
        // A null intent builds the screen with a default intent, so it carries no Temperature
        // extra.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        activity.findViewById(gender).performClick();
        activity.findViewById(R.id.next).performClick();
        return Screens.started(activity);
    }

    private static int background(Activity activity, int view) {
        // Reads the resource the background drawable came from, so it applies only to views whose
        // picture is set as a background.
        return shadowOf(activity.findViewById(view).getBackground()).getCreatedFromResId();
    }
}
