/*
 * Static helpers answer device questions: network connectivity and whether a package is installed.
 * The two instance methods work on the promoted-app data that Information_new.readFeed stores. One
 * filters the fixed tab order down to the categories the feed actually returned, and the other
 * drops apps that a row could not open.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.Information_new;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Shared checks for the screens and the promoted-app lists: network state, installed packages,
 * the tab order of the server categories and the cleaning of their app lists.
 */
public class AppUtils
{

	/**
	 * The tab titles in the order the offline pages use, see CategoryPagerAdapter.
	 */
	static final String sectionOrder[] =
	{ "HOME", "TOP APPS", "NEW RELEASES", "TOOLS", "ENTERTAINMENT",
			"PHOTOGRAPHY", "COMMUNICATION", "GAMES" };

	/**
	 * True as soon as any network reports CONNECTED.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null)
		{
			// Every network is checked, not only the active one, so any connected interface
			// counts.
			NetworkInfo[] netinfo = connManager.getAllNetworkInfo();
			if (netinfo != null)
			{
				for (int i = 0; i < netinfo.length; i++)
				{
					if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		}
		return false;
	}

	public static boolean isAppInstalled(String packageName, Context context)
	{
		try
		{
			// Flags 0 asks for no extra details; only the exception matters, thrown when the
			// package is unknown.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * The tab order, keeping only the types that Information_new.adCategories holds, so that
	 * every type in it can be found among the sections.
	 */
	public ArrayList<String> getSectionOrder()
	{
		// Copied into a fresh list because Arrays.asList is fixed-size and the iterator below
		// removes entries.
		ArrayList<String> order = new ArrayList<String>(Arrays.asList(sectionOrder));
		Iterator<String> types = order.iterator();
		while (types.hasNext())
		{
			String type = types.next();
			boolean present = false;
			// Example: with feed categories GAMES and TOP APPS the result is TOP APPS then GAMES,
			// following sectionOrder and not the feed; HOME survives only if a section is named
			// HOME.
			for (Section section : Information_new.adCategories)
			{
				if (type.equals(section.getType()))
					present = true;
			}
			if (!present)
				types.remove();
		}
		return order;
	}

	/**
	 * Removes, in place, the apps without a package name, which no row could open.
	 */
	public void prepareApps(ArrayList<FeaturedApp> apps)
	{
		Iterator<FeaturedApp> iterator = apps.iterator();
		while (iterator.hasNext())
		{
			String packageName = iterator.next().getPackageName();
			// Whitespace-only names count as empty, which matches the trim CategoryAdapter applies
			// before opening a package.
			if (packageName == null || packageName.trim().length() == 0)
				iterator.remove();
		}
	}
}
