/*
 * Builds the list adapters directly with made-up apps and reads back, position by position, what
 * kind of view getView returns, so the grouping rules can be checked as short strings. plan maps
 * each row to one letter by probing for marker views. infos and featured make numbered apps whose
 * name, package and downloads all follow from the index. A bare ListView is the parent for
 * getView, and the last test registers a launcher activity for one package to tell installed apps
 * from the rest.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.Screens;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ListView list = new ListView(context);

    @Test
    public void categoryListsRowsOfThreeAtOneAndEveryTenthWithHiddenFollowers() {
        AppListAdapter adapter = new AppListAdapter(context, infos(15));
        // 15 apps: 0 is featured, 1 is a row of three hiding 2 and 3, 4 to 9 are singles, 10 is
        // again a row hiding 11 and 12, and 13 and 14 are singles.
        assertEquals("FRHHSSSSSSRHHSS", plan(adapter));
        // With 5 apps position 1 still becomes a row of three, but with 4 apps positions 1 to 3
        // are plain singles, so the grouping at 1 depends on the total count.
        assertEquals("FRHHS", plan(new AppListAdapter(context, infos(5))));
        assertEquals("FSSS", plan(new AppListAdapter(context, infos(4))));
    }

    @Test
    public void homeListsTitledRowsOfThreeAfterTheFeaturedApp() {
        AppGridAdapter grid = new AppGridAdapter(context, infos(7));
        // After the featured app at 0, every third position from 1 starts a titled row and hides
        // the next two: 7 apps give F T H H T H H.
        assertEquals("FTHHTHH", plan(grid));
        // The row at position 4 shows apps 4, 5 and 6, so a row's contents start at its own
        // position, not at a computed group index.
        assertEquals(Arrays.asList("Daily 3 Apps", "App 4", "Download", "App 5", "Download", "App 6", "Download"),
                Screens.texts(grid.getView(4, null, list)));
        // HomeAdapter takes FeaturedApp items yet groups them in the same way as the grid.
        HomeAdapter home = new HomeAdapter(context, featured(7));
        assertEquals("FTHHTHH", plan(home));
        assertEquals(Arrays.asList("MUST HAVE APPS", "App 1", "Download", "App 2", "Download", "App 3", "Download"),
                Screens.texts(home.getView(1, null, list)));
    }

    @Test
    public void feedCategoryListsOneAppARowAndOpensInstalledAppsOrTheirMarketPage() {
        // An activity with a MAIN/LAUNCHER filter gives com.example.app2 a launch intent, so only
        // app 2 counts as installed: row 2 shows Open and row 3 Download.
        ComponentName launcher = new ComponentName("com.example.app2", "com.example.app2.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        CategoryAdapter adapter = new CategoryAdapter(context, featured(4));
        assertEquals("FSSS", plan(adapter));
        // featured(4) gives App 2 the downloads text 20K+, which is what the row shows.
        View installed = adapter.getView(2, null, list);
        assertEquals(Arrays.asList("App 2", "20K+", "Open"), Screens.texts(installed));
        installed.findViewById(R.id.dnld_icon).performClick();
        // Opening an installed app starts an intent whose package is app 2's.
        assertEquals("com.example.app2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        View notInstalled = adapter.getView(3, null, list);
        assertEquals("Download", ((Button) notInstalled.findViewById(R.id.dnld_icon)).getText());
        // The whole row is clicked here, not its button, and it still opens app 3's market details
        // URL.
        notInstalled.performClick();
        assertEquals("market://details?id=com.example.app3", Screens.startedData());
    }

    /** One letter a position: F featured, R row of three, T titled row of three, H hidden, S single app. */
    private String plan(BaseAdapter adapter) {
        StringBuilder plan = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so every row is built fresh and view recycling plays no
            // part.
            View row = adapter.getView(i, null, list);
            plan.append(row.getVisibility() != View.VISIBLE ? (row.getLayoutParams().height == 1 ? "H" : "?")
                    : row.findViewById(R.id.btn_download) != null ? "F"
                    : row.findViewById(R.id.apps_tittle) != null ? "T"
                    : row.findViewById(R.id.rel_app3) != null ? "R" : "S");
        }
        return plan.toString();
    }

    /**
     * App i gets name App i, package com.example.appi, downloads i0K+ and icon t(i+1): for i = 2
     * that is App 2, com.example.app2, 20K+ and t3.
     */
    private static ArrayList<AppInfo> infos(int count) {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (int i = 0; i < count; i++) {
            AppInfo app = new AppInfo();
            app.setAppName("App " + i);
            app.setPackageName("com.example.app" + i);
            app.setDownloads(i + "0K+");
            app.setRating("4.5");
            app.setIcon("t" + (i + 1));
            apps.add(app);
        }
        return apps;
    }

    /**
     * Same numbering as infos, with icon URLs on a local address at port 9.
     */
    private static ArrayList<FeaturedApp> featured(int count) {
        ArrayList<FeaturedApp> apps = new ArrayList<FeaturedApp>();
        for (int i = 0; i < count; i++) {
            FeaturedApp app = new FeaturedApp();
            app.setTitle("App " + i);
            app.setPackageName("com.example.app" + i);
            app.setDownloads(i + "0K+");
            app.setIconUrl("http://127.0.0.1:9/icon" + i + ".png");
            apps.add(app);
        }
        return apps;
    }
}
