/*
 * A full-screen dialog fragment that adds, edits or removes one emergency contact on either the
 * main traveler or one companion, both read from and written back to the UserProfile singleton.
 * Fragment arguments pick the mode: EditMode with ContactIndex selects an existing contact, and
 * IsCompanion with CompanionIndex selects whose contact list is used. The header Save button
 * validates the form, puts a newly built EmergencyContact into the list and persists it through
 * updateTravelinfo. Phone numbers are edited in a second Dialog built by BuildDialog, and every
 * change rebuilds the one section behind the expandable list through InitPhones. The handlers
 * share mutable state (PhoneInfoList, item, EditMode, ContactIndex), so the order in which they
 * run changes what each one sees.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ExpandableProfileDetailAdapter;
import aero.developer.iTravel.foo.adapters.SpinnerAdapter;
import aero.developer.iTravel.foo.interfaces.ProfileDetailCallbacks;
import aero.developer.iTravel.foo.objects.EmergencyContact;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.ProfileSection;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements ProfileDetailCallbacks so the phone-list adapter, which receives this fragment, can
 * call open_EditItem when a phone row is chosen.
 */
public class UserProfileEmeregncyContact extends DialogFragment implements ProfileDetailCallbacks
{
    
    private EditText firstName, middleName, lastName, relationType;
    private Spinner title;
    private ExpandableListView emergencyContactPhones;
    private ExpandableProfileDetailAdapter pageadapter;
    /**
     * The same list instance is handed to pageadapter, so InitPhones must clear and refill it in
     * place rather than replace it.
     */
    private ArrayList<ProfileSection> emergencyContact_Sections = new ArrayList<>();
    private Runnable refreshList;
    /**
     * EditMode starts false for a new contact and flips to true after that contact's first save,
     * so later saves replace it rather than append again.
     */
    private boolean EditMode = false, IsCompanion = false;
    /**
     * ContactIndex -1 means no stored contact yet; CompanionIndex is only read from the arguments
     * when IsCompanion is true.
     */
    private int ContactIndex = -1, CompanionIndex;
    /**
     * Phone list being edited; in edit mode it is the list held by item, otherwise a list
     * InitPhones creates when none exists.
     */
    private List<PhoneNumber> PhoneInfoList;
    private List<EmergencyContact> EmergencyContactInfoList;
    /**
     * Contact loaded for editing; it stays null for a new contact, also after its first save,
     * because the Save handler declares its own local item.
     */
    private EmergencyContact item;
    /**
     * Themed wrapper assigned in onCreateView and used for inflation, the spinner and list
     * adapters, the phone dialog and UserProfile lookups.
     */
    private Context context;
    private Bundle args;
    private TravelerInfo travelinfo;
    
    public void onCreate(Bundle savedInstanceState)
    
    {
        // Arguments are cached here and read later in onCreateView; setStyle runs before
        // super.onCreate so the frameless AppTheme style is in place before the dialog is created.
        args = getArguments();
        
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
        
        super.onCreate(savedInstanceState);
        
    }
    
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // By this point the dialog window exists, so it can be anchored at the bottom, animated,
        // panned above the keyboard and sized to the activity's decor view.
        super.onActivityCreated(savedInstanceState);
        // Full screen on top, inputs and button at keyboard level
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
        
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Bundle getters return false or 0 for absent keys, so arguments that lack ContactIndex
        // leave it at 0 rather than the -1 default.
        if (args != null) {
            EditMode = args.getBoolean("EditMode");
            ContactIndex = args.getInt("ContactIndex");
            IsCompanion = args.getBoolean("IsCompanion");
        }
        
        if(IsCompanion){
            CompanionIndex = args.getInt("CompanionIndex");
            // A companion's TravelerInfo is taken by position from the profile's companion list;
            // updateTravelinfo later writes it back at that same position.
            travelinfo = UserProfile.getInstance(context).getCompanionList().get(CompanionIndex);
        } else {
            // retrieve the traveler info
            travelinfo = UserProfile.getInstance(context).getTravelerInfo();
            if (travelinfo == null) {
                travelinfo = new TravelerInfo();
            }
        }
        
