/*
 * Feeds the home list of FeaturedApp items: index 0 becomes a large featured card, and the rest
 * are grouped in threes under section titles. Each getView inflates a fresh view. A position that
 * starts a group binds three items through bindRow and sets the group's title. The two positions
 * after it get a blank 1-pixel row, so the list keeps one row per item. Images load through
 * Picasso from the items' URLs, and every tap goes through openApp.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.content.Context;
import android.content.Intent;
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter
{

	Context context;
	LayoutInflater inflater;
	ArrayList<FeaturedApp> apps;
	TextView appsTitle;
	ImageView appIcon, app1Icon, appIcon2, appIcon3;
	RelativeLayout app1Layout, app2Layout, app3Layout;
	Button downloadIcon, downloadButton, downloadIcon1, downloadIcon2;
	TextView appName, appName2, appName3;
	/**
	 * One title per group, in order: the group starting at position 3k + 1 gets entry k.
	 */
	String sectionTitles[] =
	{ "MUST HAVE APPS", "DAILY 3 APPS", "NEW APPS",
			"TOP APPS", "POPULAR APPS", "APPS FOR FUN" };

	public HomeAdapter(Context context, ArrayList<FeaturedApp> apps)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.apps = apps;
	}

	public int getCount()
	{
		return apps.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View view = null;

		if (position == 0)
		{
			view = inflater.inflate(R.layout.app_list_item2, parent, false);
			app1Layout = (RelativeLayout) view.findViewById(R.id.rel_app1);
			app1Icon = (ImageView) view.findViewById(R.id.app1);
			downloadButton = (Button) view.findViewById(R.id.btn_download);
			showOpenIfInstalled(apps.get(position).getPackageName(),
					downloadButton);
			Picasso.with(context).load(apps.get(position).getIconUrl()).into(app1Icon);
			app1Layout.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					openApp(apps.get(position).getPackageName().trim());
				}
			});
			downloadButton.setFocusable(false);
			downloadButton.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					openApp(apps.get(position).getPackageName().trim());
				}
			});

		}
		else
		{
			view = inflater.inflate(R.layout.homepage_list_item1, parent, false);
			// only positions 1, 4, 7, ... show a titled row of three apps;
			// the positions in between are hidden
			if ((position - 1) % 3 == 0)
			{
				bindRow(view, position);
				appsTitle.setText(sectionTitles[(position - 1) / 3]);
			}
			else
			{

				// The layout params exist because the inflate call passed parent. A height of 1
				// keeps the blank row from taking space.
				view.setVisibility(View.INVISIBLE);
				view.getLayoutParams().height = 1;

			}
		}

		return view;

	}

	/**
	 * Reads items position, position + 1 and position + 2, so it needs position + 2 < apps.size().
	 * It also looks up appsTitle, which getView fills right after this returns.
	 */
	public void bindRow(View view, final int position)
	{
		app1Layout = (RelativeLayout) view.findViewById(R.id.rel_app1);
		app2Layout = (RelativeLayout) view.findViewById(R.id.rel_app2);
		app3Layout = (RelativeLayout) view.findViewById(R.id.rel_app3);
		appIcon = (ImageView) view.findViewById(R.id.app_icon);
		appIcon2 = (ImageView) view.findViewById(R.id.app2);
		appIcon3 = (ImageView) view.findViewById(R.id.app3);
		downloadIcon = (Button) view.findViewById(R.id.dnld_icon);
		downloadIcon1 = (Button) view.findViewById(R.id.dnld_icon1);
		downloadIcon2 = (Button) view.findViewById(R.id.dnld_icon2);
		appName = (TextView) view.findViewById(R.id.app_name);
		appName2 = (TextView) view.findViewById(R.id.app_name2);
		appName3 = (TextView) view.findViewById(R.id.app_name3);
		appsTitle = (TextView) view.findViewById(R.id.apps_tittle);

		// The row images use getLargeImageUrl, while the featured card at index 0 uses getIconUrl.
		Picasso.with(context).load(apps.get(position).getLargeImageUrl()).into(appIcon);
		appName.setText(apps.get(position).getTitle());
		appName2.setText(apps.get(position + 1).getTitle());
		appName3.setText(apps.get(position + 2).getTitle());
		showOpenIfInstalled(apps.get(position).getPackageName(), downloadIcon);
		showOpenIfInstalled(apps.get(position + 1).getPackageName(),
				downloadIcon1);
		showOpenIfInstalled(apps.get(position + 2).getPackageName(),
				downloadIcon2);
		app1Layout.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position).getPackageName().trim());
			}
		});
		downloadIcon.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position).getPackageName().trim());
			}
		});

		Picasso.with(context).load(apps.get(position + 1).getLargeImageUrl())
				.into(appIcon2);
		app2Layout.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position + 1).getPackageName().trim());
			}
		});
		downloadIcon1.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position + 1).getPackageName()
						.trim());
			}
		});

		Picasso.with(context).load(apps.get(position + 2).getLargeImageUrl())
				.into(appIcon3);
		app3Layout.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position + 2).getPackageName().trim());
			}
		});
		downloadIcon2.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position + 2).getPackageName()
						.trim());
			}
		});
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
	 */
	public void openInMarket(String packageName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(String.format("market://details?id=%1$s", packageName)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Only sets the label for installed packages. Since each view is freshly inflated, the others
	 * keep the layout's text.
	 */
	public void showOpenIfInstalled(String packageName, Button downloadButton)
	{
		if (AppUtils.isAppInstalled(packageName, context))
		{
			downloadButton.setText("Open");
		}
	}

	/**
	 * Does nothing when the package has no launch intent.
	 */
	public void launchApp(String packageName)
	{
		Intent intent = context.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		if (intent != null)
		{
			context.startActivity(intent);
		}
	}

	/**
	 * Checks installation at tap time, not when the row was drawn.
	 */
	public void openApp(String packageName)
	{
		if (AppUtils.isAppInstalled(packageName, context))
			launchApp(packageName);
		else
			openInMarket(packageName);
	}

}
