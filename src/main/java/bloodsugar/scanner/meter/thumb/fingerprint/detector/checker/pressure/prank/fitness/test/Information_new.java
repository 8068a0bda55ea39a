/*
 * Main menu of the tests, and the place where the promoted-apps feed is fetched and kept. onCreate
 * starts FeedTask only when a network is connected. The task downloads on a worker thread and
 * hands the text to readFeed. readFeed replaces the static lists and the adsEnabled flag that
 * other screens and the tests read, so this state outlives the activity and is shared by every
 * screen in the process. Each button handler starts one screen.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.AppUtils;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.FeaturedApp;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.MainActivity;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.Section;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json.UrlReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main menu. Its buttons (android:onClick in its layout) open the tests, the info screens and the
 * more-apps screen. When online it reads the promoted-apps feed, which the other screens use.
 */
public class Information_new extends ActionBarActivity {
    /**
     * Public and mutable so that tests can point the download at a local server before the menu
     * starts; FeedTask reads it when it runs.
     */
    public static String feedUrl = "http://feed.example/adserver/prankapp/moreapps.json";
    /**
     * True only after a feed whose TOP APPS category held at least one item was parsed; it stays
     * false offline or after a bad answer.
     */
    public static boolean adsEnabled = false;
    public static boolean mainAdShown = false;
    public static ArrayList<FeaturedApp> topApps = new ArrayList<FeaturedApp>();
    public static ArrayList<Section> adCategories = new ArrayList<Section>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_new);
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // Offline, nothing is fetched and the static state keeps whatever it held, which is
            // initially empty lists and adsEnabled false.
            new FeedTask().execute();
        }
    }

    /**
     * Reads the feed off the main thread and parses it back on the main thread, where the screens
     * read the results.
     */
    private class FeedTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            return UrlReader.readUrl(feedUrl);
        }

        @Override
        protected void onPostExecute(String json) {
            readFeed(json);
        }
    }

    /**
     * {"categories":[{"type":"…","items":[{…}]}]}: every category goes to adCategories, the items
     * of "TOP APPS" to topApps. An empty or unreadable answer changes nothing.
     */
    static void readFeed(String json) {
        try {
            // getJSONArray and getString throw when a key is missing, which aborts the whole read;
            // the optString calls below instead leave missing item fields null.
            JSONArray categories = new JSONObject(json).getJSONArray("categories");
            // Results collect in locals and are published only after every category has parsed, so
            // a failure midway leaves the previous lists untouched.
            ArrayList<Section> sections = new ArrayList<Section>();
            ArrayList<FeaturedApp> top = new ArrayList<FeaturedApp>();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray items = category.getJSONArray("items");
                ArrayList<FeaturedApp> apps = new ArrayList<FeaturedApp>();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    FeaturedApp app = new FeaturedApp();
                    app.setTitle(item.optString("title", null));
                    app.setPackageName(item.optString("packageName", null));
                    app.setIconUrl(item.optString("iconUrl", null));
                    app.setLargeImageUrl(item.optString("largeImageUrl", null));
                    app.setDownloads(item.optString("downloads", null));
                    apps.add(app);
                }
                Section section = new Section();
                section.setType(category.getString("type"));
                section.setItems(apps);
                sections.add(section);
                // type is non-null here because getString would have thrown otherwise; if several
                // categories are named TOP APPS the last one wins, and with none topApps becomes
                // an empty list.
                if (section.getType().equals("TOP APPS")) {
                    top = apps;
                }
            }
            adCategories = sections;
            topApps = top;
            // Example: a feed whose TOP APPS has 9 items sets this to true; an empty TOP APPS, or
            // none at all, sets it to false even if other categories have apps.
            adsEnabled = topApps.size() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sugartest_method(View view) {
        startActivity(new Intent(Information_new.this, Sugartestgenderselection.class));
    }

    public void bloodpressuretest_method(View view) {
        startActivity(new Intent(Information_new.this, Home.class));
    }

    public void temperaturetest_method(View view) {
        // The temperature test reuses the gender screen of the pressure test; this extra makes
        // that screen go to the temperature scan instead.
        Intent intent = new Intent(Information_new.this, Bptestgenderselection.class);
        intent.putExtra("Temperature", true);
        startActivity(intent);
    }

    public void sugarinfo_method(View view) {
        startActivity(new Intent(Information_new.this, SugarInfo.class));
    }

    public void bloodpressureinfo_method(View view) {
        startActivity(new Intent(Information_new.this, BloodPressureInfo.class));
    }

    public void temperatureinfo_method(View view) {
        startActivity(new Intent(Information_new.this, Temperatureinfo.class));
    }

    public void moreapps_method(View view) {
        startActivity(new Intent(Information_new.this, MainActivity.class));
    }
}
