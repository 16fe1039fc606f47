/*
 * Registers a new user through the API off the UI thread and, on success, merges the returned
 * member into the stored traveler profile. doInBackground takes a Bundle holding email,
 * phoneCountryCode, mobile, firstName and lastName, and puts the serialized user back into it
 * under "loggedUser". onPostExecute reads that entry, shows either the error list or a success
 * dialog, runs the optional toExecute callback after the profile is saved, and dismisses both
 * dialogs. The progress dialog is created in onPreExecute, and cancelling it cancels the task, in
 * which case AsyncTask calls onCancelled instead of onPostExecute.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignupAsync extends AsyncTask<Bundle, Void, Bundle>{
	private Activity activity;
	private Context context;	
	private boolean connected;
	/**
	 * Serialized form of the user returned by the sign-up call, also stored in the bundle.
	 */
	private byte[] loggedUser = null;
	private Dialog dialog = null;
	private Bundle infobundle;
	private boolean needInternet;
	/**
	 * Optional callback, run only after a successful sign-up has been saved to the profile.
	 */
	private Runnable toExecute = null;
		private ProgressDialog prog_dialog;
		
    /**
     * _dialog may be null; if it is set, it is dismissed when the task finishes.
     */
    public SignupAsync(Activity activity,Context context,Dialog _dialog)
	{	
		this.activity = activity;
		this.context= context;
		dialog = _dialog;
		
	}
	      
    @Override
    protected Bundle doInBackground(Bundle ...params)
	{
		needInternet = false;
    		
            // Only the first bundle is used; it is kept so onPostExecute can read the phone number
            // and email from it.
            this.infobundle = params[0] ;
            connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
            needInternet = true;
            
            if(connected)
            {
            		String email = infobundle.getString("email");
            		String phoneCountryCode = infobundle.getString("phoneCountryCode");
            		String mobile = infobundle.getString("mobile");
            		String firstName = infobundle.getString("firstName");
            		String lastName = infobundle.getString("lastName");
            		
            		ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE,context);
            		LoggedUser userSinged = Tapi.Signup(email, phoneCountryCode, mobile, firstName, lastName);
            		
		            // If the API returns null, the bundle is still returned, just without the
		            // "loggedUser" entry.
		            if(userSinged != null)
		            {
		            	this.loggedUser = Serializer.serializeObject(userSinged);
		            	
		            	infobundle.putByteArray("loggedUser", this.loggedUser);
		            }
		            return infobundle;
            }
            
		// Reached only when offline; onPostExecute then shows a toast, because connected is
		// checked before the result.
		return null;
              
	}
      
		
    @Override
    protected void onPostExecute(Bundle result) {
    	
    	if(!connected)
    	{
    		Toast toast =Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_SHORT);
        	toast.show();
    	}
    	else if(result != null)
    	{
    		
    		Object obj = Serializer.deserializeObject(result.getByteArray("loggedUser"));
    		// When no user can be read, the same service-down dialog is shown as for a null
    		// result.
    		if(obj != null) {
	    		LoggedUser loggeduser = (LoggedUser)obj;
	    	     	
	    	// When the response carries errors, the failure dialog is shown and the stored profile
	    	// is left unchanged.
	    	if(loggeduser != null && loggeduser.getErrors()!=null && loggeduser.getErrors().size()>0)
			{
					String msg = Functions.getErrorFromList(loggeduser.getErrors(), context);
					Functions.ShowMsgDialog(R.string.Signup_failed, msg, null, activity);
			}
			else
			{	
				// reuse the saved traveler info if there is one, otherwise create a default one
				TravelerInfo travelInfo;
				NameDetails nameDetails;
				
				if(UserProfile.getInstance(context).getTravelerInfo() != null && UserProfile.getInstance(context).getTravelerInfo().getNameDetails() != null)
				{
					travelInfo = UserProfile.getInstance(context).getTravelerInfo();
					nameDetails = travelInfo.getNameDetails();
				}
				else
				{
					nameDetails = new NameDetails();
					travelInfo = new TravelerInfo(); 
					// Calendar months are zero-based, so month 6 is the seventh month; the time of
					// day stays at the current time because only year, month and day are set.
					travelInfo.setGender(true);
					int year =1980; 
					int month = 6;
					int day = 15;
				    Calendar cal = Calendar.getInstance();
				    cal.set(year, month , day);
				    travelInfo.setBirthDate(new Date(cal.getTimeInMillis()));
				}
				
				AppConfig appConfig = AppConfig.getInstance(context);
				AllowedFFProgram allowedprog = Functions.getNativeFFProgram(appConfig);
				// The native frequent-flyer program is set on every successful sign-up, replacing
				// any earlier value.
				travelInfo.setAllowedFFProgram(allowedprog);
				
				List<LoyaltyProgram> loyalitPrograms = travelInfo.getLoyaltyProgramList();
				if(loyalitPrograms == null)
					loyalitPrograms = new ArrayList<LoyaltyProgram>();
				// A loyalty entry with the new member id is added only when the list is empty, so
				// existing entries are kept.
				if(loyalitPrograms.size() == 0)
				{
					loyalitPrograms.add(new LoyaltyProgram(allowedprog, loggeduser.getMemberId()));
						travelInfo.setLoyaltyProgramList(loyalitPrograms);
				}
				
				nameDetails.setFirstName(loggeduser.getFirstName());
				nameDetails.setLastName(loggeduser.getLastName());
				
				travelInfo.setEnrichNumber(loggeduser.getMemberId());
				travelInfo.setNameDetails(nameDetails);
				travelInfo.setLoggedUser(loggeduser);
				
				List<PhoneNumber> Phonenumbers = travelInfo.getPhoneNumberList();
				if(Phonenumbers == null)
					Phonenumbers = new ArrayList<PhoneNumber>();
				String phoneCountryCode = infobundle.getString("phoneCountryCode");
        		String mobile = infobundle.getString("mobile");
        		String phoneNumber = mobile;
				// The mobile number is appended to the existing list, not replacing it, so signing
				// up again adds another entry.
				PhoneNumber phoneNumberObj = new PhoneNumber("PhoneType_Mobile", phoneCountryCode, phoneNumber, false);
				Phonenumbers.add(phoneNumberObj);
				travelInfo.setPhoneNumberList(Phonenumbers);
				
				String email = infobundle.getString("email");
				List<Email> Emails = travelInfo.getEmailList();
				if(Emails == null)
					Emails = new ArrayList<Email>();
				// The email is appended in the same way as the phone number, with null as the
				// first constructor argument.
				Emails.add(new Email(null, email));
				travelInfo.setEmailList(Emails);
				
				// The profile is saved before toExecute runs, so the callback sees the updated
				// traveler info.
				UserProfile.getInstance(context).setTravelerInfo(travelInfo);
				
				if(toExecute != null)
				{
					System.out.println("Execute not null");
					toExecute.run();
				}
				
				AllowedFFProgram NativeFFprogram = Functions.getNativeFFProgram(appConfig);
				
				// "$0" in the success message is replaced with the native program's title.
				String msg = context.getString(R.string.Signup_Title_SuccessMsg).replace("$0", NativeFFprogram.getTitle());
				Functions.ShowMsgDialog(context.getString(R.string.Signup_Title_SuccessActivation), msg, null, activity);
				
						
			}
    		}
    		else
    			Functions.ShowMsgDialog(R.string.Signup_failed, context.getString(R.string.service_down), null, activity);
    	}
    	else
    		Functions.ShowMsgDialog(R.string.Signup_failed, context.getString(R.string.service_down), null, activity);
    		
    	
    	if(dialog!=null)
    	{
    		dialog.dismiss();
    	}
    	// prog_dialog is the progress dialog created in onPreExecute.
    	prog_dialog.dismiss();
        super.onPostExecute(result);
      }
			
	@Override
        protected void onPreExecute() {
    	
    	// The dialog is cancelable; cancelling it calls cancel(true), which interrupts the
    	// background work.
    	prog_dialog = ProgressDialog.show(activity, "", context.getString(R.string.loading), true, true,
				    	   	 new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								cancel(true);
								
							}
						});
		
		super.onPreExecute();
	}
	
	public Runnable getToExecute() {
		return toExecute;
	}

	public void setToExecute(Runnable toExecute) {
		this.toExecute = toExecute;
	}	
}
