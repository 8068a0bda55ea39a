/*
 * Builds the rows of one promoted-apps category list, reusing HomeAdapter's fields and its
 * featured-app view for the first row. Every other row is inflated fresh and filled with the app's
 * title, download count and icon. A tap on the row or its button opens the app.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * List adapter for a server category other than HOME. Position 0 is the featured app drawn as
 * HomeAdapter draws it; every other position shows one app.
 */
public class CategoryAdapter extends HomeAdapter
{

	public CategoryAdapter(Context context, ArrayList<FeaturedApp> apps)
	{
		super(context, apps);
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (position == 0)
			return super.getView(position, convertView, parent);

		// convertView is not reused for these rows, so each call inflates a new view.
		View view = inflater.inflate(R.layout.apps_list_item, parent, false);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rel_app1);
		ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
		TextView name = (TextView) view.findViewById(R.id.app_name);
		TextView downloads = (TextView) view.findViewById(R.id.app_downloads);
		Button download = (Button) view.findViewById(R.id.dnld_icon);
		name.setText(apps.get(position).getTitle());
		downloads.setText(apps.get(position).getDownloads());
		showOpenIfInstalled(apps.get(position).getPackageName(), download);
		Picasso.with(context).load(apps.get(position).getIconUrl()).into(icon);
		// The listener reads apps.get(position) at click time, so it uses whatever entry sits at
		// that index when tapped, and the package name is trimmed before openApp gets it.
		View.OnClickListener open = new View.OnClickListener()
		{

			public void onClick(View v)
			{
				openApp(apps.get(position).getPackageName().trim());
			}
		};
		layout.setOnClickListener(open);
		download.setOnClickListener(open);
		return view;
	}

}
