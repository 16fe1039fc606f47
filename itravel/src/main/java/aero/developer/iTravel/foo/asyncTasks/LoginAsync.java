/*
 * Signs a loyalty member in on a background thread and stores the result in the UserProfile
 * singleton. onPreExecute opens a cancellable progress dialog. doInBackground reads "loyal_numb"
 * and "loyal_pass" from the Bundle given to execute, fetches the user from the API, attaches the
 * password bytes and serializes the user back into that same Bundle. onPostExecute shows an error
 * dialog, or it builds or updates the stored TravelerInfo and then runs the optional toExecute
 * Runnable. At the end it dismisses the caller's dialog and the progress dialog.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.LoggedUser;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.NameDetails;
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
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginAsync extends AsyncTask<Bundle, Void, Bundle> {

    private Activity activity = null;

    /**
     * Serialized form of the fetched user; it stays null when the device is offline.
     */
    private byte[] loggedUser = null;

    private Context context = null;

    private ProgressDialog prog_dialog = null;

    private boolean needInternet = false;
    private boolean connected = false;

    /**
     * The Bundle passed to execute; onPostExecute reads "loyal_numb" from it as the fallback
     * member number.
     */
    private Bundle infobundle = null;

    /**
     * Runs only after a successful sign-in has been saved to the profile; it must be set before
     * the task finishes.
     */
    private Runnable toExecute = null;

    /**
     * The caller's dialog, dismissed at the end of onPostExecute whatever the outcome.
     */
    private Dialog dialog = null;

    public LoginAsync(Activity _activity, Context _context, Dialog _dialog) {
        activity = _activity;
        context = _context;
        dialog = _dialog;
    }

    @Override
    protected Bundle doInBackground(Bundle... params) {
        needInternet = false;
        infobundle = params[0];
        Bundle bundle = null;
        connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());
        needInternet = true;
        if (connected) {
            ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);

            LoggedUser Obj = Tapi.getApiLoggedUserInfo(params[0].getString("loyal_numb"), params[0].getString("loyal_pass"));
            // Stores the password as the bytes of the entered string in the platform default
            // charset.
            Obj.setPassword(params[0].getString("loyal_pass").getBytes());
            loggedUser = Serializer.serializeObject(Obj);
            // The caller's Bundle is modified in place and then returned as the result.
            infobundle.putByteArray("loggedUser", loggedUser);

            if (loggedUser != null) {
                bundle = infobundle;
            }
        }


        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {

        if (!connected) {
            Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        } else if (result != null) {

            LoggedUser loggeduser = (LoggedUser) Serializer.deserializeObject(result.getByteArray("loggedUser"));

            // Success needs a non-null error list that is empty; a user whose error list is null
            // takes the service-down branch below.
            if(loggeduser != null && loggeduser.getErrors() != null) {
                if (loggeduser.getErrors() != null && loggeduser.getErrors().size() > 0) {
                    String msg = Functions.getErrorFromList(loggeduser.getErrors(), context);
                    Log.e("ENRICHLOG", "1msg: " + msg);
                    // A blank error text is replaced with the generic service-down message.
                    if (msg == null || msg.trim().equalsIgnoreCase("")) {
                        msg = context.getString(R.string.service_down);
                    }
                    Log.e("ENRICHLOG", "2msg: " + msg);
                    // The analytics event name is the resource entry name of the string, not its
                    // translated text.
                    FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Signin_failed));
                    Functions.ShowMsgDialog(R.string.Signin_failed, msg, null, activity);
                } else {

                    Date now = new Date();
                    NameDetails nameDetails = null;
                    TravelerInfo travelInfo = null;

                    // An existing TravelerInfo and its NameDetails are updated in place; otherwise
                    // both are created fresh.
                    if (UserProfile.getInstance(context).getTravelerInfo() != null) {

                        travelInfo = UserProfile.getInstance(context).getTravelerInfo();
                        nameDetails = travelInfo.getNameDetails();

                    } else {
                        nameDetails = new NameDetails();
                        travelInfo = new TravelerInfo();
                    }

                    AppConfig appConfig = AppConfig.getInstance(context);
                    AllowedFFProgram allowedprog = Functions.getNativeFFProgram(appConfig);

                    travelInfo.setAllowedFFProgram(allowedprog);

                    List<LoyaltyProgram> loyalitPrograms = travelInfo.getLoyaltyProgramList();
                    if (loyalitPrograms == null) {
                        loyalitPrograms = new ArrayList<LoyaltyProgram>();
                    }

                    // A loyalty program is added only when none exist, so earlier entries are
                    // kept; its number is the member id or, if that is null, the typed number.
                    if (loyalitPrograms.size() == 0) {
                        loyalitPrograms.add(new LoyaltyProgram(allowedprog, loggeduser.getMemberId() != null ? loggeduser.getMemberId() : infobundle.getString("loyal_numb")));
                        travelInfo.setLoyaltyProgramList(loyalitPrograms);
                    }

                    loggeduser.setLoggedinDate(now);

                    String firstname = loggeduser.getFirstName();
                    String lastname = loggeduser.getLastName();

                    // The character class removes '-', '+', '.', '^', ':' and ',', so "Anne-Marie"
                    // becomes "AnneMarie"; spaces and apostrophes are kept.
                    firstname = firstname.replaceAll("[-+.^:,]","");
                    lastname = lastname.replaceAll("[-+.^:,]","");

                    nameDetails.setFirstName(firstname);
                    nameDetails.setLastName(lastname);

                    // The typed loyalty number becomes the member id when the API returned none,
                    // so the enrich number below is not left null.
                    if (loggeduser.getMemberId() == null) {
                        loggeduser.setMemberId(infobundle.getString("loyal_numb"));
                    }

                    travelInfo.setEnrichNumber(loggeduser.getMemberId());
                    travelInfo.setNameDetails(nameDetails);
                    travelInfo.setGender(true);
                    travelInfo.setLoggedUser(loggeduser);

                    // Saving the updated TravelerInfo to the profile is what makes the sign-in
                    // persist.
                    UserProfile.getInstance(context).setTravelerInfo(travelInfo);

                    // The Runnable runs on the UI thread, after the profile has been updated.
                    if (toExecute != null) {
                        toExecute.run();
                    }

                    FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.flurry_sigin_success));
                }
            }else{
                String msg = context.getString(R.string.service_down);
                FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Signin_failed));
                Functions.ShowMsgDialog(R.string.Signin_failed, msg, null, activity);
            }
        }else{
            // A null result while connected means no user was serialized; the stored user's
            // password and login date are cleared so the app no longer counts as signed in.
            if (UserProfile.getInstance(context).getTravelerInfo() != null) {
                TravelerInfo travelInfo = UserProfile.getInstance(context).getTravelerInfo();
                LoggedUser loggeduser = travelInfo.getLoggedUser();
                if(loggeduser != null) {
                    loggeduser.setPassword(null);
                    loggeduser.setLoggedinDate(null);
                    travelInfo.setLoggedUser(loggeduser);
                    UserProfile.getInstance(context).setTravelerInfo(travelInfo);
                }
            }
            FlurryAgent.logEvent(context.getResources().getResourceEntryName(R.string.Signin_failed));
            Functions.ShowMsgDialog(R.string.Signin_failed, context.getString(R.string.service_down), null, activity);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        prog_dialog.dismiss();

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog can be cancelled, and cancelling it cancels the task with interruption, so
        // AsyncTask skips onPostExecute.
        prog_dialog = ProgressDialog.show(activity, "", context.getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LoginAsync.this.cancel(true);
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
