/*
 * Shows and edits one passenger's profile: title, name, gender, birth date and, where allowed, a
 * frequent-flyer number. onCreate reads the arguments to decide whether the account holder or a
 * companion at a given index is edited. onCreateView loads that TravelerInfo from the UserProfile
 * singleton, fills the inputs and wires the listeners. Choosing a title sets the gender, choosing
 * a program sets the number hint and keyboard, and the birth-date field opens a date dialog that
 * writes the date straight into the traveler. The header's done button runs ValidatePassengerSave;
 * if it passes, the inputs are copied into the traveler, stored in the booking session and
 * profile, and the screen goes back.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.FFPrograms_SpinnerAdapter;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.Time;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Works on a single TravelerInfo held in travelinfo, which every listener below mutates in place
 * and the done button finally writes back to UserProfile.
 */
public class PassengerInfo extends BaseFragment{   
	private Context context ;
	private AppConfig appConfig;
	private TravelerInfo travelinfo;
	private EditText firstName,lastName,middleName,dateBirth,enrichNom;
	private Spinner title,enrichType;	
	private boolean IsCompanion=false;
	
    /**
     * Birth date chosen so far; seeded from the traveler and replaced by the date dialog, and
     * validation rejects the form while it is null.
     */
    private Date bdate=null;
    private DateFormat dateFormat;
    private RadioGroup genderitems;
    private RadioButton male,female;
    private Bundle args;
    private Drawable optionsbg;
    private HashMap<String, Boolean> functionAvailable;
    private List<AllowedFFProgram>AllowedFFPrograms;
    private String[] options ;   
    /**
     * The traveler's existing loyalty programs; when non-empty, the frequent-flyer inputs are
     * hidden and saving adds no new entry.
     */
    private List<LoyaltyProgram> loyaltyprogs=null;   	
	private int CompanionIndex;
	boolean fromBooking=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate; with none, an empty Bundle is kept so later
		// getBoolean and getInt calls fall back to false and 0.
		args = getArguments();
		if (args != null){
			IsCompanion = args.getBoolean("IsCompanion");	
		}else args=new Bundle();
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
	
		// A companion is picked by the CompanionIndex argument from the profile's companion list;
		// otherwise the holder's own info is used, or a fresh TravelerInfo when none is stored.
		if (IsCompanion){
		  CompanionIndex=args.getInt("CompanionIndex");
		  travelinfo=UserProfile.getInstance(context).getCompanionList().get(CompanionIndex);
		}else{
			travelinfo = UserProfile.getInstance(context).getTravelerInfo();	
			if (travelinfo==null)travelinfo=new TravelerInfo();
		}
		
		fromBooking=args.getBoolean("fromBooking");
			
	

		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        dateFormat = android.text.format.DateFormat.getDateFormat(context);
        
        //AppConfig data
        appConfig = AppConfig.getInstance(context);  
        functionAvailable= appConfig.getFunctionAvailable();
		// The inflater is cloned into the themed context so the layout is inflated with the app
		// theme.
		LayoutInflater localInflater =  inflater.cloneInContext(context);	
		View Layout = localInflater.inflate(R.layout.passengerinfo_fragment, container,false);
		
