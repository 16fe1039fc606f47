/*
 * Shows one traveler's profile, either the main traveler or a companion chosen by index from the
 * fragment arguments, as an expandable list under a header with the traveler's name, loyalty
 * number, miles, user type and gender icon. onCreateView resolves the TravelerInfo, builds the
 * header and calls FillListItem, which turns each of the traveler's lists into a ProfileSection
 * for ExpandableProfileDetailAdapter. Tapping a group header or an item opens an editor:
 * BuildDialog edits addresses, phones, emails and loyalty programs in place, while passports,
 * emergency contacts, companions and special services open other fragments. After any change the
 * traveler is written back to UserProfile and the booking session, and FillListItem rebuilds the
 * sections before the adapter is notified.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ExpandableProfileDetailAdapter;
import aero.developer.iTravel.foo.adapters.FFPrograms_SpinnerAdapter;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.interfaces.ActiveViewInterface;
import aero.developer.iTravel.foo.interfaces.ProfileDetailCallbacks;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.EmergencyContact;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.ProfileSection;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserAddress;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class MainProfileDetail extends BaseFragment implements
		ProfileDetailCallbacks {
	
	/**
	 * Arguments bundle shared with the child fragments opened from here; the emergency contact and
	 * special services editors write their flags into this same instance.
	 */
	private Bundle args;
	private View Layout,Layout1;
	private Context context;
	/**
	 * True when the screen shows a companion from UserProfile's companion list instead of the main
	 * traveler; it decides where saved changes are written back.
	 */
	private boolean IsCompanion=false;
	/**
	 * Position in UserProfile's companion list; only read when IsCompanion is true, both to load
	 * the traveler and to replace it after an edit.
	 */
	private int CompanionIndex;
	private int FragmentHolder;
	/**
	 * Backing list of the adapter; FillListItem clears and refills it, so the adapter only sees
	 * the new sections after notifyDataSetChanged.
	 */
	private ArrayList<ProfileSection> Profile_Sections=new ArrayList<ProfileSection>();
	private ExpandableProfileDetailAdapter pageadapter;
	private ExpandableListView mExpandableList;
	/**
	 * Traveler being shown; the dialogs edit its lists and then store it back into UserProfile.
	 */
	private TravelerInfo travelinfo;
	/**
	 * The five lists below are the working copies of the traveler's lists that FillListItem loads;
	 * dialog positions index into them, and each change is handed back to travelinfo as a new
	 * ArrayList.
	 */
	private List<Email> EmailInfoList;
	private List<UserAddress> addressInfoList;
	private List<PhoneNumber> PhoneInfoList;
	private List<TravelDocument> TravelDocumentList;
	private List<EmergencyContact> EmergencyContactInfoList;
	private List<LoyaltyProgram> loyalitPrograms;
	/**
	 * Header loyalty label, looked up from the header view the first time a default loyalty
	 * program is edited.
	 */
	private CTextView loyalitynumber;

	/**
	 * The most recently built dialog of this fragment.
	 */
	private Dialog dialog;

	/**
	 * Dismisses a dialog that is still showing, so it does not stay on screen after the fragment's
	 * views are gone, then drops the reference.
	 */
	@Override
	public void onDestroyView() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
		super.onDestroyView();
	}

	/**
	 * Reads the arguments once and tells a host that implements ActiveViewInterface that view 10
	 * is active.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		args = getArguments();
		if (getActivity() instanceof ActiveViewInterface) {
			ActiveViewInterface avi = (ActiveViewInterface) getActivity();
			if (avi != null)
				avi.setActiveView(10);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without arguments an empty bundle is created, so the child fragments that receive args
		// never get null.
		if (args != null) {
			this.IsCompanion = args.getBoolean("IsCompanion");
			this.FragmentHolder=args.getInt("FragmentHolder");
			System.out.println("IsCompanion  true");
		}
		else
		{
			args=new Bundle();
			System.out.println("IsCompanion  false");
		}


		// A companion is looked up by index in the companion list; the main traveler falls back to
		// an empty TravelerInfo so FillListItem has an object to read.
		if (IsCompanion) {
			this.CompanionIndex = args.getInt("CompanionIndex");
			travelinfo=UserProfile.getInstance(context).getCompanionList().get(CompanionIndex);
			
		} else {
			travelinfo=UserProfile.getInstance(context).getTravelerInfo();
			if(travelinfo==null)
			{
				travelinfo=new TravelerInfo();
			}
		}

		// Theme wrapper used both for inflating the layouts and for the dialogs built later.
		context=new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		Profile_Sections.clear();
		 LayoutInflater localInflater = inflater.cloneInContext(context);
		Layout = localInflater.inflate(R.layout.userprofiledetail_fragment, container, false);
		Layout1 = localInflater.inflate(R.layout.userprofileheader, container, false);
		
		
		TextView userTitle = (TextView) Layout1 .findViewById(R.id.userprofilelistitemtitle);
		if(travelinfo!=null && travelinfo.getNameDetails()!=null){
			userTitle.setText(travelinfo.getNameDetails().getFirstName()+" "+travelinfo.getNameDetails().getMiddleName()+" "+travelinfo.getNameDetails().getLastName());
		}
		
		CTextView loyalitynumber = (CTextView)Layout1.findViewById(R.id.loyalitynumber);
		CTextView tv_numberofmiles = (CTextView) Layout1.findViewById(R.id.numberofmiles);
		
		// The miles label is shown only when UserProfile's main traveler has a logged user with a
		// password.
		if(UserProfile.getInstance(context)!=null && UserProfile.getInstance(context).getTravelerInfo()!=null && UserProfile.getInstance(context).getTravelerInfo().getLoggedUser()!=null && UserProfile.getInstance(context).getTravelerInfo().getLoggedUser().getPassword()!=null){
			tv_numberofmiles.setVisibility(View.VISIBLE);
		}else{
			tv_numberofmiles.setVisibility(View.GONE);
		}
		
		// Loyalty text is the program title up to the first '#', then " #" and the number; for a
		// title "Gold#x" and number "123" it reads "Gold #123".
		if (travelinfo!=null && travelinfo.getEnrichNumber()!=null && travelinfo.getEnrichNumber().trim().length()>0 && travelinfo.getAllowedFFProgram()!=null && travelinfo.getAllowedFFProgram().getTitle()!=null) {
			String displayloyality=travelinfo.getAllowedFFProgram().getTitle().split("#")[0]+" #"+travelinfo.getEnrichNumber();
			// When the logged member id matches this number, the tier is appended unless it is
			// null or the text "null", and the balance is shown cast to int before the Miles
			// label.
			if(travelinfo.getLoggedUser()!=null && travelinfo.getLoggedUser().getMemberId()!=null && travelinfo.getLoggedUser().getMemberId().equalsIgnoreCase(travelinfo.getEnrichNumber())){
				String tier=travelinfo.getLoggedUser().getTier();
				displayloyality+=" "+((tier!=null && !tier.equalsIgnoreCase("null"))?travelinfo.getLoggedUser().getTier():"");
				tv_numberofmiles.setText((int)travelinfo.getLoggedUser().getBalance()+" "+getString(R.string.Miles));
				
			}
			loyalitynumber.setText(displayloyality);
			loyalitynumber.setVisibility(View.VISIBLE);
		}else{
			loyalitynumber.setVisibility(View.GONE);
		}
		
		CTextView tv_UserType = (CTextView) Layout1 .findViewById(R.id.UserType);
		// The user type number picks the translation key, for example type 2 looks up
		// "userType_2".
		int userType = Functions.getUserType(travelinfo);
		tv_UserType.setText(Functions.GetTranslation(context, "userType_"+userType));
		
		ImageView GenderImg=(ImageView) Layout1.findViewById(R.id.GenderImg);
		// Gender false shows the female icon; everything else, including a missing traveler, shows
		// the male icon.
		if(travelinfo!=null && travelinfo.getGender()==false)
		{
			GenderImg.setImageResource(R.drawable.female);
		}
		else
		{
			GenderImg.setImageResource(R.drawable.male);
		}
		
		Button back = (Button)Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PressBack(MainProfileDetail.this,context);
			}
		});
		
		Button action = (Button)Layout.findViewById(R.id.header_rightAction);
		// Opens PassengerInfo in the ProfileContent container with the same args and adds the
		// transaction to the back stack, so Back returns here.
		OnClickListener LoggedinListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_up_dialog,android.R.anim.fade_out,android.R.anim.fade_in,R.anim.slide_out_down);
				Fragment fragOne = new PassengerInfo();
				fragOne.setArguments(args);
				ft.replace(R.id.ProfileContent, fragOne);
				ft.addToBackStack(null);
				ft.commit();
			}
		};

		// Hosts implementing ActiveViewInterface get no edit action; the button stays invisible
		// with its listener removed so it cannot be tapped.
		if(getActivity() instanceof ActiveViewInterface){
			action.setVisibility(View.INVISIBLE);
			action.setOnClickListener(null);
		}else{
			action.setVisibility(View.VISIBLE);
			action.setOnClickListener(LoggedinListener);
		}
		action.setText(getString(R.string.Profile_Edit));
		
		// FillListItem must run first because it assigns mExpandableList, which the next lines
		// use.
		FillListItem();
		Layout1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The header is added before setAdapter, the order ListView needs on older platform
		// versions, and it is not selectable.
		mExpandableList.addHeaderView(Layout1,null,false);
		
		
		
		pageadapter = new ExpandableProfileDetailAdapter(context, Profile_Sections,this);
		mExpandableList.setAdapter(pageadapter);
		// Every section starts expanded.
		for(int i=0; i < Profile_Sections.size(); i++) {
			mExpandableList.expandGroup(i);
			 }
        

		mExpandableList
				.setOnGroupClickListener(new OnGroupClickListener() {
					  // Returning true consumes the click, so groups never collapse; a tap on a
					  // group header opens the editor that adds a new item of that section's type
					  // instead.
					  @Override
		        		public boolean onGroupClick(
		    					ExpandableListView parent, View v,
		    					int groupPosition, long id) {
		        			switch (Profile_Sections.get(groupPosition).getType()) {
							case 4:
								// Index -1 with edit false makes the emergency contact editor
								// start a new entry.
								open_EmergencyContactitem(-1,false);
								break;

								case 5:
									Open_passports(false, 0);
									break;

								case 6:
									Open_Companions();
									break;						
									
								case 7:
									open_SpecialServices(0, false);
									break;

								default:
									// Covers addresses (0), phones (1), emails (2) and loyalty
									// (8); edit mode false with position 0 opens an empty add
									// dialog.
									BuildDialog(Profile_Sections.get(groupPosition).getType(),false,0);
									break;
							}
		        			
		        			return true;
		        		}
					  
				});
		
        return Layout;
    }
	
	
	/**
	 * Rebuilds Profile_Sections from travelinfo in display order: addresses, phones, emails,
	 * passports, loyalty, then emergency contacts and special services when enabled. An empty list
	 * becomes a single translated hint string, so the adapter receives either model objects or one
	 * string per section. The working lists are reloaded each time, so later dialog positions
	 * match what is displayed.
	 */
	public void FillListItem() {
		Profile_Sections.clear();
		addressInfoList =travelinfo.getAddressInfoList();
		if (addressInfoList==null) {
			addressInfoList=new ArrayList<UserAddress>();
		}
		// The list view is looked up here, so this call has to come before any use of
		// mExpandableList.
		mExpandableList = (ExpandableListView) Layout
				.findViewById(R.id.expandable_list);
		
		
		ProfileSection Address=new ProfileSection();
		Address.setTitle(getString(R.string.Profile_Addresses));
		
		// With no addresses the section shows one hint line instead of items.
		if (addressInfoList.size()<1) {
			List<String> AddressInfo = new ArrayList<String>();
			AddressInfo.add(Functions.GetTranslation(context, "Profile_addresses_hint"));
			Address.setArrayChildren(AddressInfo);
		}
		else
		{
			Address.setArrayChildren(addressInfoList);
		}
		Address.setType(0);
		Profile_Sections.add(Address);
		
		PhoneInfoList=travelinfo.getPhoneNumberList();
		if (PhoneInfoList==null) {
			PhoneInfoList=new ArrayList<PhoneNumber>();
		}
		ProfileSection Phones=new ProfileSection();
		Phones.setType(1);
		Phones.setTitle(getString(R.string.Profile_Phones_Numbers));
		if (PhoneInfoList.size()<1) {
			List<String> PhoneInfo = new ArrayList<String>();
			PhoneInfo.add(Functions.GetTranslation(context, "Profile_Phones_hint"));
			Phones.setArrayChildren(PhoneInfo);
		}
		else
		{
			Phones.setArrayChildren(PhoneInfoList);
		}
		
		Profile_Sections.add(Phones);

		
		EmailInfoList=travelinfo.getEmailList();
		if (EmailInfoList==null) {
			EmailInfoList=new ArrayList<Email>();
		}
		ProfileSection Emails=new ProfileSection();
		Emails.setType(2);
		Emails.setTitle(getString(R.string.Profile_EmailAddresses));
		// This assignment is replaced by one of the two branches below.
		Emails.setArrayChildren(EmailInfoList);
		if (EmailInfoList.size()<1) {
			List<String> EmailAddressInfo = new ArrayList<String>();
			EmailAddressInfo.add(Functions.GetTranslation(context, "Profile_Emailaddresses_hint"));
			Emails.setArrayChildren(EmailAddressInfo);
		}
		else
		{
			Emails.setArrayChildren(EmailInfoList);
		}
		
		Profile_Sections.add(Emails);
		
		
		// Passports
		
		ProfileSection Passports=new ProfileSection();
		Passports.setType(5);
		Passports.setTitle(getString(R.string.Profile_Passports));
		TravelDocumentList=travelinfo.getTravelDocumentList();
		if (TravelDocumentList==null) {
			TravelDocumentList=new ArrayList<TravelDocument>();
		}
		
		if (TravelDocumentList.size()<1) {
			List<String> Passportinfo=new ArrayList<String>();
			Passportinfo.add(Functions.GetTranslation(context, "Profile_Passports_hint"));
			Passports.setArrayChildren(Passportinfo);
		}
		else
		{
			Passports.setArrayChildren(TravelDocumentList);
		}
		Profile_Sections.add(Passports);
		
		
		ProfileSection loyaltyProgs = new ProfileSection();
		loyaltyProgs.setType(8);
		loyaltyProgs.setTitle(getString(R.string.Profile_Loyalty));
		this.loyalitPrograms=travelinfo.getLoyaltyProgramList();
		if(loyalitPrograms==null)
		{
			loyalitPrograms=new ArrayList<LoyaltyProgram>();
		}
		// A local list with the same name as the field holds the hint line, so the field keeps the
		// empty program list that the dialogs index into.
		if (loyalitPrograms.size()<1)
		{
			List<String> loyalitPrograms = new ArrayList<String>();
			loyalitPrograms.add(Functions .GetTranslation(context,"Profile_Loyalty_hint"));
			loyaltyProgs.setArrayChildren(loyalitPrograms);
		}
		else
		{
			loyaltyProgs.setArrayChildren(loyalitPrograms);
		}
		
		System.out.println("Tomas ==============================");
		System.out.println(loyalitPrograms);
		System.out.println("Tomas ==============================");
		
		Profile_Sections.add(loyaltyProgs);
		
		
		EmergencyContactInfoList=travelinfo.getEmergencyContact();
		if (EmergencyContactInfoList == null) {
			EmergencyContactInfoList=new ArrayList<EmergencyContact>();
		}
		ProfileSection EmergencyContact=new ProfileSection();
		EmergencyContact.setType(4);
		EmergencyContact.setTitle(getString(R.string.Profile_EmergencyContacts));
		
		if (EmergencyContactInfoList.size()<1) {
			List<String> emerinfo = new ArrayList<String>();
			emerinfo.add(Functions.GetTranslation(context, "Profile_EmergencyContact_hint"));
			EmergencyContact.setArrayChildren(emerinfo);
		}
		else
		{
			EmergencyContact.setArrayChildren(EmergencyContactInfoList);
		}
		String appName=getString(R.string.app_name);
		// The emergency contact section is skipped when the lower-cased app name contains
		// "mhmobile".
		if(appName!=null && !appName.toLowerCase().contains("mhmobile"))
		{
			Profile_Sections.add(EmergencyContact);
		}
		

		// Special services appear only when the FlightPreference_ShowSpecialServices boolean
		// resource is true.
		Boolean ShowSpecialServices = getResources().getBoolean(R.bool.FlightPreference_ShowSpecialServices);
		if(ShowSpecialServices) {
				ProfileSection SpecialServices=new ProfileSection();
				SpecialServices.setType(7);
				SpecialServices.setTitle(getString(R.string.SpecialServices));
				ArrayList<String> Stringdata =new ArrayList<String>();
				// Each non-blank SSR value (meal, wheelchair, deaf, blind) is added as its
				// translation; with none set, one hint line is shown.
				if(travelinfo.getTravelPreferences().getTravelerSSR().getSpecialMeals()!=null && travelinfo.getTravelPreferences().getTravelerSSR().getSpecialMeals().trim().length()>0)
				{
					Stringdata.add(Functions.GetTranslation(context, travelinfo.getTravelPreferences().getTravelerSSR().getSpecialMeals()));
				}
							
				if(travelinfo.getTravelPreferences().getTravelerSSR().getWheelChair()!=null && travelinfo.getTravelPreferences().getTravelerSSR().getWheelChair().trim().length()>0)
				{
					Stringdata.add(Functions.GetTranslation(context, travelinfo.getTravelPreferences().getTravelerSSR().getWheelChair()));
				}
				
				if(travelinfo.getTravelPreferences().getTravelerSSR().getDeaf()!=null && travelinfo.getTravelPreferences().getTravelerSSR().getDeaf().trim().length()>0)
				{
					Stringdata.add(Functions.GetTranslation(context, travelinfo.getTravelPreferences().getTravelerSSR().getDeaf()));
				}
				
				if(travelinfo.getTravelPreferences().getTravelerSSR().getBlind()!=null && travelinfo.getTravelPreferences().getTravelerSSR().getBlind().trim().length()>0)
				{
					Stringdata.add(Functions.GetTranslation(context, travelinfo.getTravelPreferences().getTravelerSSR().getBlind()));
				}
				if(Stringdata.size()<1)
				{
					Stringdata.add(Functions.GetTranslation(context, "Profile_SpecialServices_hint"));
				}
				SpecialServices.setArrayChildren(Stringdata);
				Profile_Sections.add(SpecialServices);
		}
	}
	
	
	
	/**
	 * Builds the bottom-anchored add/edit dialog for section types 0, 1, 2 and 8. Every input
	 * starts hidden and each type shows only its own fields; with Editmode the fields are filled
	 * from the item at position in the matching working list. Remove and Save change that list,
	 * pass a copy to travelinfo, then write the traveler back and rebuild the list.
	 */
	public void  BuildDialog(final int type,final boolean Editmode,final int position)
	{	dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		
		String DialogTitle=getString(R.string.Profile_add_edit);
		final EditText input_title = (EditText)dialog.findViewById(R.id.input_title);
		final EditText input_text = (EditText)dialog.findViewById(R.id.input_text);
		final Spinner ItemType = (Spinner) dialog.findViewById(R.id.ItemType);
		final Button SaveBtn = (Button)dialog.findViewById(R.id.SaveBtn);
		final Button RemoveBtn = (Button)dialog.findViewById(R.id.RemoveBtn);
		RemoveBtn.setBackgroundResource(R.drawable.button_red);
		ItemType.setVisibility(View.GONE);
		input_title.setVisibility(View.GONE);
		input_text.setVisibility(View.GONE);
		RemoveBtn.setVisibility(View.GONE);
		switch (type) {
			case 0:
				DialogTitle+=" "+getString(R.string.Profile_Addresses);
				input_title.setVisibility(View.VISIBLE);
				input_text.setVisibility(View.VISIBLE);
				input_title.setInputType(InputType.TYPE_CLASS_TEXT);
				input_title.setHint(getString(R.string.input_title));
				input_text.setHint(getString(R.string.input_text_address));
				if (Editmode) {
					UserAddress item=addressInfoList.get(position);
					input_title.setText(item.getTitle());
					input_text.setText(item.getText());
				}
				break;
			case 1:
				Resources res = getResources();
				String [] options = res.getStringArray(R.array.PhoneTypes);
				SpinnerAdapter adapter = new SpinnerAdapter( context,android.R.layout.simple_spinner_item, options); 
				
				ItemType.setAdapter(adapter);
				DialogTitle+=" "+getString(R.string.Profile_Phones_Numbers);
				ItemType.setVisibility(View.VISIBLE);
				input_title.setVisibility(View.VISIBLE);
				input_title.setInputType(InputType.TYPE_CLASS_PHONE);
				input_title.setHint(getString(R.string.input_PhoneNumber));
				if (Editmode) {
					PhoneNumber item=PhoneInfoList.get(position);
					input_title.setText(item.getNumber());
					// The spinner position comes from Arrays.binarySearch of the stored phone type
					// in the PhoneTypes array.
					ItemType.setSelection(Arrays.binarySearch(options, item.getType()));
				}
				
				break;
			case 2:
				DialogTitle+=" "+getString(R.string.Profile_EmailAddresses);
				input_title.setVisibility(View.VISIBLE);
				input_title.setInputType(InputType.TYPE_CLASS_TEXT);
				input_title.setHint(getString(R.string.input_Email));
				if (Editmode) {
					input_title.setText(EmailInfoList.get(position).getEmail());
				}
				break;
			
			case 8:

				// Programs offered in the spinner come from AppConfig; the adapter is attached
				// only when that list is not null.
				final List<AllowedFFProgram> AllowedFFPrograms = AppConfig.getInstance(context).getAllowedFFPrograms();

				DialogTitle += " " + getString(R.string.Profile_Loyalty);
				input_title.setVisibility(View.VISIBLE);
				input_title.setHint(getString(R.string.EnrichNom));
				ItemType.setVisibility(View.VISIBLE);
				FFPrograms_SpinnerAdapter enrichtype_adapter = new FFPrograms_SpinnerAdapter(
						context,
						android.R.layout.simple_spinner_item, AllowedFFPrograms);
				// Remove is visible for loyalty even when adding; in add mode it is relabelled
				// Dismiss just below.
				RemoveBtn.setVisibility(View.VISIBLE);
				if (AllowedFFPrograms != null) {
					ItemType.setAdapter(enrichtype_adapter);
				}

				ItemType.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						String Regexp = AllowedFFPrograms.get(arg2).getRegExp();
						String hint = AllowedFFPrograms.get(arg2).getTitle().split("#")[0];
						input_title.setHint(hint + "#");
						// A pattern starting with "^\d" switches the field to numeric input; the
						// hint shows the selected title up to '#' followed by "#".
						if (Regexp.startsWith("^\\d")) {
							input_title.setInputType(InputType.TYPE_CLASS_NUMBER);
						} else {
							input_title.setInputType(InputType.TYPE_CLASS_TEXT);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
				// The stored number and program are filled in only when the number still matches
				// its program's pattern.
				if (Editmode) {
					LoyaltyProgram item = loyalitPrograms.get(position);
					int indx = PassengerInfo
							.findindex_FFProgram(AllowedFFPrograms,
									item.getFfProgram());
					if (Pattern.matches(item.getFfProgram().getRegExp(), item
							.getLoyaltyString())) {
						input_title.setText(item.getLoyaltyString());
						ItemType.setSelection(indx);
					}
				} else {
					RemoveBtn.setText(getString(R.string.Dismiss));
				}
				break;

			default:
				break;
		}
		if(Editmode) RemoveBtn.setVisibility(View.VISIBLE);
		dialog.setTitle(DialogTitle);
		RemoveBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (type) {
				case 0:
					addressInfoList.remove(position);
					travelinfo.setAddressInfoList(new ArrayList<UserAddress>(addressInfoList));
					break;

				case 1:
					// A phone or email is removed only while more than one remains; the last one
					// shows a warning toast instead.
					if (PhoneInfoList.size() > 1) {
						PhoneInfoList.remove(position);
						travelinfo
								.setPhoneNumberList(new ArrayList<PhoneNumber>(
										PhoneInfoList));
					} else {
						Toast.makeText(
								context,
								context.getString(R.string.profile_delete_PhoneNumber_warning),
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					if (EmailInfoList.size() > 1) {
						EmailInfoList.remove(position);
						travelinfo.setEmailList(new ArrayList<Email>(
								EmailInfoList));
					} else {
						Toast.makeText(
								context,
								context.getString(R.string.profile_delete_Email_warning),
								Toast.LENGTH_LONG).show();
					}
					break;
				case 8:

					if(Editmode) {
						// The entry matching the main traveler's enrich number cannot be removed
						// here; in add mode the button just closes the dialog.
						if(!isDefaultEnrich(loyalitPrograms.get(position))) {
							loyalitPrograms.remove(position);
							travelinfo.setLoyaltyProgramList(new ArrayList<LoyaltyProgram>(loyalitPrograms));
						} else {
							Toast.makeText(
									context,
									getString(R.string.loyaltynumber_default_removeError),
									Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						dialog.dismiss();
					}
					break;

				default:
					break;

				}
				
				// When the traveler is a selected passenger in the current booking session, that
				// session copy is updated and stored again.
				int indexOfSelectedUser = -1 ;
				if(UserProfile.getInstance(context).getBookingSession()!=null){
					indexOfSelectedUser = UserProfile.getInstance(context).getBookingSession().indexOfSelectedUser(travelinfo);
				}
				
				if(indexOfSelectedUser!=-1){
					UserProfile.getInstance(context).getBookingSession().updateTravelrInfo(indexOfSelectedUser, travelinfo);
					UserProfile.getInstance(context).setBookingSession(UserProfile.getInstance(context).getBookingSession());
				}
				
				
				// The main traveler is stored directly; a companion replaces the entry at
				// CompanionIndex by removing and reinserting it so the list order stays the same.
				if (!IsCompanion) {
					UserProfile.getInstance(context).setTravelerInfo(travelinfo);
				} else {
					List<TravelerInfo> updatedlist = UserProfile.getInstance(context).getCompanionList();
					updatedlist.remove(CompanionIndex);
					updatedlist.add(CompanionIndex, travelinfo);
					UserProfile.getInstance(context).setCompanionList(updatedlist);
				}
				// Rebuilding the sections reloads the working lists from travelinfo before the
				// adapter redraws.
				FillListItem();
				pageadapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});

		SaveBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				switch (type) {
				case 0:
					//check if item is not empty
					String AddressTitle=input_title.getText().toString().trim();
					String AddressText=input_text.getText().toString().trim();
					// An address is saved only when both title and text are non-blank. Editing
					// capitalizes each word ("home office" becomes "Home Office"), adding keeps
					// the text as typed.
					if(AddressTitle.length()>0 && AddressText.length()>0)
					{
						if(Editmode)
						{
							addressInfoList.remove(position);
							addressInfoList.add(position,new UserAddress(WordUtils.capitalize(AddressTitle),WordUtils.capitalize(AddressText)));
						}
						else
						{
							addressInfoList.add(new UserAddress(AddressTitle,AddressText));
						}
						travelinfo.setAddressInfoList(new ArrayList<UserAddress>(addressInfoList));
					}
					break;
				case 1:
					String PhoneNumber=input_title.getText().toString().trim();
					String PhoneType=ItemType.getSelectedItem().toString();
					
					// A null result marks the field invalid and returns, so the dialog stays open;
					// a valid number is saved as country code and national number strings, for
					// example 44 and 2071234567.
					Phonenumber.PhoneNumber NumberProto= Functions.validatePhoneNumber(getActivity(), PhoneNumber);
					if(NumberProto!=null)
					{
						input_title.setBackgroundResource(android.R.drawable.edit_text);

					}
					else {
						input_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
						System.out.println("NumberProto is null");
						return;
					}	
					
						String Code=""+NumberProto.getCountryCode();
						String  PhoneNum=""+NumberProto.getNationalNumber();
						if(Editmode)
						{
							PhoneInfoList.remove(position);
							PhoneInfoList.add(position,new PhoneNumber(PhoneType, Code, PhoneNum,false));
						}
						else
						{
							PhoneInfoList.add(new PhoneNumber(PhoneType, Code, PhoneNum,false));
						}
						travelinfo.setPhoneNumberList(new ArrayList<PhoneNumber>(PhoneInfoList));
					
					
					break;
				case 2:
					//check if item is not empty
					String EmailAddress=input_title.getText().toString().trim();
					// A blank or rejected email saves nothing, but the dialog still closes and the
					// list is rebuilt.
					if(EmailAddress.length()>0 && Functions.isValidEmailAddress(EmailAddress))
					{
						if(Editmode)
						{
							EmailInfoList.remove(position);
							EmailInfoList.add(position,new Email(null, EmailAddress));
						}
						else
						{
							EmailInfoList.add(new Email(null, EmailAddress));
						}
						travelinfo.setEmailList(new ArrayList<Email>(EmailInfoList));
						}
						break;

				case 8:

					// check if item is not empty
					String loyaltyNumber = input_title.getText().toString().trim();
					AllowedFFProgram SelectedProg = (AllowedFFProgram) ItemType
							.getSelectedItem();
					// An empty loyalty number returns and keeps the dialog open; a number that
					// fails the selected program's pattern shows a toast and then continues to the
					// write-back and dismiss below.
					if (loyaltyNumber.length() > 0) {

						boolean validLoyaltyNumber = SelectedProg != null && Pattern.matches(
								SelectedProg.getRegExp(), loyaltyNumber);
						System.out.println("SelectedProg = "+SelectedProg);
						if (validLoyaltyNumber && loyaltyNumber.length() > 0
								&& SelectedProg != null) {

							if (Editmode) {
								// Editing the default enrich entry also updates the main
								// traveler's enrich number and program, and the header label is
								// refreshed from travelinfo.
								if(isDefaultEnrich(loyalitPrograms.get(position))){
									UserProfile.getInstance(context).getTravelerInfo().setEnrichNumber(loyaltyNumber);
									UserProfile.getInstance(context).getTravelerInfo().setAllowedFFProgram(SelectedProg);
								}
								loyalitPrograms.remove(position);
								loyalitPrograms.add(position, new LoyaltyProgram(
								SelectedProg, loyaltyNumber));

								if(loyalitynumber == null)
								loyalitynumber = (CTextView) Layout1.findViewById(R.id.loyalitynumber);
								if(loyalitynumber!=null){
									if (travelinfo.getEnrichNumber()!=null && travelinfo.getEnrichNumber().trim().length()>0 && travelinfo.getAllowedFFProgram()!=null && travelinfo.getAllowedFFProgram().getTitle()!=null) {
										loyalitynumber.setText(travelinfo.getAllowedFFProgram().getTitle().split("#")[0]+" #"+travelinfo.getEnrichNumber());
										loyalitynumber.setVisibility(View.VISIBLE);
									}else{
										loyalitynumber.setVisibility(View.GONE);
									}
								}
								
							} else {
								// New programs are inserted at position, which is 0 from the group
								// click, so they appear first.
								loyalitPrograms.add(position, new LoyaltyProgram(
								SelectedProg, loyaltyNumber));
							}

							travelinfo
							.setLoyaltyProgramList(new ArrayList<LoyaltyProgram>(
									loyalitPrograms));
						} else {
							Toast.makeText(getActivity(),
									getString(R.string.profile_edit_invalid_loyaltynum),
									Toast.LENGTH_SHORT).show();
						}
						break;

					} else {
						return;
					}

				default:
					break;
				}
				
				int indexOfSelectedUser = -1 ;
				if(UserProfile.getInstance(context).getBookingSession()!=null){
					indexOfSelectedUser = UserProfile.getInstance(context).getBookingSession().indexOfSelectedUser(travelinfo);
				}
				
				if(indexOfSelectedUser!=-1){
					UserProfile.getInstance(context).getBookingSession().updateTravelrInfo(indexOfSelectedUser, travelinfo);
					UserProfile.getInstance(context).setBookingSession(UserProfile.getInstance(context).getBookingSession());
				}
				
				// Same write-back as in the remove handler: booking session first, then the main
				// traveler or the companion slot.
				if (!IsCompanion) {
					UserProfile.getInstance(context).setTravelerInfo(travelinfo);
				} else {
					List<TravelerInfo> updatedlist = UserProfile.getInstance(context).getCompanionList();
					updatedlist.remove(CompanionIndex);
					updatedlist.add(CompanionIndex, travelinfo);
					UserProfile.getInstance(context).setCompanionList(updatedlist);
				}
				
				FillListItem();
				pageadapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	@Override
	public void delete_AddressItem(int index) {
		
	}
	/**
	 * Passport items (type 5) open the passport dialog in edit mode; every other type goes to
	 * BuildDialog in edit mode at that index.
	 */
	@Override
	public void open_EditItem(final int type,final int index) {
		if (type==5) {
			Open_passports(true,index);
			} 
		else{
				BuildDialog(type, true,index);
		}
}
	/**
	 * Handed to child dialogs so they can rebuild the sections and refresh the adapter after they
	 * save.
	 */
	private Runnable refreshList = new Runnable() {
		
		@Override
		public void run() {
			FillListItem();
			pageadapter.notifyDataSetChanged();
		}
	};
	
	@Override
	public void open_EmergencyContactitem(int index,boolean edit) {
		final FragmentManager fm = getActivity().getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		UserProfileEmeregncyContact fragOne = new UserProfileEmeregncyContact();
		// The flags are written into this fragment's own args bundle, so they remain in it for
		// later child fragments.
		args.putBoolean("EditMode", edit);
		args.putInt("ContactIndex", index);
		fragOne.setArguments(args);
		fragOne.setArguments(args);
		fragOne.setRefreshList(refreshList);
		fragOne.setCancelable(true);
		fragOne.show(fm, "EmeregncyContacts");
	}
	
	/**
	 * Replaces ProfileContent with the special services screen on the back stack, passing the
	 * shared args with the EditMode flag.
	 */
	public void open_SpecialServices(int index,boolean edit ) {
		final FragmentManager fm = getActivity().getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_up_dialog,android.R.anim.fade_out,android.R.anim.fade_in,R.anim.slide_out_down);
		Fragment fragOne = new SpecialServices();
		args.putBoolean("EditMode", edit);
		fragOne.setArguments(args);
		ft.replace(R.id.ProfileContent, fragOne);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	/**
	 * Uses a fresh bundle rather than args; companion index and flag are added only for a
	 * companion, and item index and edit flag only in edit mode.
	 */
	public void Open_passports(boolean edit ,int itemindex) {
		final FragmentManager fm = getActivity().getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		AddPassportInfo fragOne = new AddPassportInfo();
		fragOne.setRefreshList(refreshList);
		Bundle args = new Bundle();
		if (IsCompanion) {
			System.out.println("CompanionIndex in profile = "+CompanionIndex);
			args.putInt("CompanionIndex", CompanionIndex);
			args.putBoolean("IsCompanion", IsCompanion);
		} 
		if (edit) {
			args.putInt("ItemIndex", itemindex);
			args.putBoolean("isEditMode", edit);
		}
		fragOne.setArguments(args);

		
		fragOne.setCancelable(true);
		fragOne.show(fm, "PassportInformation");
	}
	/**
	 * Replaces ProfileContent with the companion list on the back stack, passing the shared args.
	 */
	public void Open_Companions() {
		final FragmentManager fm = getActivity().getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		Fragment fragOne = new ListCompanions();
		fragOne.setArguments(args);
		ft.replace(R.id.ProfileContent, fragOne);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Compares the program's number, ignoring case, with UserProfile's main traveler enrich
	 * number, even when a companion is being edited.
	 */
	private boolean  isDefaultEnrich(LoyaltyProgram program)
	{
		return program.getLoyaltyString().equalsIgnoreCase(UserProfile.getInstance(context).getTravelerInfo().getEnrichNumber());
	}
}
