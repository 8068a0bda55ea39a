/*
 * Feeds a ListView of AppInfo entries: index 0 is drawn as a large featured card, and later
 * indices are drawn as single rows or folded into rows of three. getView picks a layout from the
 * position alone. bindItem or bindRow then points the shared widget fields at that view and fills
 * them from the list. Positions folded into a three-app row get a blank placeholder from hideView,
 * so the list keeps one row per item. Every tap goes through openApp.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter
{

	Context context;
	LayoutInflater inflater;
	ArrayList<AppInfo> apps;
	/**
	 * These fields are overwritten on every bind and only hold the last bound row. The click
	 * listeners capture the position rather than these fields, so earlier rows still open the
	 * right app.
	 */
	ImageView appIcon, app1Icon, appIcon2, appIcon3;
	RelativeLayout app1Layout, app2Layout, app3Layout;
	TextView appName, appDownloads;
	RatingBar ratingBar;
	Button downloadIcon, downloadIcon1, downloadIcon2, firstDownloadButton;

	public AppListAdapter(Context context, ArrayList<AppInfo> apps)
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

	/**
	 * Each call inflates a new view and never reuses convertView. A row therefore never carries a
	 * label or listener left over from another position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View view = null;

		if (position == 0)
		{
			view = inflater.inflate(R.layout.app_list_item2, parent, false);
			app1Layout = (RelativeLayout) view.findViewById(R.id.rel_app1);
			app1Icon = (ImageView) view.findViewById(R.id.app1);
			firstDownloadButton = (Button) view.findViewById(R.id.btn_download);
			showOpenIfInstalled(apps.get(position).getPackageName(),
					firstDownloadButton);
			app1Icon.setBackgroundResource(getIconResId(position));
			app1Layout.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					openApp(apps.get(position).getPackageName().trim());
				}
			});
			// A focusable button inside a list row can take focus from the row; this turns that
			// off for the featured card.
			firstDownloadButton.setFocusable(false);
			firstDownloadButton.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					openApp(apps.get(position).getPackageName().trim());
				}
			});

		}
		else if (position == 1)
		{
			// a row of three apps when at least three more items follow,
			// otherwise a single app
			if (position % 10 == 1 && ((position + 3) < apps.size()))
			{
				// The test 1 + 3 < size needs at least five items. With six items, this row shows
				// indices 1, 2 and 3.
				view = inflater.inflate(R.layout.app_list_item1, parent, false);
				bindRow(view, position);
			}
			else
			{
				view = inflater.inflate(R.layout.apps_list_item, parent, false);
				bindItem(view, position);
			}
		}
		else if (position == 2 || position == 3)
		{
			// Positions 2 and 3 are hidden when the row at position 1 shows them; otherwise each is
			// drawn alone.
			if (position % 10 == 2 && ((1 + 3) < apps.size()))
			{
				// already shown in the row above, so hidden here
				view = inflater.inflate(R.layout.app_list_item1, parent, false);
				hideView(view);
			}
			else if (position % 10 == 3 && ((1 + 3) < apps.size()))
			{
				view = inflater.inflate(R.layout.app_list_item1, parent, false);
				hideView(view);
			}
			else
			{
				view = inflater.inflate(R.layout.apps_list_item, parent, false);
				bindItem(view, position);
			}

		}
		else
		{
			// a row of three starts at every tenth position; the two
			// positions after it are hidden
			if (position % 10 == 0 && ((position + 3) < apps.size()))
			{
				// Example with 25 items: 10 starts a row (13 < 25) showing 10, 11 and 12, and 20
				// starts one too (23 < 25). Positions 4 to 9, 13 to 19, 23 and 24 stay single
				// rows.
				view = inflater.inflate(R.layout.app_list_item1, parent, false);
				bindRow(view, position);
			}
			else if ((position % 10 == 1 || position % 10 == 2)
					&& ((position - position % 10 + 3) < apps.size()))
			{
				view = inflater.inflate(R.layout.app_list_item1, parent, false);
				hideView(view);
			}
			else
			{
				view = inflater.inflate(R.layout.apps_list_item, parent, false);
				bindItem(view, position);
			}
		}

		return view;

	}

	/**
	 * The row stays in the list but shows nothing and is 1 pixel high. The layout params exist
	 * because the inflate calls pass parent.
	 */
	void hideView(View view)
	{
		view.setVisibility(View.INVISIBLE);
		view.getLayoutParams().height = 1;
	}

	/**
	 * Fills a single-app row. The rating string goes through Float.parseFloat, so a null or
	 * non-numeric rating throws here.
	 */
	private void bindItem(View view, final int position)
	{
		findItemViews(view);
		appName.setText(apps.get(position).getAppName());
		appDownloads.setText(apps.get(position).getDownloads());
		ratingBar.setRating(Float.parseFloat(apps.get(position).getRating()));
		showOpenIfInstalled(apps.get(position).getPackageName().trim(),
				downloadIcon);
		appIcon.setBackgroundResource(getIconResId(position));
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
	}

	/**
	 * Fills one row from items position, position + 1 and position + 2. Callers only use it when
	 * position + 3 < size, so all three exist.
	 */
	private void bindRow(View view, final int position)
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

		appIcon.setBackgroundResource(getIconResId(position));
		showOpenIfInstalled(apps.get(position).getPackageName().trim(),
				downloadIcon);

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

		showOpenIfInstalled(apps.get(position + 1).getPackageName().trim(),
				downloadIcon1);

		appIcon2.setBackgroundResource(getIconResId(position + 1));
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
				openApp(apps.get(position + 1).getPackageName().trim());
			}
		});

		showOpenIfInstalled(apps.get(position + 2).getPackageName().trim(),
				downloadIcon2);
		appIcon3.setBackgroundResource(getIconResId(position + 2));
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
				openApp(apps.get(position + 2).getPackageName().trim());
			}
		});
	}

	/**
	 * Points the shared fields at this view's widgets; bindItem relies on this running first.
	 */
	public void findItemViews(View view)
	{
		app1Layout = (RelativeLayout) view.findViewById(R.id.rel_app1);
		appIcon = (ImageView) view.findViewById(R.id.app_icon);
		appDownloads = (TextView) view.findViewById(R.id.app_downloads);
		appName = (TextView) view.findViewById(R.id.app_name);
		ratingBar = (RatingBar) view.findViewById(R.id.app_rating);
		downloadIcon = (Button) view.findViewById(R.id.dnld_icon);
	}

	/**
	 * Resolves the trimmed icon name to a drawable in this app's package. getIdentifier returns 0
	 * when no drawable has that name, and a background resource of 0 shows none.
	 */
	public int getIconResId(int position)
	{
		String iconName = apps.get(position).getIcon().trim();
		return context
				.getResources()
				.getIdentifier(iconName, "drawable", context.getPackageName());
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
	 * Only sets the label for installed packages; the others keep the layout's own text.
	 */
	public void showOpenIfInstalled(String packageName, Button downloadButton)
	{
		if (AppUtils.isAppInstalled(packageName, context))
		{
			downloadButton.setText("Open");
		}
	}

	/**
	 * getLaunchIntentForPackage returns null for a package with no launch activity, and then
	 * nothing happens.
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
	 * Decides at tap time, so a package installed after the row was drawn still launches.
	 */
	public void openApp(String packageName)
	{
		if (AppUtils.isAppInstalled(packageName, context))
			launchApp(packageName);
		else
			openInMarket(packageName);
	}

}
