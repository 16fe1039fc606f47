/*
 * A fragment that adds a new company entry (AppGST) to the user profile's company list or edits an
 * existing one. onCreate reads an optional "index" argument. onCreateView copies the profile's
 * list into the fragment, chooses either the entry at that index or a new entry, inflates a themed
 * form and wires the header buttons. init then sets up country autocompletion and, when editing,
 * pre-fills the form. Save runs Validate, copies the field values into the entry, replaces or
 * appends it in the local list, writes the whole list back through UserProfile.setAppGSTs and
 * navigates back.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CountryArrayAdapter;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.AppGST;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddCompany extends BaseFragment{

	private Context context;
		
	private List<AppGST> companies = new ArrayList<AppGST>();
	/**
	 * -1 means a new entry is being added; any other value is the position in the profile's list
	 * of the entry being edited, and Save uses it to replace that position.
	 */
	private int index = -1;
	private EditText companyName = null, companyEmail=null, companyBNR=null,companyAddress=null,companyCity=null,companyState=null;
	private CountryArrayAdapter adapter;
	/**
	 * Holds the Country picked from the suggestions or loaded from the edited entry. Validate
	 * requires it to be non-null and to match the typed text, and Save stores this object rather
	 * than the text.
	 */
	private Country country;
	private List<Country> countries;
	private AutoCompleteTextView companyCountry = null;
	private AppGST company;
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		
		Bundle b = getArguments();
		// The argument is optional; without it index stays -1 and the form adds a new entry.
		if(b != null && b.containsKey("index")) {
			index = b.getInt("index", -1);
		}
		super.onCreate(savedInstanceState);
	
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		try {
			// An activity that does not implement ActiveViewInterface throws ClassCastException
			// here; it is caught and ignored, so only the active-view marking is skipped.
			ActiveViewInterface avi = (ActiveViewInterface)this.getActivity();
			if (avi != null)
				avi.setActiveView(3);
		}catch(ClassCastException cce) {};
		
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		
		// The entries are copied into the fragment's own list. Edits reach the profile only when
		// Save writes the whole list back.
		if(UserProfile.getInstance(context).getAppGSTs() != null) {
			companies.clear();
			companies.addAll(UserProfile.getInstance(context).getAppGSTs());
		}
		
		int TitleRes=R.string.Profile_AddNewGST;
		
		// Edit mode needs both a non-empty list and a non-negative index; otherwise a fresh AppGST
		// is created and the "add" title is kept.
		if(companies.size() > 0 && index > -1) {
			company = companies.get(index);
			TitleRes = R.string.Profile_updateGST; 
		}else {
			company = new AppGST();
		}
		
		//Get the cloned Context for the Inflater
		LayoutInflater localInflater = inflater.cloneInContext(context);
		
		View Layout = localInflater.inflate(R.layout.add_company_fragment, container, false);
		
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(TitleRes);
		
		Button action = (Button) Layout.findViewById(R.id.header_rightAction);
		action.setVisibility(View.VISIBLE);
		action.setText(R.string.Save);
		action.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Save();
			}
		});
		
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	
		companyName = (EditText) Layout.findViewById(R.id.companyName);
		companyEmail = (EditText) Layout.findViewById(R.id.companyEmail);
		companyBNR = (EditText) Layout.findViewById(R.id.companyBNR);
		companyAddress = (EditText) Layout.findViewById(R.id.companyAddress);
		companyCity = (EditText) Layout.findViewById(R.id.companyCity);
		companyState = (EditText) Layout.findViewById(R.id.companyState);
		
		companyCountry = (AutoCompleteTextView) Layout.findViewById(R.id.companyCountry);
		
		// Must run after the lookups above, because init fills these fields and attaches the
		// adapter to companyCountry.
		init();
		
		return Layout;
	
		
	}

	private void init() {
		
		countries = AppConfig.getInstance(context).getCountries();

		// The adapter supplies filtered suggestions while the user types and the flag bitmaps
		// drawn beside the field.
		adapter = new CountryArrayAdapter(context, R.layout.country_listitem, countries);

		companyCountry.setAdapter(adapter);
		companyCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the position in the adapter's current (filtered) list. Replacing the
				// typed text with the country's exact name keeps it consistent with the
				// equalsIgnoreCase check in Validate.
				country = adapter.getItem(arg2);
				companyCountry.setText(country.getName());
				Bitmap bitmap = adapter.getCountryImage(country);
				if (bitmap != null) {
					boolean isTablet = Functions
							.isTablet(getActivity().getApplicationContext());
					boolean isSmall = Functions.isSmallScreen_DP(getActivity()
							.getApplicationContext());

					// The flag is scaled to a 100px square with 20px padding. Only on a
					// small-screen device that is not a tablet is it 35px with 10px padding.
					int padding = 20;
					int w_h = 100;
					if (!isTablet && isSmall) {
						w_h = 35;
						padding = 10;
					}

					Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w_h, w_h,
							false);

					companyCountry.setCompoundDrawablePadding(padding);

					BitmapDrawable drawble = new BitmapDrawable(bitmap1);

					// The scaled flag is shown at the left of the country field at its own size.
					companyCountry.setCompoundDrawablesWithIntrinsicBounds(
							drawble, null, null, null);
				}else{
					System.out.println("compound drwable is null");
				}

			}
		});
		
		// Pre-fills the form only in edit mode, so a new entry starts blank.
		if(index != -1 && company != null)
		{
			companyName.setText(company.getName());
			companyEmail.setText(company.getEmail());
			companyBNR.setText(company.getBrn());
			companyAddress.setText(company.getAddress());
			companyCity.setText(company.getCity());
			companyState.setText(company.getState());
			country = company.getCountry();
			
			if(country!=null)
			{
			companyCountry.setText(country.getName());
			
			// Repeats the flag logic from the click listener so a loaded country shows its flag
			// without a new selection.
			Bitmap bitmap = adapter.getCountryImage(country);
			if (bitmap != null) {
				boolean isTablet = Functions
						.isTablet(getActivity().getApplicationContext());
				boolean isSmall = Functions.isSmallScreen_DP(getActivity()
						.getApplicationContext());

				int padding = 20;
				int w_h = 100;
				if (!isTablet && isSmall) {
					w_h = 35;
					padding = 10;
				}

				Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, w_h, w_h,
						false);

				companyCountry.setCompoundDrawablePadding(padding);

				BitmapDrawable drawble = new BitmapDrawable(bitmap1);

				companyCountry.setCompoundDrawablesWithIntrinsicBounds(
						drawble, null, null, null);
			}else{
				System.out.println("compound drwable is null");
			}
			}
		}
		
		
		
		
	}
	
	private void Save() {
		// Validate marks every invalid field before returning, so the entry and the list are left
		// untouched unless all checks pass.
		if(Validate()) {
			company.setName(companyName.getText().toString().trim());
			company.setEmail(companyEmail.getText().toString().trim());
			company.setBrn(companyBNR.getText().toString().trim());
			company.setAddress(companyAddress.getText().toString().trim());
			company.setCity(companyCity.getText().toString().trim());
			company.setState(companyState.getText().toString().trim());
			company.setCountry(country);
			
			
			// When editing, the entry is swapped out at the same position, so the order is kept.
			// For example, with 3 entries and index 1, the entry at 1 is removed and reinserted at
			// 1, and the size stays 3.
			if(index !=-1)
			{
				System.out.println("index to be removed:"+index);
				companies.remove(index);
				companies.add(index, company);
			}
			else
			{
				companies.add(company);
			}
			
			// The entire local list is handed over, replacing the profile's previous list.
			UserProfile.setAppGSTs(companies);
			
			// The fragment is left only after a successful save; if validation fails the user
			// stays on the form.
			PressBack(this, context);
		}
		
	}
	
	private boolean Validate() {
		// Every check below runs even after a failure, so all invalid fields are highlighted at
		// once; valid fields get the default edit-text background back.
		boolean returnval = true;
		
		if(companyName.getText().toString().trim().length() < 1) {
			returnval = false;
			companyName.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyName.setBackgroundResource(android.R.drawable.edit_text);
		}
		
		if(companyBNR.getText().toString().trim().length() < 1) {
			returnval = false;
			companyBNR.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyBNR.setBackgroundResource(android.R.drawable.edit_text);
		}

		// The email must be non-empty after trimming and must pass isValidEmailAddress; that check
		// receives the untrimmed text.
		if(companyEmail.getText().toString().trim().length() < 1 || !Functions.isValidEmailAddress(companyEmail.getText().toString())) {
			returnval = false;
			companyEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyEmail.setBackgroundResource(android.R.drawable.edit_text);
		}
		
		if(companyAddress.getText().toString().trim().length() < 1) {
			returnval = false;
			companyAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyAddress.setBackgroundResource(android.R.drawable.edit_text);
		}
		
		if(companyCity.getText().toString().trim().length() < 1) {
			returnval = false;
			companyCity.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyCity.setBackgroundResource(android.R.drawable.edit_text);
		}
		
		if(companyState.getText().toString().trim().length() < 1) {
			returnval = false;
			companyState.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
		}else {
			companyState.setBackgroundResource(android.R.drawable.edit_text);
		}
	
		// Country text alone is not enough; a Country object must also have been picked or loaded,
		// and the text must still name it.
		if (companyCountry.getText().toString().trim().length() < 1
				|| country == null || !companyCountry.getText().toString().trim().equalsIgnoreCase(country.getName())) {
			returnval = false;
			companyCountry.setBackgroundResource(R.drawable.invalid_input);
		} else {
			companyCountry.setBackgroundResource(android.R.drawable.edit_text);
		}
		
		// The combined check runs only when every field check has passed. It joins trimmed name,
		// address, city, state, country text and BRN with no separators (the email is left out);
		// if that fails, an error dialog is shown.
		if (returnval){
        	String companyDetail = companyName.getText().toString().trim()+companyAddress.getText().toString().trim()+companyCity.getText().toString().trim()+companyState.getText().toString().trim()+companyCountry.getText().toString().trim()+companyBNR.getText().toString().trim();
        	returnval = Functions.isValidCompany(companyDetail);
        	if (!returnval)
        		Functions.ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_error, getResources().getString(R.string.invalid_address_save), null, getActivity());
		}
		
		
		return returnval;
	}

	@Override
	public void onDestroy() {
		// Drops the view references when the fragment is destroyed.
		companyName = null;
		companyEmail = null;
		companyBNR = null;
		companyAddress = null;
		companyCity = null;
		companyState = null;
		companyCountry = null;
		super.onDestroy();
		
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(getArguments());
	}


}