        Button back = (Button)Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) { 
				// Back leaves without saving; edits already made through the date dialog remain on
				// travelinfo.
				PressBack(PassengerInfo.this, context);		
			}
		});
        
        Button action = (Button)Layout.findViewById(R.id.header_rightAction);
        action.setText(getString(R.string.Profile_done));
        action.setVisibility(View.VISIBLE);
        
        
		firstName = (EditText)Layout.findViewById(R.id.firstName);
		middleName = (EditText)Layout.findViewById(R.id.middleName);
		lastName = (EditText)Layout.findViewById(R.id.lastName);
		title = (Spinner)Layout.findViewById(R.id.title);
		male = (RadioButton)Layout.findViewById(R.id.male);
		female = (RadioButton)Layout.findViewById(R.id.female);
		genderitems = (RadioGroup)Layout.findViewById(R.id.gender);
		enrichNom = (EditText)Layout.findViewById(R.id.enrichNom);
		enrichType= (Spinner)Layout.findViewById(R.id.enrichType);
		firstName.setInputType(16385);
		middleName.setInputType(16385);
		lastName.setInputType(16385);
   	
   
   		// The middle-name field is hidden by a resource flag, which also makes validation skip it.
   		Boolean MiddleNameEnabled=getResources().getBoolean(R.bool.PaxMiddleNameEnabled);
	    if (!MiddleNameEnabled){
	    	middleName.setVisibility(View.GONE);	    	
	    }
		
	 		loyaltyprogs=travelinfo.getLoyaltyProgramList();   		 	
	 		if (loyaltyprogs==null)loyaltyprogs=new ArrayList<LoyaltyProgram>();   		 	
	    
	    // The frequent-flyer type and number are hidden when the feature flag is off or the
	    // traveler already has at least one loyalty program.
	    if (!functionAvailable.get(getString(R.string.functionAvailable_showFrequentFlyer)) || loyaltyprogs.size()>0){
	    	enrichType.setVisibility(View.GONE);    	
			enrichNom.setVisibility(View.GONE);
			
	    }
	    
	   	Resources res = getResources();
    	options = res.getStringArray(R.array.UserTitles);
	    
    	// Title choices come from a string array; the same array is indexed by spinner position in
    	// the listener below.
    	SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, options);
    	title.setAdapter(adapter);
    	title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {	
				
				String SelectedItem=options[position];
				// A blank title entry leaves the gender unchanged.
				if (SelectedItem.trim().length()<1) return;
				
				System.out.println(Functions.GetTranslation(context, SelectedItem)+"="+getString(R.string.Title_Mr_));
				// Only a title whose translation equals the Mr string, ignoring case, checks male;
				// any other non-blank title checks female.
				if (Functions.GetTranslation(context, SelectedItem).equalsIgnoreCase(getString(R.string.Title_Mr_))){
					male.setChecked(true);
					genderitems.check(R.id.male);
				}else{
					genderitems.check(R.id.female);
					female.setChecked(true);						
				}				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
    
    	
    	AllowedFFPrograms=AppConfig.getInstance(context).getAllowedFFPrograms();
      // The adapter is attached only when the allowed program list exists, so position arg2 in the
      // listener indexes that same list.
      FFPrograms_SpinnerAdapter enrichtype_adapter = new FFPrograms_SpinnerAdapter(context, android.R.layout.simple_spinner_item, AllowedFFPrograms);
      	
 	   if (AllowedFFPrograms!=null) enrichType.setAdapter(enrichtype_adapter);
 	   enrichType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { 		    	
    		@Override
    		public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {    		
    			String Regexp=AllowedFFPrograms.get(arg2).getRegExp();
    			// The hint is the program title up to its first '#', with '#' appended; a title of
    			// "Miles#Club" gives the hint "Miles#".
    			String hint=AllowedFFPrograms.get(arg2).getTitle().split("#")[0];
    			enrichNom.setHint(hint + "#");
	  			
    			// A pattern that begins with ^\d, such as ^\d{9}$, switches the field to a numeric
    			// keyboard; any other pattern gets plain text input.
    			if (Regexp.startsWith("^\\d"))    				
    				enrichNom.setInputType(InputType.TYPE_CLASS_NUMBER);
    			else	  			
    				enrichNom.setInputType(InputType.TYPE_CLASS_TEXT);    			
    		}
    		@Override
    		public void onNothingSelected(AdapterView<?> arg0) {}
    	});
 	   
 	   dateBirth = (EditText)Layout.findViewById(R.id.dateBirth);	        
			if(travelinfo != null){
			NameDetails namedetails= travelinfo.getNameDetails();	
			
      	   
      	   int SelectedFFProgram_Index=0;
      	   // The index stays 0 when the traveler has no stored program, or when it is no longer allowed.
      	   if (travelinfo.getAllowedFFProgram()!=null)SelectedFFProgram_Index=Math.max(0,findindex_FFProgram(AllowedFFPrograms,travelinfo.getAllowedFFProgram()));
				
					if(namedetails!=null){
						
						firstName.setText(namedetails.getFirstName());
						middleName.setText(namedetails.getMiddleName());
						lastName.setText(namedetails.getLastName());				
						
						
						// A stored number is shown with the hint and keyboard of the traveler's
						// saved program, found by title, so they match before the spinner listener
						// runs.
						if (travelinfo.getEnrichNumber()!=null){
							enrichNom.setText(travelinfo.getEnrichNumber());
			    			String Regexp=AllowedFFPrograms.get(SelectedFFProgram_Index).getRegExp();
			    			String hint=AllowedFFPrograms.get(SelectedFFProgram_Index).getTitle().split("#")[0];
			    			enrichNom.setHint(hint + "#");
				  			
			    			if (Regexp.startsWith("^\\d"))    				
			    				enrichNom.setInputType(InputType.TYPE_CLASS_NUMBER);
			    			else	  			
			    				enrichNom.setInputType(InputType.TYPE_CLASS_TEXT);
						
						}						
			    title.setSelection(Arrays.binarySearch(options, namedetails.getTitle()));  
			    // The stored gender boolean maps true to male and false to female, the same
			    // mapping the save handler uses.
			    boolean x= travelinfo.getGender();
			    System.out.println("Value of X"+x);
				if (x==true)
				{
					genderitems.check(R.id.male);
					male.setChecked(true);
	                female.setChecked(false);
				}
				
				else{
					
					female.setChecked(true);
					System.out.println("Female Selected");
					male.setChecked(false);
					 genderitems.check(R.id.female);
				}
				 
				// The stored birth date is shown in the device's short date format and kept in
				// bdate so validation passes without reopening the dialog.
				bdate=travelinfo.getBirthDate();
		        if (bdate != null) {
		        	System.out.println("Bdate is null");
		        	long dtDob = bdate.getTime();
		    
		    	 	CharSequence strDate = dateFormat.format(dtDob);
		    	 	dateBirth.setText(strDate);
		    	  }
			}		
					// Setting the spinner position also fires its selection listener, which sets
					// the hint and keyboard again for that program.
					if (travelinfo.getAllowedFFProgram()!=null)enrichType.setSelection(SelectedFFProgram_Index);		   	
		}
			
			dateBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	            @Override
	            public void onFocusChange(View v, boolean hasFocus) {
	                // Gaining focus performs a click, so the date dialog opens whether the field
	                // is tapped or reached by focus.
	                if(hasFocus) {
	                    dateBirth.performClick();
	                }
	            }
	        });
	        dateBirth.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v) {

	                Calendar tomorrow = Calendar.getInstance();		             
	                // Despite its name, this calendar is one day before now; it is passed to the
	                // dialog alongside null as its last two arguments.
	                tomorrow.add(Calendar.DATE, -1);	                
	                
	                // Without a stored date the dialog starts at 15 July 1980, since month 6 is
	                // July in the zero-based months used by Calendar and DatePicker.
	                int sel_year=1980;int sel_month=6;int sel_day=15;
	                if (bdate!=null){
	                	Calendar c = Calendar.getInstance();
	                	c.setTime(bdate);	                	
	                	sel_year=c.get(Calendar.YEAR);
	                	sel_month=c.get(Calendar.MONTH);
	                	sel_day=c.get(Calendar.DAY_OF_MONTH);	                	
	                }	                	
	            	DatePickerDialogRange dateDlg = new DatePickerDialogRange(context,
	                        new DatePickerDialog.OnDateSetListener() {
	 
	                    public void onDateSet(DatePicker view, int year,
	                            int monthOfYear, int dayOfMonth) {
	                       
	                    	Time chosenDate = new Time();  
	                        // Time.set with day, month and year fixes midnight of that day, and
	                        // toMillis(true) converts it to epoch milliseconds for formatting and
	                        // storage.
	                        chosenDate.set(dayOfMonth, monthOfYear, year);  
	                        long dtDob = chosenDate.toMillis(true);
	                        
	                        CharSequence strDate = dateFormat.format(dtDob);
	                        dateBirth.setText(strDate);
	                        bdate= new Date(dtDob);                        
	                        // The chosen date is written to the traveler at once, before the done
	                        // button is pressed.
	                        travelinfo.setBirthDate(bdate);
	                        
	                    }

					},sel_year,sel_month,sel_day, null, tomorrow);
	                dateDlg.setTitle("");
	                dateDlg.show();
	            }
	        });		
		
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Nothing is changed on the traveler unless every check passes; the checks mark
				// invalid fields with a red background.
				boolean Valid=ValidatePassengerSave();	 
				if (Valid){
					
					AllowedFFProgram FFProgram=null; 
		    		   
		    		String enrichnom=null;
		    		// The program and number are read only when allowed programs exist; the
		    		// program is the spinner's current position in that list.
		    		if (AllowedFFPrograms!=null && !AllowedFFPrograms.isEmpty()){    			 
	    			FFProgram=AllowedFFPrograms.get(enrichType.getSelectedItemPosition());    		   
		    	    enrichnom=enrichNom.getText().toString().trim();  
		    		}
		    		// WordUtils.capitalize uppercases the first letter of each
		    		// whitespace-separated word and leaves the rest, so "anne marie" becomes "Anne
		    		// Marie".
		    		NameDetails namedetails = new NameDetails(title.getSelectedItem().toString(),WordUtils.capitalize(firstName.getText().toString()),WordUtils.capitalize(middleName.getText().toString()),WordUtils.capitalize(lastName.getText().toString()),true);
		    		// Stays -1 when there is no booking session or the session reports this
		    		// traveler as not selected, which skips the session update below.
		    		int indexOfSelectedUser=-1;
		    		if (UserProfile.getInstance(context).getBookingSession()!=null)
		    			indexOfSelectedUser=UserProfile.getInstance(context).getBookingSession().indexOfSelectedUser(travelinfo);
		    		
		    		travelinfo.setNameDetails(namedetails);
		    		
	    			boolean selectedGender;
	    			if (male.isChecked())selectedGender =true;
		    			else selectedGender=false;
	    			travelinfo.setGender(selectedGender); 			
					
		    		// A new loyalty program is added only when the traveler had none and a
		    		// non-blank number was typed; existing programs are never edited here.
		    		if (loyaltyprogs==null||loyaltyprogs.size()==0){	   			  	
	   			    	if (enrichnom!=null && enrichnom.trim().length()>0){		   			   	
	   			    		travelinfo.setEnrichNumber(enrichnom); 
	   			    		travelinfo.setAllowedFFProgram(FFProgram);	   			    		
	   			    		loyaltyprogs.add(new LoyaltyProgram(FFProgram, enrichnom));
	   			    		travelinfo.setLoyaltyProgramList(loyaltyprogs);	   			    		
	   			    	}
		    		}
		    	
			   		if (indexOfSelectedUser!=-1) {
			   			UserProfile.getInstance(context).getBookingSession().updateTravelrInfo(indexOfSelectedUser, travelinfo);
			   			// The session is set back on the profile after updating the traveler at
			   			// its index, so the profile stores the changed session.
			   			UserProfile.getInstance(context).setBookingSession(UserProfile.getInstance(context).getBookingSession());
			   		}

			   		if (!IsCompanion)UserProfile.getInstance(context).setTravelerInfo(travelinfo);
			   		else {
			   			List<TravelerInfo>updatedList=UserProfile.getInstance(context).getCompanionList();
			   			// The companion is replaced at its original index, keeping the order of
			   			// the rest of the list.
			   			updatedList.remove(CompanionIndex);
			   			updatedList.add(CompanionIndex, travelinfo);
			   			UserProfile.getInstance(context).setCompanionList(updatedList);
			   		}	
				  PressBack(PassengerInfo.this, context); 
			   }
			}
		});		
        
        // The gender group's original background is kept so validation can restore it after
        // marking the group invalid.
        optionsbg=genderitems.getBackground();
        return Layout;
	}
	
	 /**
	  * Runs every check without stopping at the first failure, so each invalid field gets marked
	  * in one pass; valid fields get their normal background back.
	  */
	 private boolean ValidatePassengerSave(){
		 boolean returnval=true; boolean isValidName;
			
			// First and last names must be non-blank and pass the Functions name checks.
			if (!(firstName.getText().toString().trim().length()<1) && Functions.isValidFirstName(firstName.getText().toString().trim())){
				firstName.setBackgroundResource(android.R.drawable.edit_text);
			}else{
				   	returnval=false;
				    firstName.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
			}
			if (!(lastName.getText().toString().trim().length()<1) && Functions.isValidLastName(lastName.getText().toString().trim())){
				lastName.setBackgroundResource(android.R.drawable.edit_text);
			}else{
				   	returnval=false;
				   	lastName.setBackgroundResource(R.drawable.invalid_input);
				   	}
			// The middle name is optional: blank passes, and only a non-blank value that fails the
			// first-name rule is rejected.
			if (this.middleName!=null && this.middleName.getVisibility()==View.VISIBLE){
				isValidName=Functions.isValidFirstName(middleName.getText().toString().trim());
				
				if ((!(middleName.getText().toString().trim().length()<1)) && (!isValidName)){
					returnval=false;
					middleName.setBackgroundResource(R.drawable.invalid_input);	
				}
				else{
						middleName.setBackgroundResource(android.R.drawable.edit_text);
				}
			}		
			if (!(dateBirth.getText().toString().trim().length()<1) && this.bdate!=null){
				dateBirth.setBackgroundResource(android.R.drawable.edit_text);
			}else{
				   	returnval=false;
				   	dateBirth.setBackgroundResource(R.drawable.invalid_input);
			}
			// A gender must be checked; -1 from getCheckedRadioButtonId means no radio button is
			// selected.
			if (genderitems.getCheckedRadioButtonId()==-1){
				returnval=false;
				genderitems.setBackgroundResource(R.drawable.invalid_input);		     
			}else genderitems.setBackgroundDrawable(optionsbg);			   	
			if (bdate==null){
				returnval=false;
				dateBirth.setBackgroundResource(R.drawable.invalid_input);	
			}else dateBirth.setBackgroundResource(android.R.drawable.edit_text);	
			return returnval;
		}
	 
	 /**
	  * Matches programs by title ignoring case and returns the first match's index, or -1 when
	  * none matches or the list is empty.
	  */
	 public static int findindex_FFProgram(List<AllowedFFProgram> list,AllowedFFProgram object) {
		    for(int i=0; i<list.size(); i++)
		        if(list.get(i).getTitle().equalsIgnoreCase(object.getTitle()))
		            return i;
		        return -1;
		}

}
