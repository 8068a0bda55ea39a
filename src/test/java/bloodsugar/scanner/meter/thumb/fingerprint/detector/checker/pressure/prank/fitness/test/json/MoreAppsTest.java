/*
 * Exercises the More apps screen, MainActivity, through its tabs, list adapters, back-press
 * dialog, full-screen ad and Facebook link. Much of its input is static on Information_new
 * (adsEnabled, mainAdShown, topApps, adCategories), so freshState resets it before each test and
 * tests set it directly to steer MainActivity. openWithFeed serves JSON from a local FeedServer
 * and runs Information_new with AsyncTask work inlined so it finishes during setup, then builds
 * MainActivity. tabs, fragment and page read the TabLayout and the ViewPager's fragments.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.FeedServer;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.FullScreenAd;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.Information_new;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.Screens;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * The path is relative to the working directory, so the tests must run from the folder that
     * holds stubs.
     */
    static final String STUB_FEED = "stubs/feed/moreapps.json";
    FeedServer server;

    @Before
    public void freshState() {
        // These statics outlive each test in the same JVM, so without this reset one test's feed
        // or ad flags would change another test's tabs and dialogs.
        Information_new.adsEnabled = false;
        Information_new.mainAdShown = false;
        Information_new.topApps = new ArrayList<FeaturedApp>();
        Information_new.adCategories = new ArrayList<Section>();
    }

    @After
    public void stopServer() {
        // server stays null in tests that never call openWithFeed.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void onlineTabsFollowTheSectionOrderWithTheBannersAsFeaturedRows() throws Exception {
        MainActivity more = openWithFeed(new String(Files.readAllBytes(Paths.get(STUB_FEED)), "UTF-8"));
        assertEquals(Arrays.asList("HOME", "TOP APPS", "NEW RELEASES", "TOOLS", "GAMES"), tabs(more));
        BaseAdapter home = (BaseAdapter) page(more, 0).appList.getAdapter();
        assertEquals(HomeAdapter.class, home.getClass());
        assertEquals(7, home.getCount());
        BaseAdapter top = (BaseAdapter) page(more, 1).appList.getAdapter();
        assertEquals(CategoryAdapter.class, top.getClass());
        ListView list = page(more, 1).appList;
        // Row 0 of TOP APPS is the banner shown as its featured row and row 1 is the first listed
        // app; the package in each market URL shows which item sits where.
        top.getView(0, null, list).findViewById(R.id.rel_app1).performClick();
        assertEquals("market://details?id=com.example.feed.featuredtop", Screens.startedData());
        top.getView(1, null, list).findViewById(R.id.rel_app1).performClick();
        assertEquals("market://details?id=com.example.feed.scannerpro", Screens.startedData());
    }

    @Test
    public void anAppWithoutAPackageNeverReachesATab() throws Exception {
        // A banner section, a TOP APPS section whose middle item has no packageName, and a GAMES
        // section.
        MainActivity more = openWithFeed("{\"categories\":["
                + "{\"type\":\"BANNERS\",\"items\":[{\"title\":\"B\",\"packageName\":\"com.example.b\"}]},"
                + "{\"type\":\"TOP APPS\",\"items\":[{\"title\":\"A\",\"packageName\":\"com.example.a\"},"
                + "{\"title\":\"No package\"},{\"title\":\"C\",\"packageName\":\"com.example.c\"}]},"
                + "{\"type\":\"GAMES\",\"items\":[{\"title\":\"G\",\"packageName\":\"com.example.g\"}]}]}");
        // No HOME tab appears with this feed, and BANNERS does not become a tab of its own.
        assertEquals(Arrays.asList("TOP APPS", "GAMES"), tabs(more));
        // 3 rows: the banner as featured row, then A and C; the item without packageName is
        // dropped.
        assertEquals(3, page(more, 0).appList.getAdapter().getCount());
        // One banner for two tabs: the banner is the featured row of both.
        assertEquals(2, page(more, 1).appList.getAdapter().getCount());

        // The system recreates the screen, and with it the tabs' pages.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // A new MainActivity, built and recreated without running Information_new again, still
        // shows the same three rows.
        assertEquals(3, page(again, 0).appList.getAdapter().getCount());
    }

    @Test
    public void offlineTheAssetsGiveTheEightFixedTabs() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network MainActivity falls back to its bundled assets, which give eight fixed
        // tabs instead of the feed's sections.
        shadowOf(connectivity).clearAllNetworks();
        // The controller is kept so the same activity can be recreated below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity more = screen.get();
        assertEquals(Arrays.asList("HOME", "TOP APPS", "NEW RELEASES", "TOOLS", "ENTERTAINMENT",
                "PHOTOGRAPHY", "COMMUNICATION", "GAMES"), tabs(more));
        // Offline pages are read through AppListFragment and CategoryFragment fields rather than
        // through page's appList.
        AppListFragment home = (AppListFragment) fragment(more, 0);
        assertEquals("Daily Planner", home.allApps.get(0).getAppName());
        // Row 1 of the home page holds a heading and three apps, each followed by its Download
        // label.
        assertEquals(Arrays.asList("Must have Apps", "Flashlight", "Download", "Calculator", "Download",
                "Notes", "Download"), Screens.texts(home.adapter.getView(1, null, home.appList)));
        CategoryFragment top = (CategoryFragment) fragment(more, 1);
        assertEquals("Photo Frames", top.items.get(0).getAppName());
        assertEquals("QR Scanner", top.items.get(1).getAppName());
        assertEquals(7, top.adapter.getCount());

        // The system recreates the screen, and with it the tabs' pages.
        more = screen.recreate().get();
        // After recreate the rebuilt fragments must still hold the asset lists, not empty ones.
        assertEquals("Daily Planner", ((AppListFragment) fragment(more, 0)).allApps.get(0).getAppName());
        assertEquals(7, ((CategoryFragment) fragment(more, 1)).adapter.getCount());
    }

    @Test
    public void theAdOpensAfterTwoSecondsAndBackOffersMoreAppsUntilItIsShown() throws Exception {
        // Wall-clock start time, because the ad opens after a real delay that looper time alone
        // does not cover.
        long start = System.currentTimeMillis();
        MainActivity more = Robolectric.setupActivity(MainActivity.class);
        assertNull(Screens.started(more));
        // Polls up to 5 s for FullScreenAd; the check that over 1500 ms passed keeps the roughly
        // two-second delay from being dropped.
        assertEquals(FullScreenAd.class.getName(), Screens.waitForStartedActivity(more, 5000).getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start > 1500);

        // mainAdShown is still false from freshState, so back shows the More apps dialog instead
        // of finishing.
        more.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(more.isFinishing());
        // With adsEnabled false and topApps empty, all nine icons open the same fixed package.
        int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6, R.id.app7, R.id.app8, R.id.app9};
        for (int icon : icons) {
            dialog.findViewById(icon).performClick();
            assertEquals("market://details?id=com.yi.snipershooterassassinscope", Screens.startedData());
        }
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Fewer than nine top apps: the icons keep the fixed package.
        Information_new.adsEnabled = true;
        // A FeaturedApp with no fields set; only the count, below nine, matters here.
        Information_new.topApps.add(new FeaturedApp());
        more.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.app1).performClick();
        assertEquals("market://details?id=com.yi.snipershooterassassinscope", Screens.startedData());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        // clickMenuItem fires the options item directly; no Facebook app is installed, so the
        // plain web URL opens.
        shadowOf(more).clickMenuItem(R.id.menu_settings);
        assertEquals(MainActivity.facebookUrl, Screens.startedData());

        // Once mainAdShown is true, back finishes the activity with no dialog.
        Information_new.mainAdShown = true;
        more.onBackPressed();
        assertTrue(more.isFinishing());
    }

    @Test
    public void theFullScreenAdClosesWhenTheNetworkHasNoAd() {
        // With the Facebook ad stubs, which report no ad, FullScreenAd finishes itself once the
        // looper has run, and mainAdShown stays false.
        FullScreenAd ad = Robolectric.setupActivity(FullScreenAd.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        assertFalse(Information_new.mainAdShown);
    }

    @Test
    public void theMoreAppsDialogLoadsTheTopAppsIcons() throws Exception {
        MainActivity more = openWithFeed(new String(Files.readAllBytes(Paths.get(STUB_FEED)), "UTF-8"));
        more.onBackPressed();
        ImageView last = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.app9);
        // AsyncTask runs on its thread pool again after openWithFeed, so the test waits up to 5 s,
        // idling the looper between 20 ms sleeps, until app9 has a drawable.
        long end = System.currentTimeMillis() + 5000;
        while (last.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(last.getDrawable());
    }

    @Test
    public void theFacebookLinkDependsOnTheFacebookAppVersion() {
        MainActivity more = Robolectric.setupActivity(MainActivity.class);
        // With no Facebook app installed the result is the web URL itself.
        assertEquals(MainActivity.facebookUrl, more.getFacebookUrl(more));
        // A package other than Facebook's changes nothing, whatever its version.
        install("com.yi.snipershooterassassinscope", 4000000);
        assertEquals(MainActivity.facebookUrl, more.getFacebookUrl(more));
        install("com.facebook.katana", 3002849);
        assertEquals("fb://page/" + MainActivity.facebookPageId, more.getFacebookUrl(more));
        install("com.facebook.katana", 3002850);
        assertEquals("fb://facewebmodal/f?href=" + MainActivity.facebookUrl, more.getFacebookUrl(more));
    }

    /** The menu reads the feed from a server on this machine, then More apps opens. */
    private MainActivity openWithFeed(String feed) throws Exception {
        // Status 200 with the given body; stopServer stops it after the test.
        server = new FeedServer(200, feed);
        // Inlining AsyncTask execution makes Information_new's background work finish inside
        // setupActivity; the thread pool is restored right after, so later tasks run on real
        // threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The instance is not kept; only the shared state it leaves matters to MainActivity.
        Robolectric.setupActivity(Information_new.class);
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static List<String> tabs(MainActivity more) {
        // Idle first so tabs added by posted work are counted.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabLayout = (TabLayout) more.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(tabLayout.getTabAt(i).getText().toString());
        }
        return titles;
    }

    private static android.support.v4.app.Fragment fragment(MainActivity more, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so a page
        // can be fetched without its adapter; the result is null if that page was never created.
        return more.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /**
     * Only used with feed-built pages, which expose appList.
     */
    private static AppPageFragment page(MainActivity more, int position) {
        return (AppPageFragment) fragment(more, position);
    }

    /**
     * Only name and versionCode are set; installing the same package name again replaces the
     * earlier entry, which is how the last test raises the Facebook version.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
