/*
 * Makes one AppPageFragment tab per section. Each tab is titled by its section's type string,
 * which AppPageFragment also compares with "HOME" to pick its adapter.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SectionPagerAdapter extends FragmentPagerAdapter {
	ArrayList<Section> sections;
	ArrayList<FeaturedApp> featuredApps;

	public SectionPagerAdapter(ArrayList<Section> sections, FragmentManager fm,ArrayList<FeaturedApp> featuredApps) {
		super(fm);
		this.sections = sections;
		this.featuredApps = featuredApps;
	}

	/**
	 * Tab i gets banner i % featuredApps.size(); with three banners, tab 4 gets banner 1. An empty
	 * banner list makes the modulo throw ArithmeticException.
	 */
	@Override
	public Fragment getItem(int i) {
		// Both lists go through AppUtils.prepareApps each time a page is created, before any item
		// is handed to the fragment.
		new AppUtils().prepareApps(featuredApps);
		new AppUtils().prepareApps(sections.get(i).getItems());
		// With fewer banners than tabs, the banners repeat in turn.
		return new AppPageFragment(
				sections.get(i).getItems(), featuredApps.get(i % featuredApps.size()), sections.get(i).getType());
	}

	@Override
	public int getCount() {
		// Show all the sections
		return sections.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Section section = sections.get(position);
		return section.getType();
	}
}
