/*
 * Hosts the tabbed home screen of promoted apps. onCreate starts a task that waits two seconds and
 * then opens a full-screen ad activity. It builds the ViewPager tabs from the sections held in
 * Information_new when the device is online and that list is not empty, and from a bundled
 * banners.json asset otherwise. Until Information_new.mainAdShown is set, the back key opens a
 * nine-icon more-apps dialog whose icons open store pages and whose exit button goes home and ends
 * the process. The toolbar menu opens a Facebook page through getFacebookUrl.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.FullScreenAd;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.Information_new;
import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{

    Toolbar toolbar;
    ArrayList<AppInfo> tools;
    ViewPager pager;
    TabLayout tabLayout;
    String bannersJson;
    /**
     * Public and static, so other classes can read or replace the page link; the static block sets
     * both values before any instance exists.
     */
    public static  String facebookUrl;
    public static String facebookPageId;
    static
    {
        facebookUrl = "https://www.facebook.com/ExamplePage/";
        facebookPageId = "YOUR_FACEBOOK_PAGE_ID";
    }
    /**
     * sections is a working copy of Information_new.adCategories with the banner section taken
     * out; visibleSections holds the sections chosen by AppUtils' order list, in that order.
     */
    ArrayList<Section> sections;
    ArrayList<Section> visibleSections;
    ArrayList<FeaturedApp> banners;
    Button cancelButton;
    Button exitButton;
    ImageView appIcon1,appIcon2,appIcon3,appIcon4,appIcon5,appIcon6,appIcon7,appIcon8,appIcon9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        sections = new ArrayList<>();
        visibleSections = new ArrayList<>();
        // Keeps three pages on each side of the current one alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        pager.setOffscreenPageLimit(3);
        tools = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try
        {
            // Starts the two-second wait before the full-screen ad; the wait runs in the
            // background, so the tabs below are set up while it runs.
            new SplashTask().execute();
        }
        catch (Exception e){}
        toolbar.setNavigationIcon(R.drawable.home);

        // Remote sections are used only when the device is online and Information_new holds at
        // least one category; both other cases fall back to the bundled asset.
        if(AppUtils.isNetworkAvailable(getApplicationContext()))
        {
            if(Information_new.adCategories.size() > 0)
            {
                sections.addAll(Information_new.adCategories);
                for(int i=0;i<sections.size();i++)
                {
                    // A section of type "BANNERS" does not become a tab: its items become the
                    // banners given to SectionPagerAdapter, and the section is removed from the
                    // working list.
                    if(sections.get(i).getType().equals("BANNERS"))
                    {
                        banners = Information_new.adCategories.get(i).getItems();
                        sections.remove(i);
                    }
                }

                AppUtils utils = new AppUtils();
                ArrayList<String> order = utils.getSectionOrder();
                // Takes the first wanted type, adds the first section of that type to
                // visibleSections and drops the type from order, repeating until order is empty.
                // For example, order [X, Y] with sections [Y, X] gives visibleSections [X, Y].
                // Order shrinks only on a match, so every type in it must match some section.
                while(order.size() != 0){
                    for(int i=0;i<sections.size();i++) {
                        if (sections.get(i).getType().equals(order.get(0))) {
                            order.remove(0);
                            visibleSections.add(sections.get(i));
                            break;
                        }
                    }
                }
                // Receives the ordered sections and the banner items; banners stays null when no
                // BANNERS section came in.
                SectionPagerAdapter adapter = new SectionPagerAdapter(visibleSections,getSupportFragmentManager(),banners);
                pager.setAdapter(adapter);
                // Queues the tab setup to run after onCreate returns, when the pager already has
                // its adapter.
                tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.setupWithViewPager(pager);
                    }
                });
            }
            else{
                loadToolsFromAsset();
            }
        }
        else{
            loadToolsFromAsset();
        }

    }

    /**
     * Any exception from starting FullScreenAd is swallowed, so a failure to open the ad leaves
     * the activity running.
     */
    public void startFullScreenAd() {
        try
        {
            startActivity(new Intent(MainActivity.this, FullScreenAd.class));
        }
        catch (Exception e){}
    }

    /**
     * Sleeps 2000 ms off the UI thread; onPostExecute then runs back on the UI thread and opens
     * the ad.
     */
    private class SplashTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Pause for 2 seconds
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            startFullScreenAd();
        }
    }

    @Override
    public void onBackPressed() {
        if (Information_new.mainAdShown){
            super.onBackPressed();
        }else{
            showMoreAppsDialog();
        }
    }

    /**
     * Fallback tab source: parses the "tools" array of banners.json into AppInfo entries and gives
     * them to CategoryPagerAdapter. A missing key ends parsing at that entry and keeps the entries
     * read so far.
     */
    private void loadToolsFromAsset() {
         bannersJson = AssetReader.readAsset(getApplicationContext(),"banners.json");
        try {
            JSONObject jso = new JSONObject(bannersJson);
            JSONArray jsonArray = jso.getJSONArray("tools");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tool = jsonArray.getJSONObject(i);
                AppInfo app = new AppInfo();
                app.setAppName(tool.getString("app_name"));
                app.setCategory(tool.getString("category"));
                app.setDownloads(tool.getString("app_downloads"));
                app.setPackageName(tool.getString("app_package"));
                app.setRating(tool.getString("app_rating"));
                app.setIcon(tool.getString("app_icon"));
                tools.add(app);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(),tools);
        pager.setAdapter(adapter);
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(pager);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superClass;
        // The home button calls super.onBackPressed directly, so it never shows the more-apps
        // dialog that the back key may open.
        switch(item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                superClass= true;
                break;
            case R.id.menu_settings:
                // This case has no break, so it falls through to default, and after the page opens
                // the return value comes from the superclass.
                openFacebook(getApplicationContext());
            default:
                superClass = super.onOptionsItemSelected(item);

        }
        return superClass;
    }

    /**
     * The context is used only to pick the link; startActivity runs from this activity.
     */
    public void openFacebook(Context context) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getFacebookUrl( context)));
        startActivity(intent);

    }

    /**
     * Chooses the link form by the installed version code of the Facebook app. At or above
     * 3002850 it wraps the web URL in a facewebmodal link, and below that it uses the page-id
     * link. If the app is not installed, it returns the plain web URL.
     */
    public String getFacebookUrl(Context context) {

        PackageManager packageManager = context.getPackageManager();
        String url;
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                url = "fb://facewebmodal/f?href="+this.facebookUrl;
            } else {
                url = "fb://page/"+this.facebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            url = this.facebookUrl; //normal web url
        }
        return url;

    }
    /**
     * Builds a dialog that neither the back key nor an outside touch can close, so only its cancel
     * and exit buttons do.
     */
    public void showMoreAppsDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moreapps);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        appIcon1 = (ImageView) dialog.findViewById(R.id.app1);
        appIcon2 = (ImageView) dialog.findViewById(R.id.app2);
        appIcon3 = (ImageView) dialog.findViewById(R.id.app3);
        appIcon4 = (ImageView) dialog.findViewById(R.id.app4);
        appIcon5 = (ImageView) dialog.findViewById(R.id.app5);
        appIcon6 = (ImageView) dialog.findViewById(R.id.app6);
        appIcon7 = (ImageView) dialog.findViewById(R.id.app7);
        appIcon8 = (ImageView) dialog.findViewById(R.id.app8);
        appIcon9 = (ImageView) dialog.findViewById(R.id.app9);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        exitButton = (Button) dialog.findViewById(R.id.exit);
        // Picasso loads remote icons only when ads are on and there are at least nine top apps;
        // otherwise the icons keep the images the layout gives them.
        if (Information_new.adsEnabled && Information_new.topApps.size() >= 9) {
            // Icon i takes topApps entry i.
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(0).getIconUrl()).into(appIcon1);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(1).getIconUrl()).into(appIcon2);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(2).getIconUrl()).into(appIcon3);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(3).getIconUrl()).into(appIcon4);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(4).getIconUrl()).into(appIcon5);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(5).getIconUrl()).into(appIcon6);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(6).getIconUrl()).into(appIcon7);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(7).getIconUrl()).into(appIcon8);
            Picasso.with(getApplicationContext()).load(Information_new.topApps.get(8).getIconUrl()).into(appIcon9);
        }
        // All nine icons share one Animation instance, so they zoom in together.
        Animation animZoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        appIcon1.setAnimation(animZoomIn);
        appIcon2.setAnimation(animZoomIn);
        appIcon3.setAnimation(animZoomIn);
        appIcon4.setAnimation(animZoomIn);
        appIcon5.setAnimation(animZoomIn);
        appIcon6.setAnimation(animZoomIn);
        appIcon7.setAnimation(animZoomIn);
        appIcon8.setAnimation(animZoomIn);
        appIcon9.setAnimation(animZoomIn);

        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the home screen in a new task and then kills this app's own process, so
                // leaving here does not return to any of its activities.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
               try
               {
                   android.os.Process.killProcess(android.os.Process.myPid());
               }
               catch (Exception e){}
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each icon opens the topApps entry at its own index when the icons got their images, and
        // one fixed package otherwise.
        appIcon1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(0).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(1).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(2).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(3).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(4).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(5).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(6).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
        });
        appIcon8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                    openMarket(Information_new.topApps.get(7).getPackageName());
                }else{
                    openMarket("com.yi.snipershooterassassinscope");
                }
            }
            });
            appIcon9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Information_new.adsEnabled && Information_new.topApps.size() >= 9){
                        openMarket(Information_new.topApps.get(8).getPackageName());
                    }else{
                        openMarket("com.yi.snipershooterassassinscope");
                    }
                }
            });
        dialog.show();}

    public void openMarket(String pkgName) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", pkgName)));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(marketIntent);
    }

}
