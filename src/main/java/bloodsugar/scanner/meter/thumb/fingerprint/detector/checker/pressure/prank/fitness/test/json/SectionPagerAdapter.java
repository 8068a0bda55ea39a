package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.t;
import android.support.v4.app.w;

import java.util.ArrayList;

public class SectionPagerAdapter extends w {
	ArrayList<Section> sections;
	ArrayList<FeaturedApp> featuredApps;

	public SectionPagerAdapter(ArrayList<Section> sections, t fm,ArrayList<FeaturedApp> featuredApps) {
		super(fm);
		this.sections = sections;
		this.featuredApps = featuredApps;
	}

	@Override
	public Fragment a(int i) {
		new AppUtils().prepareApps(featuredApps);
		new AppUtils().prepareApps(sections.get(i).getItems());
		return new AppPageFragment(
				sections.get(i).getItems(), featuredApps.get(i), sections.get(i).getType());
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
