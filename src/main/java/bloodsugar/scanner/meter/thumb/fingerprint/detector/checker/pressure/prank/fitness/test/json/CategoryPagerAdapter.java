/*
 * Builds eight fixed top-level tabs. The first is an AppListFragment over home.json, and the other
 * seven are CategoryFragments over one asset each. Each tab gets its banner from the list passed
 * in. getCount keeps the pager to the indices both switches cover.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Eight fixed pages. Index i picks the asset file, the page title and banners.get(i), so banners
 * needs at least eight entries and both switches must keep the same order.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {
	ArrayList<AppInfo> banners;

	public CategoryPagerAdapter(FragmentManager fm,ArrayList<AppInfo> banners) {
		super(fm);
		this.banners = banners;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = null;

		// An index outside 0 to 7 matches no case and returns null.
		switch (i) {
		case 0:
			// The home tab uses a different fragment type from the seven category tabs.
			fragment = new AppListFragment("home.json",banners.get(0));
			break;

		case 1:
			fragment = new CategoryFragment("TopApps.json",banners.get(1));
			break;

		case 2:
			fragment = new CategoryFragment("NewReleases.json",banners.get(2));
			break;

		case 3:
			fragment = new CategoryFragment("tools.json",banners.get(3));
			break;
			
		case 4:
			fragment = new CategoryFragment("Entertainment.json",banners.get(4));
			break;
			
		case 5:
			fragment = new CategoryFragment("photography.json",banners.get(5));
			break;
			
		case 6:
			fragment = new CategoryFragment("Communication.json",banners.get(6));
			break;
			
		case 7:
			fragment = new CategoryFragment("Games.json",banners.get(7));
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// Show all the sections
		return 8;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles follow the same index order as getItem; for example, index 3 is the tools.json
		// page titled TOOLS.
		String section = null;

		switch (position) {
		case 0:
			section = "HOME";
			break;

		case 1:
			section = "TOP APPS";
			break;

		case 2:
			section = "NEW RELEASES";
			break;

		case 3:
			section = "TOOLS";
			break;
			
		case 4:
			section = "ENTERTAINMENT";
			break;

		case 5:
			section = "PHOTOGRAPHY";
			break;
			
		case 6:
			section = "COMMUNICATION";
			break;
			
		case 7:
			section = "GAMES";
			break;
		}

		return section;
	}
}
