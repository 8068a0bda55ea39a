/*
 * Shows one section's apps in a list, with a banner app first. The two-argument constructor packs
 * the section's list, the banner and the section type into the argument Bundle. onCreateView reads
 * them back each time it builds the view, so a fragment rebuilt through the no-argument
 * constructor shows the same data. The type picks the adapter: "HOME" gets HomeAdapter, and any
 * other value gets CategoryAdapter.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;

import java.util.ArrayList;

/**
 * A fragment listing a featured app followed by the apps of one section.
 */
public class AppPageFragment extends Fragment {
	ListView appList;
	CategoryAdapter listAdapter;
	HomeAdapter homeAdapter;
	ImageView app1Icon;
	RelativeLayout app1Layout;
	Button downloadButton;
	ArrayList<FeaturedApp> items;
	View rootView;
	ArrayList<FeaturedApp> featuredApps;
	FeaturedApp featuredApp;
	String category;

	/**
	 * The framework uses this constructor when it recreates the fragment, with the arguments that
	 * the other one set.
	 */
	public AppPageFragment() {
	}

	public AppPageFragment(ArrayList<FeaturedApp> featuredApps,FeaturedApp featuredApp
			,String category) {
		super();
		Bundle args = new Bundle();
		args.putSerializable("featuredApps", featuredApps);
		args.putSerializable("featuredApp", featuredApp);
		args.putString("category", category);
		setArguments(args);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The unchecked cast holds only because the constructor stored an ArrayList of FeaturedApp
		// under this key.
		this.featuredApps = (ArrayList<FeaturedApp>) getArguments().getSerializable("featuredApps");
		this.featuredApp = (FeaturedApp) getArguments().getSerializable("featuredApp");
		this.category = getArguments().getString("category");
		rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
		appList = (ListView) rootView.findViewById(R.id.app_list);
		this.items = new ArrayList<FeaturedApp>();
		app1Layout = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
		app1Icon = (ImageView) rootView.findViewById(R.id.app1);
		downloadButton = (Button) rootView.findViewById(R.id.btn_download);
		appList.setFocusable(false);
        items.clear();
        // HomeAdapter draws position 0 as the featured card, so the banner must come first.
        items.add(0,featuredApp);
		items.addAll(featuredApps);
		// The comparison is case-sensitive, and it throws if no category string was stored.
		if (category.equals("HOME")) {
			homeAdapter = new HomeAdapter(getActivity(), items);
			appList.setAdapter(homeAdapter);
		} else {
			listAdapter = new CategoryAdapter(getActivity(), items);
			appList.setAdapter(listAdapter);
		}

		return rootView;
	}

}
