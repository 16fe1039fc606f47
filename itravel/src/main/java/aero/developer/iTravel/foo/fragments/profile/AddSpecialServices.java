/*
 * A screen for choosing one special-service request (wheelchair, vision, hearing or meal) for the
 * main traveler or for one companion, and for writing that choice back into the shared
 * UserProfile. onCreate reads the service's string resource id and the companion flag from the
 * arguments. onCreateView then loads the matching TravelerInfo, fills the spinner with the option
 * array tied to that id and preselects the stored value. Picking an item or pressing the Clear
 * header button both go through SaveItem. SaveItem updates the TravelerSSR field, stores the
 * traveler in the profile and leaves the screen.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TravelerSSR;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class AddSpecialServices extends BaseFragment
{
	
	/**
	 * The traveler being edited: either the profile's own TravelerInfo or one element of the
	 * companion list, chosen in onCreateView from IsCompanion.
	 */
	private TravelerInfo travelinfo;
	private Context context;
	private Spinner Item;
	private Bundle args;
	/**
	 * A string resource id that chooses the SSR field, the option array and the header text; it is
	 * also shown directly as the section title.
	 */
	private int ServiceOption;
	/**
	 * Read only when IsCompanion is true; SaveItem replaces the companion list element at this
	 * position.
	 */
	private int CompanionIndex;
	private String[] Options;
	private boolean IsCompanion = false;
	private TravelerSSR travelerssr;
	/**
	 * Stays false until the first onItemSelected callback, which comes from the spinner's own
	 * initial selection, so that selection neither saves nor closes the screen.
	 */
	private boolean isFirstOnItemSelected = false;
	public AddSpecialServices()
	{
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Kept in a field because onCreateView later reads CompanionIndex from the same bundle.
		args = getArguments();
		if (args != null)
		{
			ServiceOption = args.getInt("ServiceOption");
			IsCompanion = args.getBoolean("IsCompanion");
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (IsCompanion)
		{
			CompanionIndex = args.getInt("CompanionIndex");
			travelinfo = UserProfile.getInstance(context).getCompanionList().get(CompanionIndex);
		}
		else
		{
			travelinfo = UserProfile.getInstance(context).getTravelerInfo();
			if (travelinfo == null)
			{
				travelinfo = new TravelerInfo();
			}
		}
		travelerssr = travelinfo.getTravelPreferences().getTravelerSSR();
		
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		View Layout = inflater.cloneInContext(context).inflate(R.layout.addspecialservice, container, false);
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PressBack(AddSpecialServices.this, context);
			}
		});
		Button SaveItem = (Button) Layout.findViewById(R.id.header_rightAction);
		SaveItem.setVisibility(View.VISIBLE);
		SaveItem.setText(getString(R.string.Clear));
		
		Item = (Spinner) Layout.findViewById(R.id.SpinnerItem);
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		TextView SpecialServiceTitle = (TextView) Layout.findViewById(R.id.SpecialServiceTitle);
		
		Resources res = getResources();
		
		// ServiceOption is itself a string resource id, so it resolves straight to the title text.
		SpecialServiceTitle.setText(getString(ServiceOption));
		
		Item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{
				
			}
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// The first callback comes from the initial selection, not from the user
				if (isFirstOnItemSelected)
					SaveItem(Item.getSelectedItem().toString());
				else
				{
					isFirstOnItemSelected = true;
				}
				
			}
		});
		
		// Each case pairs an option array with a header string; the same four ids are matched
		// again below and in SaveItem, so a new service needs all three switches extended.
		switch (ServiceOption)
		{
			case R.string.WheelChair:
				Options = res.getStringArray(R.array.WheelChairItems);
				header_title.setText(getString(R.string.WheelChairRequest));
				break;
			case R.string.Blind_BadVision:
				Options = res.getStringArray(R.array.BlindItems);
				header_title.setText(getString(R.string.BlindRequest));
				break;
			case R.string.Deaf_HardOfHearing:
				Options = res.getStringArray(R.array.DeaefItems);
				header_title.setText(getString(R.string.DeafRequest));
				break;
			case R.string.SpecialMeals:
				Options = res.getStringArray(R.array.SpecialMealsItems);
				header_title.setText(getString(R.string.SpecialMealRequest));
				break;
			default:
				break;
		}
		SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, Options);
		Item.setAdapter(adapter);
		// Restores the saved choice only when the field is non-null; SearchArray gives its
		// position in Options by exact string match.
		switch (ServiceOption)
		{
			case R.string.WheelChair:
				if (travelerssr.getWheelChair() != null)
					Item.setSelection(SearchArray(Options, travelerssr.getWheelChair()));
				break;
			case R.string.Blind_BadVision:
				if (travelerssr.getBlind() != null)
					Item.setSelection(SearchArray(Options, travelerssr.getBlind()));
				break;
			case R.string.Deaf_HardOfHearing:
				if (travelerssr.getDeaf() != null)
					Item.setSelection(SearchArray(Options, travelerssr.getDeaf()));
				break;
			case R.string.SpecialMeals:
				if (travelerssr.getSpecialMeals() != null)
					Item.setSelection(SearchArray(Options, travelerssr.getSpecialMeals()));
				break;
			default:
				break;
		}
		
		// Clear passes an empty string, which SaveItem turns into null, removing the request for
		// this service.
		SaveItem.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SaveItem("");
			}
		});
		
		return Layout;
	}
	
	/**
	 * Blank or whitespace-only input becomes null (for example "  " gives null), so a cleared
	 * request is stored as absent rather than as an empty string.
	 */
	private void SaveItem(String Value)
	{
		
		if (Value.trim().length() == 0)
		{
			Value = null;
		}
		switch (ServiceOption)
		{
			case R.string.WheelChair:
				travelerssr.setWheelChair(Value);
				break;
			case R.string.Blind_BadVision:
				travelerssr.setBlind(Value);
				break;
			case R.string.Deaf_HardOfHearing:
				travelerssr.setDeaf(Value);
				break;
			case R.string.SpecialMeals:
				travelerssr.setSpecialMeals(Value);
				break;
			default:
				break;
		}
		
		// The SSR object is set back on the traveler's preferences before the traveler is written
		// into the profile.
		travelinfo.getTravelPreferences().setTravelerSSR(travelerssr);
		if (!IsCompanion)
		{
			UserProfile.getInstance(context).setTravelerInfo(travelinfo);
		}
		else
		{
			// Removing and re-inserting at the same index keeps the list order; a companion at
			// position 1 of 3 stays at position 1.
			List<TravelerInfo> updatedlist = UserProfile.getInstance(context).getCompanionList();
			updatedlist.remove(CompanionIndex);
			updatedlist.add(CompanionIndex, travelinfo);
			UserProfile.getInstance(context).setCompanionList(updatedlist);
		}
		// Every save, including one triggered by a spinner selection, closes this screen.
		PressBack(this, context);
	}
	
	/**
	 * Linear scan returning the first case-sensitive exact match; it returns -1 when no element
	 * matches or the array is empty.
	 */
	public int SearchArray(String[] options, String value)
	{
		int index = -1;
		for (int i = 0; i < options.length; i++)
		{
			String option = new String(options[i]);
			if (option.equals(value))
			{
				index = i;
				break;
			}
		}
		return index;
	}
}
