/*
 * Binds an array of share targets to rows built from the given layout. The array is stored
 * untyped, and getItem casts each element back to ResolveInfo. getView reuses a passed row or
 * inflates a new one, then fills the text and icon views through the package manager.
 */
package aero.developer.iTravel.foo.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid of share targets. Each item is a ResolveInfo; its row (the layout given, whose views are
 * android:id/icon and android:id/text1) shows the app's icon and label.
 */
public class ShareIntentListAdapter extends ArrayAdapter<Object> {

	private Activity act;
	private int mViewResourceId;
	private Object[] items;

	public ShareIntentListAdapter(Activity act, int viewResourceId, Object[] items) {
		super(act, viewResourceId, items);
		this.act = act;
		this.mViewResourceId = viewResourceId;
		this.items = items;
	}

	@Override
	public ResolveInfo getItem(int position) {
		// There is no type check, so any element that is not a ResolveInfo throws
		// ClassCastException when its row is drawn.
		return (ResolveInfo) items[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = act.getLayoutInflater();
			convertView = inflater.inflate(mViewResourceId, parent, false);
		}
		PackageManager pm = act.getPackageManager();
		ResolveInfo info = getItem(position);
		TextView label = (TextView) convertView.findViewById(android.R.id.text1);
		ImageView icon = (ImageView) convertView.findViewById(android.R.id.icon);
		// Label and icon are read from the target's application, not from the resolved activity,
		// so two targets of one app show the same label and icon.
		label.setText(info.activityInfo.applicationInfo.loadLabel(pm).toString());
		icon.setImageDrawable(info.activityInfo.applicationInfo.loadIcon(pm));
		return convertView;
	}
}
