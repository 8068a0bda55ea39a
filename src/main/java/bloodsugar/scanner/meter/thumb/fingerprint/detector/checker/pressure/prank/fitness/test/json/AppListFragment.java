/*
 * Shows one tab of promoted apps. It reads the JSON asset named in its arguments, turns each entry
 * of the "tools" array into an AppInfo, and hands the list to AppGridAdapter with the header app
 * placed first. The two-argument constructor stores the file name and header app in the arguments
 * Bundle and onCreateView reads them back, so a recreated fragment rebuilds the same list.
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

public class AppListFragment extends Fragment{
    View rootView;
    String fileName;
    RelativeLayout layout;
    ListView appList;
    String json;
    ArrayList<AppInfo> apps;
    ArrayList<AppInfo> allApps;
    ImageView icon;
    Button downloadButton;
    AppInfo headerApp;
    AppGridAdapter adapter;

    /**
     * The framework uses this constructor when it recreates the fragment, with the arguments that
     * the other one set.
     */
    public AppListFragment() {
    }
    public AppListFragment(String fileName, AppInfo headerApp) {
        Bundle args = new Bundle();
        args.putString("fileName", fileName);
        args.putSerializable("headerApp", headerApp);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.fileName = getArguments().getString("fileName");
        this.headerApp = (AppInfo) getArguments().getSerializable("headerApp");
         rootView = inflater.inflate(
                R.layout.fragment_tab1, container, false);
        appList = (ListView) rootView.findViewById(R.id.app_list);
        allApps = new ArrayList<>();
        layout = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
        icon = (ImageView) rootView.findViewById(R.id.app1);
        downloadButton=(Button)rootView.findViewById(R.id.btn_download);
        appList.setFocusable(false);
        json = AssetReader.readAsset(getActivity(),fileName);
        apps = new ArrayList<>();
        // Every key is read with getString, which throws when the key is missing; one bad entry
        // ends the loop and keeps only the entries parsed before it.
        try{
            JSONObject jso = new JSONObject(json);
            JSONArray jsonArray = jso.getJSONArray("tools");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObj = jsonArray.getJSONObject(i);
                AppInfo app = new AppInfo();
                app.setAppName(jObj.getString("app_name"));
                app.setCategory(jObj.getString("category"));
                app.setDownloads(jObj.getString("app_downloads"));
                app.setPackageName(jObj.getString("app_package"));
                app.setRating(jObj.getString("app_rating"));
                app.setIcon(jObj.getString("app_icon"));
                apps.add(app);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        // The header app must sit at index 0 because AppGridAdapter draws position 0 as the
        // featured entry and groups the rest in threes from position 1.
        allApps.add(0,headerApp);
        allApps.addAll(this.apps);
        adapter = new AppGridAdapter(getActivity(),allApps);
        appList.setAdapter(adapter);
        return rootView;
    }
}
