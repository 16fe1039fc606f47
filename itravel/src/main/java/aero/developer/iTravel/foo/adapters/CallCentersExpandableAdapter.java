package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.CallCenter;
import aero.developer.iTravel.foo.objects.ContactDetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Expandable list of call centers. Each group is one CallCenter and its children are that center's
 * ContactDetails. A tap on a child dials that contact.
 */
public class CallCentersExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener
{

	private List<CallCenter> Items;
	private static int groupsGaps = 20;
	private static int FirstGroupGaps = 5;

	private Context context;
	private LayoutInflater inflater;
	private String Localetoget;

	// Constructor
	public CallCentersExpandableAdapter(Context _context,
			List<CallCenter> callCenters) {
		context = _context;
		inflater = LayoutInflater.from(context);
		Items = callCenters;

		// The device language code selects which entry of the titles and descriptions maps is
		// shown. It is read once here, so a locale change while the adapter exists is not picked
		// up.
		Localetoget = Locale.getDefault().getLanguage();
		// A Malay locale ("ms") is looked up under the key "BM" instead.
		if (Localetoget.equalsIgnoreCase("ms")) {
			Localetoget = "BM";
		}

	}

	/***
	 * This function is called to get the child of the expandableListView based
	 * on the groupPosition "Tag for the group" and the Child position "Tag for
	 * the child in the group"
	 */
	@Override
	public Object getChild(int GroupPosition, int ChildPosition) {
		return Items.get(GroupPosition).getContactDetails().get(ChildPosition);
	}

	@Override
	public long getChildId(int GroupPosition, int ChildPosition) {
		return ChildPosition;
	}

	/**
	 * This function is called to get the child view of the expandable list it
	 * used a layout named "group_item"
	 */
	@Override
	public View getChildView(int GroupPosition, int ChildPosition,
			boolean lastchild, View convertView, ViewGroup viewGroup) {

			
		if(convertView==null)
		{
			// Otherwise the recycled view is reused as-is, so every field below is set again on
			// each call.
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item, null);
		}
		
          
		// Setting up the title text view in the expandable list
		TextView titletext = (TextView) convertView.findViewById(R.id.titletext);
		// The title is disabled and has no listener of its own, so a row tap goes through
		// onChildClick.
		titletext.setEnabled(false);
		titletext.setOnClickListener(null);
		ContactDetails detailitem = Items.get(GroupPosition).getContactDetails().get(ChildPosition);

		// set the Title of the child
		titletext.setText(detailitem.getDescriptions().get(Localetoget.toUpperCase()));

		// Setting up the text that will hold the number itself
		TextView Itemtext = (TextView) convertView.findViewById(R.id.Itemtext);

		Itemtext.setText(detailitem.getContact());

		return convertView;
	}

	/**
	 * This function is called to Get number of childs "Items" in the
	 * expandable list
	 */
	@Override
	public int getChildrenCount(int GroupPosition) {

		return Items.get(GroupPosition).getContactDetails().size();

	}

	/**
	 * This function is called to get the group of the expandable list "Tag for
	 * the whole group"
	 */
	@Override
	public Object getGroup(int GroupPosition) {
		return Items.get(GroupPosition);
	}

	/**
	 * This function is called to get number of Groups in the expandableList
	 */
	@Override
	public int getGroupCount() {
		return Items.size();
	}

	@Override
	public long getGroupId(int GroupPosition) {
		// Group ids alternate between two fixed values by position parity. Since hasStableIds is
		// false, the list does not use them to track groups.
		return (GroupPosition % 2 != 0) ? 2131427723L
				: 2131427438L;
	}

	/**
	 * This function is called to get the group view it uses a group layout that
	 * has a textview in it
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View group = convertView;
		// A recycled view is kept only if its root id is R.id.group. Anything else is replaced by
		// a fresh inflate.
		if (group == null || group.getId() != R.id.group) {
			group = inflater.inflate(R.layout.group, null);
		}

		Resources r = context.getResources();
		int px;
		// The first group gets a 5 dp top gap and all others 20 dp, converted to pixels. For
		// example, 20 dp at density 2.0 is 40 px.
		if (groupPosition == 0) {
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					FirstGroupGaps, r.getDisplayMetrics());
			group.setPadding(0, px, 0, 0);
		}
		else {
			px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					groupsGaps, r.getDisplayMetrics());
			group.setPadding(0, px, 0, 0);
		}

		TextView group_title = (TextView) group.findViewById(R.id.group_title);
		// Group titles use the language code as it is, not upper-cased like the child
		// descriptions.
		group_title.setText(Items.get(groupPosition).getTitles().get(Localetoget));

		return group;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int GroupPosition, int ChildPosition) {
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		ContactDetails detailitem = Items.get(groupPosition).getContactDetails().get(childPosition);

		// make the onclick calls the number provided
		String url = "tel:" + detailitem.getContact();
		// ACTION_CALL places the call directly instead of opening the dialer, and needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
		context.startActivity(intent);

		// Returning false reports the click as not consumed by this listener.
		return false;
	}

}