        // The list is edited in place and then handed back with setEmergencyContact before each
        // persist.
        EmergencyContactInfoList = travelinfo.getEmergencyContact();
        
        if (EmergencyContactInfoList == null) {
            EmergencyContactInfoList = new ArrayList<>();
            
        }
        
        // Cloning the inflater with a ContextThemeWrapper makes the layout inflate under AppTheme
        // whatever theme the host activity uses.
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View Layout = localInflater.inflate(R.layout.emergencycontact_fragment, container, false);
        
        Button SaveBtn = (Button) Layout.findViewById(R.id.header_rightAction);
        SaveBtn.setText(getString(R.string.Header_Save));
        SaveBtn.setVisibility(View.VISIBLE);
        
        Button RemoveBtn = (Button) Layout.findViewById(R.id.header_leftAction);
        // Only the label depends on ContactIndex; the button becomes visible only in edit mode
        // further down.
        if (ContactIndex != -1) {
            RemoveBtn.setText(getString(R.string.Remove));
        }
        
        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.Profile_EmergencyContact));
        
        firstName = (EditText) Layout.findViewById(R.id.firstName);
        middleName = (EditText) Layout.findViewById(R.id.middleName);
        lastName = (EditText) Layout.findViewById(R.id.lastName);
        title = (Spinner) Layout.findViewById(R.id.title);
        relationType = (EditText) Layout.findViewById(R.id.relationType);
        
        emergencyContactPhones = (ExpandableListView) Layout.findViewById(R.id.emergencyContactPhones);
        
        firstName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        middleName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        lastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        relationType.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        
        
        Boolean PaxMiddleNameEnabled = getResources().getBoolean(R.bool.PaxMiddleNameEnabled);
        
        // A hidden middle name is also skipped by ValidateSave, which checks that field only while
        // it is visible.
        if (!PaxMiddleNameEnabled) {
            middleName.setVisibility(View.GONE);
        }
        String[] options = getResources().getStringArray(R.array.UserTitles);
        SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, options);
        
        title.setAdapter(adapter);
        
        item = null;
        if (EditMode) {
            RemoveBtn.setVisibility(View.VISIBLE);
            item = EmergencyContactInfoList.get(ContactIndex);
            firstName.setText(item.getNameDetails().getFirstName());
            middleName.setText(item.getNameDetails().getMiddleName());
            lastName.setText(item.getNameDetails().getLastName());
            // Arrays.binarySearch gives a defined index only if UserTitles is sorted in natural
            // String order; a title missing from the array yields a negative result.
            title.setSelection(Arrays.binarySearch(options, item.getNameDetails().getTitle()));
            relationType.setText(item.getRelationType());
            // PhoneInfoList now refers to the contact's own list, so phone edits before a save
            // change that contact object directly.
            PhoneInfoList = item.getPhoneNumberList();
            
        }
        pageadapter = new ExpandableProfileDetailAdapter(context, emergencyContact_Sections, this);
        
        // The adapter is attached only for an existing contact; a new contact shows no phone
        // section until its first save attaches it.
        InitPhones();
        if (item != null) {
            emergencyContactPhones.setAdapter(pageadapter);
            for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                emergencyContactPhones.expandGroup(i);
            }
        }
        
        // Any group header tap opens the add-phone dialog (type 1, not editing), and returning
        // true consumes the tap so the group stays expanded.
        emergencyContactPhones.setOnGroupClickListener(
                new ExpandableListView.OnGroupClickListener()
                {
                    
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
                    {
                        BuildDialog(1, false, 0);
                        return true; // This way the expander cannot be collapsed
                        
                    }
                });
        
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v)
            {
                // Values are read before validation; ValidateSave reads the same fields again to
                // mark invalid ones.
                final String fname = firstName.getText().toString().trim();
                final String mname = middleName.getText().toString().trim();
                final String lname = lastName.getText().toString().trim();
                final String usertitle = title.getSelectedItem().toString().trim();
                final String rtype = relationType.getText().toString().trim();
                
                if (ValidateSave()) {
                    
                    EmergencyContact item;
                    // New-contact path: append, persist, show the phone section, then switch to
                    // edit mode on the appended entry so phones can be added while the form stays
                    // open. For example, with two stored contacts the new one gets ContactIndex 2.
                    if (!EditMode) {
                        item = new EmergencyContact();
                        NameDetails nameDetails = new NameDetails(usertitle, fname, mname, lname, false);
                        item.setRelationType(rtype);
                        item.setNameDetails(nameDetails);
                        item.setPhoneNumberList(PhoneInfoList);
                        
                        EmergencyContactInfoList.add(item);
                        travelinfo.setEmergencyContact(EmergencyContactInfoList);
                        updateTravelinfo();
                        emergencyContactPhones.setAdapter(pageadapter);
                        for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                            emergencyContactPhones.expandGroup(i);
                        }
                        EditMode = true;
                        ContactIndex = EmergencyContactInfoList.size() - 1;
                        EditText text = new EditText(context);
                        text.requestFocus();
                        
                        // Any exception while hiding the keyboard is swallowed, so a failure here
                        // does not undo or interrupt the save that already happened.
                        try {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                            // hiding
                        } catch (Exception e) {
                            
                        }
                        
                    } else {
                        // Remove then add at the same index replaces the contact without moving
                        // it; for ContactIndex 1 in a three-item list the new object stays at
                        // position 1.
                        EmergencyContactInfoList.remove(ContactIndex);
                        item = new EmergencyContact();
                        NameDetails nameDetails = new NameDetails(usertitle, fname, mname, lname, false);
                        item.setRelationType(rtype);
                        item.setNameDetails(nameDetails);
                        item.setPhoneNumberList(PhoneInfoList);
                        
                        EmergencyContactInfoList.add(ContactIndex, item);
                        travelinfo.setEmergencyContact(EmergencyContactInfoList);
                        updateTravelinfo();
                        
                        // The caller's refresh runnable is posted to the UI thread before the
                        // fragment closes, so the parent screen reflects the saved list.
                        getActivity().runOnUiThread(getRefreshList());
                        dismiss();
                    }
                    // On the new-contact path the item field is still null, so only the sections
                    // are rebuilt here; the adapter was already attached above.
                    InitPhones();
                    if (item != null) {
                        emergencyContactPhones.setAdapter(pageadapter);
                        for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                            emergencyContactPhones.expandGroup(i);
                        }
                    }
                }
            }
            
        });
        
        RemoveBtn.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v)
            {
                // With no stored contact nothing is removed, but the refresh still runs and the
                // fragment still closes.
                if (ContactIndex != -1) {
                    EmergencyContactInfoList.remove(ContactIndex);
                    travelinfo.setEmergencyContact(EmergencyContactInfoList);
                    updateTravelinfo();
                    
                }
                InitPhones();
                if (item != null) {
                    emergencyContactPhones.setAdapter(pageadapter);
                    for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                        emergencyContactPhones.expandGroup(i);
                    }
                }
                getActivity().runOnUiThread(getRefreshList());
                dismiss();
            }
            
        });
        
        return Layout;
        
    }
    
    /**
     * The main traveler is stored whole; a companion is swapped into the companion list at
     * CompanionIndex by remove then add, so the other companions keep their positions.
     */
    private void updateTravelinfo(){
        if(!IsCompanion) {
            UserProfile.getInstance(context).setTravelerInfo(travelinfo);
        }else{
            List<TravelerInfo> updatedList = UserProfile.getInstance(context).getCompanionList();
            updatedList.remove(CompanionIndex);
            updatedList.add(CompanionIndex,travelinfo);
            UserProfile.getInstance(context).setCompanionList(updatedList);
        }
    }
    
    /**
     * Latest phone dialog; its button handlers close it through this field.
     */
    private Dialog dialog;
    
    /**
     * Builds the phone editor: type 1 is the only case handled, and Editmode with position chooses
     * an existing PhoneInfoList entry to prefill and replace. For any other type the dialog opens
     * with every input hidden.
     */
    public void BuildDialog(final int type, final boolean Editmode, final int position) {
        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        String DialogTitle = getString(R.string.Profile_add_edit);
        
        final EditText input_title = (EditText) dialog.findViewById(R.id.input_title);
        final EditText input_text = (EditText) dialog.findViewById(R.id.input_text);
        final Spinner ItemType = (Spinner) dialog.findViewById(R.id.ItemType);
        
        Resources res = getResources();
        String[] options = res.getStringArray(R.array.PhoneTypes);
        
        SpinnerAdapter adapter = new SpinnerAdapter(context, android.R.layout.simple_spinner_item, options);
        
        ItemType.setAdapter(adapter);
        Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
        Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
        
        // Every input starts hidden and the type's case shows the ones it needs.
        ItemType.setVisibility(View.GONE);
        input_title.setVisibility(View.GONE);
        input_text.setVisibility(View.GONE);
        
        switch (type) {
            
            case 1:{
                DialogTitle += " " + getString(R.string.Profile_Phones_Numbers);
                ItemType.setVisibility(View.VISIBLE);
                input_title.setVisibility(View.VISIBLE);
                input_title.setInputType(InputType.TYPE_CLASS_PHONE);
                input_title.setHint(getString(R.string.input_PhoneNumber));
                
                if (Editmode) {
                    PhoneNumber item = PhoneInfoList.get(position);
                    input_title.setText(item.getNumber());
                    // Same binarySearch rule as for titles: PhoneTypes must be sorted for the
                    // returned index to be defined.
                    ItemType.setSelection(Arrays.binarySearch(options, item.getType()));
                    
                }
                
                break;
            }
        }
        
        // Remove is offered only when an existing phone entry is being edited.
        RemoveBtn.setVisibility(View.GONE);
        if (Editmode) {
            RemoveBtn.setVisibility(View.VISIBLE);
        }
        
        dialog.setTitle(DialogTitle);
        RemoveBtn.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v)
            {
                switch (type) {
                    case 1:{
                        // The contact gets its own copy of the shortened list, so later edits
                        // to PhoneInfoList do not reach it.
                        PhoneInfoList.remove(position);
                        travelinfo.getEmergencyContact().get(ContactIndex).setPhoneNumberList(new ArrayList<PhoneNumber>(PhoneInfoList));
                        // This path updates the in-memory contact through ContactIndex but does
                        // not call updateTravelinfo; the change reaches the profile on a later
                        // persist.
                        InitPhones();
                        if (item != null) {
                            emergencyContactPhones.setAdapter(pageadapter);
                            for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                                emergencyContactPhones.expandGroup(i);
                            }
                        }
                        // The sections list was refilled in place, so the adapter is told that its
                        // data changed.
                        pageadapter.notifyDataSetChanged();
                        break;
                    }
                }
                
                dialog.dismiss();
            }
            
        });
        
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            
            
            public void onClick(View v)
            {
                
                switch (type) {
                    case 1:{
                        String PhoneNumber = input_title.getText().toString().trim();
                        String PhoneType = ItemType.getSelectedItem().toString();
                        
                        // validatePhoneNumber yields a parsed libphonenumber value or null; on
                        // null nothing is stored and the dialog stays open for correction.
                        Phonenumber.PhoneNumber NumberProto = Functions.validatePhoneNumber(getActivity(), PhoneNumber);
                        if (NumberProto != null) {
                            
                            // Country code and national number are stored as decimal strings; a
                            // number parsed as country code 44 with national number 2071234567
                            // becomes Code "44" and PhoneNum "2071234567".
                            String Code = "" + NumberProto.getCountryCode();
                            String PhoneNum = "" + NumberProto.getNationalNumber();
                            
                            // Editing replaces the entry at its position; adding appends to the
                            // end.
                            if (Editmode) {
                                PhoneInfoList.remove(position);
                                PhoneInfoList.add(position, new PhoneNumber(PhoneType, Code, PhoneNum, false));
                            } else {
                                
                                PhoneInfoList.add(new PhoneNumber(PhoneType, Code, PhoneNum, false));
                            }
                            // Requires ContactIndex to point at a stored contact, which holds once
                            // the contact has been saved, the only time the phone section is
                            // shown. The contact gets a copy of the list, and updateTravelinfo
                            // then persists it.
                            travelinfo.getEmergencyContact().get(ContactIndex).setPhoneNumberList(new ArrayList<PhoneNumber>(PhoneInfoList));
                            updateTravelinfo();
                            InitPhones();
                            pageadapter.notifyDataSetChanged();
                            if (item != null) {
                                emergencyContactPhones.setAdapter(pageadapter);
                                for (int i = 0; i < emergencyContact_Sections.size(); i++) {
                                    emergencyContactPhones.expandGroup(i);
                                }
                            }
                            dialog.dismiss();
                            
                        }
                        
                        break;
                    }
                }
            }
        });
        dialog.show();
    }
    
    @Override
    public void delete_AddressItem(int index)
    {
    }
    
    /**
     * The adapter reports which phone row was chosen, and the dialog opens in edit mode for that
     * index.
     */
    @Override
    public void open_EditItem(int type, int index)
    {
        BuildDialog(type, true, index);
    }
    
    @Override
    public void open_EmergencyContactitem(int index, boolean edit)
    {
    }
    
    /**
     * Runnable the parent supplies to refresh its own view; it is posted when a contact is saved
     * in edit mode or when Remove is pressed.
     */
    public Runnable getRefreshList() {
        return refreshList;
    }
    
    public void setRefreshList(Runnable refreshList) {
        this.refreshList = refreshList;
    }
    
    /**
     * Rebuilds the single phone section (type 1) that the expandable list shows. When editing an
     * existing contact it re-reads PhoneInfoList from item each time, so it follows whatever list
     * item currently holds.
     */
    private void InitPhones()
    {
        
        emergencyContact_Sections.clear();
        
        if (EditMode && item != null) {
            PhoneInfoList = item.getPhoneNumberList();
        }
        if (PhoneInfoList == null) {
            PhoneInfoList = new ArrayList<>();
        }
        
        ProfileSection PhoneList = new ProfileSection();
        PhoneList.setType(1);
        PhoneList.setTitle(getString(R.string.Profile_Phones_Numbers));
        
        // An empty list becomes one translated hint string as the only child, so a section's
        // children are either Strings or PhoneNumber objects.
        if (PhoneInfoList.size() < 1) {
            List<String> PhoneInfo = new ArrayList<>();
            
            PhoneInfo.add(Functions.GetTranslation(context, "Profile_Phones_hint"));
            PhoneList.setArrayChildren(PhoneInfo);
        } else {
            PhoneList.setArrayChildren(PhoneInfoList);
            
        }
        
        emergencyContact_Sections.add(PhoneList);
        
    }
    
    
    /**
     * Checks every field without stopping at the first failure, so all invalid fields are marked
     * in one pass and any failure returns false. First and last names are required and must pass
     * their Functions checks. The middle name is optional but must pass the first-name check when
     * visible and non-empty. The relation type only needs to be non-empty, and the title is not
     * checked.
     */
    private boolean ValidateSave()
    {
        boolean returnval = true;
        
        // First name
        boolean isValidName;
        if ((firstName.getText().toString().trim().length() < 1)
            || !Functions.isValidFirstName(firstName.getText().toString().trim())) {
            returnval = false;
            firstName.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));
        } else {
            firstName.setBackgroundResource(android.R.drawable.edit_text);
        }
        
        // Last name
        if ((lastName.getText().toString().trim().length() < 1) || !Functions.isValidLastName(lastName.getText().toString().trim())) {
            returnval = false;
            lastName.setBackgroundResource(R.drawable.invalid_input);
        } else {
            lastName.setBackgroundResource(android.R.drawable.edit_text);
        }
        
        // Middle name
        if ((middleName != null) && (middleName.getVisibility() == View.VISIBLE)) {
            isValidName = Functions.isValidFirstName(middleName.getText().toString().trim());
            // The conditional expression is true only for a non-empty middle name, so an empty
            // optional field never fails.
            if (((middleName.getText().toString().trim().length() < 1) ? false : true) && !isValidName) {
                returnval = false;
                middleName.setBackgroundResource(R.drawable.invalid_input);
            } else {
                middleName.setBackgroundResource(android.R.drawable.edit_text);
            }
        }
        
        // Relation type
        if (relationType.getText().toString().trim().length() < 1) {
            returnval = false;
            relationType.setBackgroundResource(R.drawable.invalid_input);
        } else {
            relationType.setBackgroundResource(android.R.drawable.edit_text);
        }
        
        return returnval;
    }
    
}
