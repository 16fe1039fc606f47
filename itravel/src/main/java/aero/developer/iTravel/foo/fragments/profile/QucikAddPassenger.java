/*
 * Builds a one-screen form for entering a traveler's name, title, gender, birth date, email, phone
 * and optional frequent-flyer number, then saves the result into the UserProfile singleton.
 * onCreateView finds the widgets, hides optional fields according to resources and AppConfig, and
 * wires the listeners: the title spinner drives the gender radio buttons, the program spinner sets
 * the number field's hint and keyboard, and the birth-date field opens a picker. The Save button
 * runs ValidatePassengerSave and, if every check passes, SaveAction builds a TravelerInfo from the
 * fields. That record becomes the profile's own traveler when none exists yet; otherwise it is
 * appended to the companion list. Both the back button and a successful save leave the screen
 * through Back.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.FFPrograms_SpinnerAdapter;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.Time;
import android.util.Log;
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
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class QucikAddPassenger extends BaseFragment
{

    private EditText firstName;
    private EditText middleName;
    private EditText lastName;
    private Spinner  title;
    private RadioButton male;
    private RadioButton female;
    private Spinner enrichType;
    private EditText enrichNom;
    private EditText emailaddress;
    private EditText dateBirth;
    private EditText PhoneNumber;

    /**
     * Birth date chosen in the picker; only onDateSet assigns it, and validation fails while it is
     * null even if the text field holds something.
     */
    private Date d_dofbrith;



    private DateFormat dateFormat;
    private Context context;

    private RadioGroup genderitems;
    private String[] options;

    /**
     * Original background of the gender group, captured at the end of onCreateView so validation
     * can restore it after marking the group invalid.
     */
    private Drawable optionsbg;

    private PhoneNumberUtil phoneUtil;

    /**
     * Program list from AppConfig; its indexes must match the enrichType spinner positions,
     * because the selected position is used directly as an index into it.
     */
    private List<AllowedFFProgram> AllowedFFPrograms;


    /**
     * True when the profile already has a main traveler with a first name, so this form adds a
     * companion; it also relaxes the phone and email requirements.
     */
    private boolean IsCompanion=false;

    private AppConfig appConfig;
    private HashMap<String,Boolean> functionAvailable;

    /**
     * Intent extra that decides whether leaving this screen pops the fragment back stack or goes
     * through the base class's PressBack.
     */
    private boolean fromAddPassengers=false;






    @Override
    public void onResume() {
        // The flag is re-read on every resume so a changed activity intent is picked up before the
        // base class resumes.
        if(getActivity()!=null && getActivity().getIntent()!=null)
            fromAddPassengers=getActivity().getIntent().getBooleanExtra("fromAddPassengers", false);
        super.onResume();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.e("ADDPASSENGERFARG", "onCreateView");
        if(getActivity()!=null && getActivity().getIntent()!=null)
            fromAddPassengers=getActivity().getIntent().getBooleanExtra("fromAddPassengers", false);

        // Themed context shared by the inflater, the adapters and the UserProfile and AppConfig
        // lookups, so the views get AppTheme whatever theme the host activity uses.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        // Locale-dependent date format; it writes the chosen birth date into the text field.
        dateFormat = android.text.format.DateFormat.getDateFormat(context);

        UserProfile userprofile=UserProfile.getInstance(context);

        // Null checks in sequence so that a profile with no traveler or no name details counts as
        // a first-time entry and not a companion.
        if(userprofile.getTravelerInfo()!=null)
            if(userprofile.getTravelerInfo().getNameDetails()!=null)
                if(userprofile.getTravelerInfo().getNameDetails().getFirstName()!=null)
                {
                    IsCompanion=true;
                }
        appConfig = AppConfig.getInstance(context);
        functionAvailable = appConfig.getFunctionAvailable();

        final View Layout = inflater.cloneInContext(context).inflate(R.layout.quickaddpassenger, container, false);

        Button back= (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromAddPassengers)
                {
                    // Opened from an add-passengers flow, so popping returns to the previous
                    // fragment in the same activity.
                    getFragmentManager().popBackStack();
                }else {
                    PressBack(QucikAddPassenger.this, context);
                }
            }
        });

        phoneUtil = PhoneNumberUtil.getInstance();
        Button SaveBtn=(Button) Layout.findViewById(R.id.header_rightAction);
        SaveBtn.setVisibility(View.VISIBLE);
        TextView header_title=(TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Companions_Travellers));
        firstName=(EditText)Layout.findViewById(R.id.firstName);
        middleName=(EditText)Layout.findViewById(R.id.middleName);
        lastName=(EditText)Layout.findViewById(R.id.lastName);
        emailaddress = (EditText) Layout.findViewById(R.id.emailaddress);
        PhoneNumber = (EditText) Layout.findViewById(R.id.PhoneNumber);

        enrichNom = (EditText) Layout.findViewById(R.id.enrichNom);
        dateBirth = (EditText) Layout.findViewById(R.id.BirthDate);
        title=(Spinner)Layout.findViewById(R.id.title);
        enrichType=(Spinner)Layout.findViewById(R.id.enrichType);
        male = (RadioButton)Layout.findViewById(R.id.male);
        female = (RadioButton)Layout.findViewById(R.id.female);
        genderitems=(RadioGroup)Layout.findViewById(R.id.gender);

        firstName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_CLASS_TEXT);
        middleName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_CLASS_TEXT);
        lastName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_CLASS_TEXT);
        // Middle name shown only when the resource flag is on; validation checks that field only
        // while it is visible.
        Boolean PaxMiddleNameEnabled= getResources().getBoolean(R.bool.PaxMiddleNameEnabled);

        if(!PaxMiddleNameEnabled)
        {
            middleName.setVisibility(View.GONE);
        }

        // Spinner and number field are hidden when the frequent-flyer function is turned off in
        // the app configuration; the value comes from the map loaded from AppConfig.
        if(!functionAvailable.get(getString(R.string.functionAvailable_showFrequentFlyer)).booleanValue())
        {
            enrichType.setVisibility(View.GONE);
            enrichNom.setVisibility(View.GONE);
        }




        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAction();

            }
        });


        // The same array backs the adapter and the listener lookup, so options[position] is the
        // raw entry for the selected row.
        options= getResources().getStringArray(R.array.UserTitles);

        SpinnerAdapter adapter = new SpinnerAdapter(context,
                android.R.layout.simple_spinner_item, options);
        title.setAdapter(adapter);


        title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String SelectedItem=options[position];



                // A blank title entry clears both gender buttons, which leaves the group unchecked
                // so validation flags gender until the user picks one.
                if(SelectedItem.trim().length()<1)
                {
                    male.setChecked(false);
                    female.setChecked(false);
                }else {
                    System.out.println(Functions.GetTranslation(context, SelectedItem)+"="+getString(R.string.Title_Mr_));
                    // Gender is inferred from the translated title: only a match with the
                    // translated Mr title checks male, and any other non-blank title checks
                    // female.
                    if(Functions.GetTranslation(context, SelectedItem).equalsIgnoreCase(getString(R.string.Title_Mr_)))
                    {
                        male.setChecked(true);
                    }else
                    {
                        female.setChecked(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }


        });


        AllowedFFPrograms= AppConfig.getInstance(context).getAllowedFFPrograms();
        FFPrograms_SpinnerAdapter enrichtype_adapter = new FFPrograms_SpinnerAdapter(context,
                android.R.layout.simple_spinner_item, AllowedFFPrograms);
        // The adapter is attached only when the program list exists; the listener below then never
        // fires for a null list.
        if(AllowedFFPrograms!=null)
            enrichType.setAdapter(enrichtype_adapter);


        enrichType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {


                String Regexp=AllowedFFPrograms.get(arg2).getRegExp();

                // Hint is the part of the program title before the first '#', with '#' put back;
                // for a title "Miles#Plus" the hint reads "Miles#".
                String hint=AllowedFFPrograms.get(arg2).getTitle().split("#")[0];
                enrichNom.setHint(hint+"#");

                // A regex whose source begins with ^\d is taken to expect digits first, so the
                // numeric keyboard is shown; every other pattern gets the text keyboard.
                if(Regexp.startsWith("^\\d"))
                {
                    enrichNom.setInputType(InputType.TYPE_CLASS_NUMBER);
                }else
                {
                    enrichNom.setInputType(InputType.TYPE_CLASS_TEXT);

                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Both a click and gaining focus open the picker, so moving into the field by keyboard or
        // by tap shows the dialog.
        dateBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        dateBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showDateDialog();
                }
            }
        });

        optionsbg = genderitems.getBackground();

        return Layout;
    }

    /**
     * Nothing is built or stored unless validation passes; on failure the invalid fields are
     * already marked and the screen stays open.
     */
    private void SaveAction()
    {
        if(ValidatePassengerSave())
        {

            UserProfile.getInstance(context);

            String fname=firstName.getText().toString().trim();
            String mname=middleName.getText().toString().trim();
            String lname=lastName.getText().toString().trim();

            dateBirth.getText().toString().trim();
            String email=emailaddress.getText().toString().trim();
            AllowedFFProgram FFProgram=null;
            String enrichnom=null;
            // The program and number are read only when programs exist; with an empty list,
            // enrichnom stays null and no loyalty entry is added.
            if(AllowedFFPrograms!=null && !AllowedFFPrograms.isEmpty())
            {
                FFProgram=AllowedFFPrograms.get(enrichType.getSelectedItemPosition());
                enrichnom = enrichNom.getText().toString().trim();
            }

            // WordUtils.capitalize uppercases the first letter of each whitespace-separated word,
            // so "anne marie" becomes "Anne Marie"; the other letters are left unchanged.
            fname=WordUtils.capitalize(fname);
            mname=WordUtils.capitalize(mname);
            lname=WordUtils.capitalize(lname);

            TravelerInfo travelerInfo=new TravelerInfo();
            // Stores the title spinner's selected item as text, next to the capitalized names.
            travelerInfo.setNameDetails(new NameDetails(title.getSelectedItem().toString(),fname,mname,lname,false));
            travelerInfo.setBirthDate(d_dofbrith);
            // Gender is stored as a boolean where true means male; any state other than male
            // checked saves false.
            boolean selectedGender=true;
            if(male.isChecked())
                selectedGender=true;
            else
                selectedGender=false;
            travelerInfo.setGender(selectedGender);
            // A loyalty list holding one entry is attached only when a number was typed.
            if(enrichnom!=null && enrichnom.trim().length()>0)
            {
                List<LoyaltyProgram> loyaltyprogs = new ArrayList<LoyaltyProgram>();
                loyaltyprogs.add(new LoyaltyProgram(FFProgram, enrichnom));
                travelerInfo.setLoyaltyProgramList(loyaltyprogs);
            }

            // An email list is always set, empty when the field is blank; a typed address goes in
            // with an empty type string.
            List<Email> EmailList=new ArrayList<Email>();
            if(email.trim().length()>0)
                EmailList.add(new Email("",email));
            travelerInfo.setEmailList(EmailList);

            String phonenum=PhoneNumber.getText().toString().trim();
            // The phone list is set only when text was entered; a number that fails to parse
            // leaves the list empty.
            if(phonenum.length()>0)
            {
                Phonenumber.PhoneNumber NumberProto=Functions.validatePhoneNumber(getActivity(), phonenum);
                List<PhoneNumber> ListPhones=new ArrayList<PhoneNumber>();
                if(NumberProto!=null)
                {
                    // Country code and national number are stored separately as strings, for
                    // example country code 44 with national number 2071234567 becomes "44" and
                    // "2071234567".
                    String Code=NumberProto.getCountryCode()+"";
                    String PhoneNum=NumberProto.getNationalNumber()+"";
                    ListPhones.add(new PhoneNumber("PhoneType_Mobile",Code,  PhoneNum, false));
                }
                travelerInfo.setPhoneNumberList(ListPhones);
            }



            // The first saved traveler becomes the profile owner; later ones are appended to the
            // companion list, which is created when absent.
            if(!IsCompanion)
            {
                UserProfile.getInstance(context).setTravelerInfo(travelerInfo);
            }else {
                List<TravelerInfo> updatedlist= UserProfile.getInstance(context).getCompanionList();
                if(updatedlist==null)
                {
                    updatedlist=new ArrayList<TravelerInfo>();
                }
                updatedlist.add(travelerInfo);
                UserProfile.getInstance(context).setCompanionList(updatedlist);

            }




            // Leaves the screen only after the profile has been updated.
            Back();

        }
    }




    /**
     * Opens a range-limited picker that starts on the current birth date or a default, and records
     * the picked date in both the field and d_dofbrith.
     */
    private void showDateDialog() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, -1); // latest selectable date is yesterday

        // Default starting point when no date has been chosen yet; the month is an index on the
        // same zero-based scale as the Calendar.MONTH values used below.
        int sel_year = 1980;
        int sel_month = 6;
        int sel_day = 15;

        // Reopening the picker starts from the previously chosen date instead of the default.
        if (d_dofbrith != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(d_dofbrith);
            sel_year = c.get(Calendar.YEAR);
            sel_month = c.get(Calendar.MONTH);
            sel_day = c.get(Calendar.DAY_OF_MONTH);
        }

        // The null argument is passed as the earliest limit and the adjusted calendar as the
        // latest, so future dates and today cannot be chosen.
        DatePickerDialogRange dateDlg = new DatePickerDialogRange(context, new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // Time.set(day, month, year) gives local midnight of the picked day, and
                // toMillis(true) turns it into epoch millis for both the display text and the
                // Date.
                Time chosenDate = new Time();
                chosenDate.set(dayOfMonth, monthOfYear, year);
                long dtDob = chosenDate.toMillis(true);
                CharSequence strDate = dateFormat.format(dtDob);
                dateBirth.setText(strDate);
                d_dofbrith = new Date(dtDob);
            }
        },
                sel_year, sel_month, sel_day, null, tomorrow);
        // Empty title so the dialog shows no default heading.
        dateDlg.setTitle("");
        dateDlg.show();
    }



    /**
     * Shared exit path for a successful save, matching the header back button's choice between
     * popping the stack and PressBack.
     */
    private void Back()
    {
        if(fromAddPassengers)
        {
            getFragmentManager().popBackStack();
        }else {
            PressBack(QucikAddPassenger.this, context);
        }
    }


    @Override
    public void onPause()
    {
        Log.e("ADDPASSENGERFARG", "onPause");
        super.onPause();
    }



    /**
     * Every check runs even after an earlier one fails, so all invalid fields are marked in one
     * pass; each field's background is set to the invalid drawable or reset to the default
     * edit-text drawable.
     */
    private boolean ValidatePassengerSave() {
        boolean returnval = true;


        // Format check for email applies only when something was typed; a blank address passes
        // here and is handled by the required check further down.
        if (emailaddress != null
                && emailaddress.getText() != null
                && emailaddress.getText().toString() != null && emailaddress.getText().toString().trim().length() > 0  && !Functions.isValidEmailAddress(emailaddress.getText().toString().trim())) {
            returnval = false;
            emailaddress.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.invalid_input));
        } else if (emailaddress != null) {
            emailaddress.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
        }


        // First and last names must be non-empty after trimming and pass the Functions name rules.
        if (firstName.getText().toString().trim().length() < 1 || !Functions.isValidFirstName(firstName.getText().toString().trim())) {
            returnval = false;
            firstName.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.invalid_input));

        } else {
            firstName.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
        }


        if (lastName.getText().toString().trim().length() < 1 || !Functions.isValidLastName(lastName.getText().toString().trim())) {
            returnval = false;
            lastName.setBackgroundResource(R.drawable.invalid_input);

        } else {
            lastName.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
        }


        // The middle name is optional: empty passes, and non-empty text must satisfy the same rule
        // as a first name.
        if(middleName!=null && middleName.getVisibility() == View.VISIBLE)
        {
            boolean isValidName = Functions.isValidFirstName(middleName.getText().toString().trim());
            if(middleName.getText().toString().trim().length() >= 1 && !isValidName)
            {
                returnval = false;
                middleName.setBackgroundResource(R.drawable.invalid_input);
            }else {
                middleName.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
            }
        }

        // A birth date counts as valid only when both the text and the stored Date exist.
        if (dateBirth.getText().toString().trim().length() < 1 || d_dofbrith == null){
            returnval = false;
            dateBirth.setBackgroundResource(R.drawable.invalid_input);
        } else {
            dateBirth.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
        }

        // -1 is RadioGroup's value for no checked button; a checked button restores the saved
        // background instead of a default drawable.
        if(genderitems.getCheckedRadioButtonId()==-1)
        {
            returnval = false;
            genderitems.setBackgroundResource(R.drawable.invalid_input);
        } else {
            genderitems.setBackgroundDrawable(optionsbg);
        }

        // For the main traveler a phone number is required; for a companion it is checked only
        // when one was entered.
        if((!IsCompanion ||  PhoneNumber.getText().toString().trim().length() >0) && PhoneNumber!=null)
        {
            if (Functions.validatePhoneNumber(getActivity(), PhoneNumber.getText().toString().trim()) == null) {
                returnval = false;
                PhoneNumber.setBackgroundResource(R.drawable.invalid_input);
            } else {
                PhoneNumber.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
            }
        }



        // The main traveler must give an email, which adds a required check on top of the format
        // check above.
        if(!IsCompanion && emailaddress!=null)
        {
            if(emailaddress.getText().toString().trim().length() < 1 || emailaddress == null)
            {
                returnval = false;
                emailaddress.setBackgroundResource(R.drawable.invalid_input);
            }else {
                emailaddress.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));
            }

        }


        // The selected program is looked up the same way SaveAction does it, so the number is
        // checked against the program that will be saved.
        AllowedFFProgram FFProgram=null;
        String enrichnom=null;
        if(AllowedFFPrograms!=null && !AllowedFFPrograms.isEmpty())
        {
            FFProgram=AllowedFFPrograms.get(enrichType.getSelectedItemPosition());
            enrichnom = enrichNom.getText().toString().trim();
        }

        if(FFProgram!=null && enrichnom!=null && enrichnom.trim().length()>0 )
        {
            String regex=FFProgram.getRegExp();

            // Pattern.matches needs the whole number to match the program's regex, not only a part
            // of it.
            if (Pattern.matches(regex, enrichnom)) {
                enrichNom.setBackgroundResource(Integer.valueOf(android.R.drawable.edit_text));

            }else
            {
                returnval = false;
                enrichNom.setBackgroundResource(R.drawable.invalid_input);
            }


        }


        // True only when no check above set the flag to false.
        return returnval;
    }

}
