/*
 * Feeds a ListView of promoted apps from a list of AppInfo: index 0 is a featured app with its own
 * layout, and every later row groups three consecutive entries under a section title. getView
 * picks the layout by position and bindRow fills the three slots. getIconResId turns each entry's
 * icon name into a drawable resource id, and updateButtonState relabels a button "Open" when the
 * package is installed. Clicks go either to openApp, which launches an installed app and falls
 * back to openMarket, or straight to openMarket. The view fields are shared scratch references
 * that each getView call overwrites.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;

import java.util.ArrayList;

public class AppGridAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<AppInfo> apps;
    ImageView icon1, icon2, icon3,featuredIcon;
    TextView name1, name2, name3,sectionTitle;
    RelativeLayout layout1,layout2,layout3;
    Button downloadButton1,downloadButton2,downloadButton3,featuredDownloadButton;
    /**
     * Indexed by (position - 1) / 3, so the six titles cover list positions 1 through 18; position
     * 1 takes the first title and position 4 the second.
     */
    String[] sectionTitles={"Must have Apps","Daily 3 Apps","New Apps","Top Apps","Popular Apps","Apps for Fun"};

    /**
     * Keeps the caller's list reference, so getCount and the click handlers read whatever the list
     * holds when they run.
     */
    public AppGridAdapter(Context mcontext, ArrayList<AppInfo> apps) {
        this.context = mcontext;
        inflater = LayoutInflater.from(this.context);
        this.apps = apps;
    }

    @Override
    public int getCount() {

        // Counts every entry, including the featured entry at index 0 and the entries that are
        // drawn inside another row's group.
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates a fresh row on every call and ignores the recycled view, so listeners and button
     * text bound for one position never carry over to another.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        View rowView;

            // Position 0 is the featured entry; its icon area and button go through openApp, which
            // launches an installed app instead of always opening the store page.
            if(position == 0)
            {
                rowView = inflater.inflate(R.layout.app_list_item2, viewGroup, false);
                layout1 = (RelativeLayout) rowView.findViewById(R.id.rel_app1);
                featuredIcon = (ImageView) rowView.findViewById(R.id.app1);
                featuredDownloadButton=(Button)rowView.findViewById(R.id.btn_download);
                updateButtonState(apps.get(position).getPackageName(), featuredDownloadButton);
                featuredIcon.setBackgroundResource(getIconResId(position));
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            openApp(apps.get(position).getPackageName().trim());
                    }
                });
                featuredDownloadButton.setFocusable(false);
                featuredDownloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            openApp(apps.get(position).getPackageName().trim());

                    }
                });
            }
            else{
                rowView = inflater.inflate(R.layout.homepage_list_item1, viewGroup, false);

                // Each visible row shows three apps; the rows of the other two are hidden
                if((position - 1) % 3 == 0) {
                    // Positions 1, 4, 7 and so on start a group: position 4 binds entries 4, 5 and
                    // 6 and takes sectionTitles[1]. bindRow must run first because it sets the
                    // sectionTitle field used here.
                    bindRow(rowView,position);
                    sectionTitle.setText(sectionTitles[(position - 1)/3]);
                }
                else{
                    // Entries 2, 3, 5, 6 and so on already appear inside their group's row, so
                    // their own rows are hidden and shrunk to 1 pixel. The height can be set
                    // because inflating with the parent and attachToRoot false gives the view
                    // layout params.
                    rowView.setVisibility(View.INVISIBLE);
                    rowView.getLayoutParams().height = 1;
                }
            }

        return rowView;
    }

    /**
     * Fills one three-slot row from entries position, position + 1 and position + 2, so the list
     * must hold two more entries after every group start. Each slot's container and its download
     * button open that app's store page. Unlike the featured entry, an installed app is not
     * launched here, even though its button reads "Open".
     */
    private void bindRow(View view,final int position){
        layout1 = (RelativeLayout) view.findViewById(R.id.rel_app1);
        layout2 = (RelativeLayout) view.findViewById(R.id.rel_app2);
        layout3= (RelativeLayout) view.findViewById(R.id.rel_app3);
        icon1 = (ImageView) view.findViewById(R.id.app_icon);
        icon2=(ImageView)view.findViewById(R.id.app2);
        icon3=(ImageView)view.findViewById(R.id.app3);
        downloadButton1=(Button)view.findViewById(R.id.dnld_icon);
        downloadButton2=(Button)view.findViewById(R.id.dnld_icon1);
        downloadButton3=(Button)view.findViewById(R.id.dnld_icon2);
        sectionTitle = (TextView)view.findViewById(R.id.apps_tittle);
        name1 = (TextView) view.findViewById(R.id.app_name);
        name2 = (TextView) view.findViewById(R.id.app_name2);
        name3 = (TextView) view.findViewById(R.id.app_name3);
        name1.setText(apps.get(position).getAppName());
        name2.setText(apps.get(position + 1).getAppName());
        name3.setText(apps.get(position + 2).getAppName());
        icon1.setBackgroundResource(getIconResId(position));
        updateButtonState(apps.get(position).getPackageName(),downloadButton1);
        updateButtonState(apps.get(position + 1).getPackageName(),downloadButton2);
        updateButtonState(apps.get(position + 2).getPackageName(),downloadButton3);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position).getPackageName().trim());
            }
        });
        downloadButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position).getPackageName().trim());

            }
        });
        icon2.setBackgroundResource(getIconResId(position + 1));
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position+1).getPackageName().trim());
            }
        });
        downloadButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position + 1).getPackageName().trim());
            }
        });
        icon3.setBackgroundResource(getIconResId(position + 2));
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position+2).getPackageName().trim());
            }
        });
        downloadButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarket(apps.get(position + 2).getPackageName().trim());
            }
        });

    }

    /**
     * Looks up a drawable in this app's package whose resource name equals the trimmed icon
     * string; Resources.getIdentifier returns 0 when no such drawable exists.
     */
    public int getIconResId(int position) {
        String imageName= apps.get(position).getIcon().trim();
        int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return id;
    }

    /**
     * Only ever sets "Open"; for a package that is not installed, the button keeps the text its
     * layout gave it.
     */
    public void updateButtonState(String packageName,Button downloadButton)
    {
        boolean isInstalled = AppUtils.isAppInstalled(packageName,context);
        if(isInstalled)
        {
            downloadButton.setText("Open");
        }
    }

    public void openMarket(String pkgName) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", pkgName)));
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(marketIntent);
    }
    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry, and then
     * nothing is started.
     */
    public void launchApp(String pkgName)
    {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
    /**
     * Checks installation through AppUtils, then either launches the app or falls back to its
     * store page.
     */
    public void openApp(String packageName)
    {
        boolean isInstalled = AppUtils.isAppInstalled(packageName,context);
        if(isInstalled)
        {
            launchApp(packageName);
        }
        else{
            openMarket(packageName);
        }
    }

}
