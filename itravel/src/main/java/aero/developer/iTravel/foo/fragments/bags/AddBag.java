/*
 * Lets the user build a BagProfile with two clicks on one list. The first click keeps the chosen
 * bag type and swaps the list's adapter to the colour pictures; the second click calls saveBag.
 * saveBag reads the traveller info through UserProfile, puts the bag into its travel preferences
 * and hands the info back before calling PressBack. The bagType field is the only state carried
 * from one click to the next.
 */
package aero.developer.iTravel.foo.fragments.bags;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.AssetsImageAdapter;
import aero.developer.iTravel.foo.objects.BagProfile;
import aero.developer.iTravel.foo.objects.TravelPreferences;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a bag profile, or with "EditMode" replaces the one at "BagIndex". The user first picks a
 * bag type from the assets folder "Bags", then a colour from "Colors"; each is stored as the file
 * name without its extension, which is how BagsAdapter finds the pictures again.
 */
public class AddBag extends BaseFragment {

	/**
	 * The themed wrapper is built in onCreateView. The back button and saveBag both use it, so
	 * neither may run before the view exists.
	 */
	private Context context;
	/**
	 * -1 means no index was given. saveBag then appends, even in edit mode.
	 */
	private int bagIndex = -1;
	private boolean editMode = false;
	/**
	 * This is null until the first click, and being set is what turns the next click into the
	 * colour step.
	 */
	private String bagType = null;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With no arguments the defaults stay, which means add mode with no index.
		Bundle args = getArguments();
		if (args != null) {
			editMode = args.getBoolean("EditMode");
			bagIndex = args.getInt("BagIndex", -1);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		// Cloning the inflater with the themed context makes the layout's views take AppTheme.
		View Layout = inflater.cloneInContext(context).inflate(R.layout.bags_list, container, false);

		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PressBack(AddBag.this, context);
			}
		});
		// The right header action and the AddPassPortView are hidden, so only the back button and
		// the list remain.
		Layout.findViewById(R.id.header_rightAction).setVisibility(View.INVISIBLE);
		Layout.findViewById(R.id.AddPassPortView).setVisibility(View.GONE);
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.Bags));

		list = (ListView) Layout.findViewById(R.id.listView1);
		list.setAdapter(new AssetsImageAdapter(getActivity(), "Bags"));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = (String) parent.getItemAtPosition(position);
				// This strips the extension, so "Trolley.jpg" becomes "Trolley". A name with no
				// dot is kept whole, and so is one whose only dot is at index 0, such as ".png".
				name = name.substring(0, name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length());
				if (bagType == null) {
					bagType = name;
					list.setAdapter(new AssetsImageAdapter(getActivity(), "Colors"));
				} else {
					saveBag(bagType, name);
				}
			}
		});
		return Layout;
	}

	private void saveBag(String type, String color) {
		TravelerInfo travelerInfo = UserProfile.getInstance(context).getTravelerInfo();
		TravelPreferences travelPref = travelerInfo.getTravelPreferences();
		List<BagProfile> bags = travelPref.getBagProfile();
		// A null list is replaced by a new one, which reaches the preferences through
		// setBagProfile below.
		if (bags == null)
			bags = new ArrayList<BagProfile>();

		BagProfile bag = new BagProfile(type, color);
		// Edit mode replaces a bag only when the index is inside the list. Otherwise the bag is
		// appended: with index 3 and a two-bag list, it becomes the third bag.
		if (editMode && bagIndex >= 0 && bagIndex < bags.size())
			bags.set(bagIndex, bag);
		else
			bags.add(bag);

		// The changed preferences are written back up the chain, into travelerInfo and then into
		// UserProfile.
		travelPref.setBagProfile(bags);
		travelerInfo.setTravelPreferences(travelPref);
		UserProfile.getInstance(context).setTravelerInfo(travelerInfo);
		PressBack(this, context);
	}
}
