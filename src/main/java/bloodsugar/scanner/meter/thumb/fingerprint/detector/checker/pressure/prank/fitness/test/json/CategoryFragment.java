/*
 * Lists the apps of one category, read from a bundled JSON asset, with a banner app first. The
 * constructor stores the asset name and the banner in the argument Bundle. onCreateView reads them
 * back, loads the asset through AssetReader and turns each entry of its "tools" array into an
 * AppInfo. It then hands the banner plus the parsed apps to AppListAdapter.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment listing the apps of one category, read from a JSON asset.
 */
public class CategoryFragment extends Fragment {

	ListView appList;
	AppListAdapter adapter;
	ImageView app1Icon;
	RelativeLayout app1Layout;
	Button downloadButton;
	ArrayList<AppInfo> items;
	String jsonText;
	View rootView;
	ArrayList<AppInfo> parsedApps;
	AppInfo featuredApp;
	
	String fileName;

	/**
	 * The framework uses this constructor when it recreates the fragment, with the arguments that
	 * the other one set.
	 */
	public CategoryFragment() {
	}

	public CategoryFragment(String fileName, AppInfo featuredApp) {
		super();
		Bundle args = new Bundle();
		args.putString("fileName", fileName);
		args.putSerializable("featuredApp", featuredApp);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.fileName = getArguments().getString("fileName");
		this.featuredApp = (AppInfo) getArguments().getSerializable("featuredApp");
		rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
		appList = (ListView) rootView.findViewById(R.id.app_list);
		this.items = new ArrayList<AppInfo>();
		app1Layout = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
		app1Icon = (ImageView) rootView.findViewById(R.id.app1);
		downloadButton = (Button) rootView.findViewById(R.id.btn_download);
		appList.setFocusable(false);

		jsonText = AssetReader.readAsset(getActivity(),
				fileName);
		parsedApps = new ArrayList<AppInfo>();
		JSONArray jArray;
		try {
			// Every file is read from the "tools" key, whatever its name. Each entry needs all six
			// string keys; a missing one throws JSONException, which is only printed and ends the
			// loop. For example, a bad third entry leaves just the first two apps.
			jArray = new JSONObject(jsonText).getJSONArray("tools");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);
				AppInfo appInfo = new AppInfo();

				appInfo.setAppName(jObject.getString("app_name"));
				appInfo.setCategory(jObject.getString("category"));
				appInfo.setDownloads(jObject.getString("app_downloads"));
				appInfo.setPackageName(jObject.getString("app_package"));
				appInfo.setRating(jObject.getString("app_rating"));
				appInfo.setIcon(jObject.getString("app_icon"));

				parsedApps.add(appInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// AppListAdapter draws index 0 as the featured card, so the banner must be inserted before
		// the parsed apps.
		items.add(0, featuredApp);
		items.addAll(parsedApps);
		adapter = new AppListAdapter(getActivity(), items);
		appList.setAdapter(adapter);

		return rootView;
	}

}
