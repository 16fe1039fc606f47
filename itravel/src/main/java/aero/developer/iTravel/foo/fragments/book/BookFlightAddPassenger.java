/*
 * Lets the user pick travellers and a cabin class for a flight booking. On view creation the
 * booking session is loaded from UserProfile and snapshotted, and a list is built of the main user
 * plus companions, with travellers already in the session marked. The header, cabin selector and
 * passenger counter are then wired up. Selections are kept in two places that must stay in step:
 * the session's selected travellers, and listOfSelected, which holds adapter positions in the
 * order they were picked. Done either returns to the previous screen or, for a new-query search
 * whose counts or cabin changed, stores the session and starts SearchForFlights. Activity intent
 * extras act as shared flags with other screens: quickAddPassenger, fromAddPassengers,
 * bookRequestCount and DEEPLINK_OPEN_CALENDAR.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.MapActivity;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.PassengersAdapter;
import aero.developer.iTravel.foo.asyncTasks.SearchForFlights;
import aero.developer.iTravel.foo.fragments.profile.QucikAddPassenger;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BookFlightAddPassenger extends Fragment {

    /**
     * Root view inflated in onCreateView; setPassengerCount falls back to it to look up the
     * counter again.
     */
    View v;
    /**
     * Created in onCreateView over adapterTravelerList; onResume calls it without a null check, so
     * it must already exist by then.
     */
    PassengersAdapter passengerAdapter;
    Context context;
    List<View> savedPassengersList;
    List<Integer> selectPassengersIndex;
    /**
     * Copy of the session taken before any edits on this screen; Done compares against it, and
     * action_Back_RestoreOldData puts it back into the profile.
     */
    BookingSession oldBookingSession;
    /**
     * Selected travellers at snapshot time, held as a separate list and set back onto
     * oldBookingSession when restoring.
     */
    List<AdapterTravelerInfo> oldBookingSessionSelectedTravelersInfo;
    BookingSession bookingSession;
    /**
     * Main user first (when present), then companions; listOfSelected and item click positions
     * index into this list.
     */
    List<AdapterTravelerInfo> adapterTravelerList;

    View user_button_plus;
    View user_button_minus;
    TextView header_title;
    TextView tv_savedpassengers_text;
    Button leftAction;
    Button rightAction;
    private String leftTitle = "";
    private String rightTitle = "";
    private String centerTitle = "";


    View cabintype_first;
    View cabintype_business;
    View cabintype_economy;

    TextView tv_user_count;

    /**
     * Index into cabinClassesArray and also the tag of the highlighted cabin view; seeded from the
     * session's cabin number.
     */
    int CABIN_SELECTED = 0;
    Activity act;
    String[] cabinClassesArray;
    LinearLayout cabinClassContainer;

    /**
     * Adapter positions of selected rows in the order they were selected, so the last entry is the
     * one dropped when the passenger count goes down.
     */
    List<Integer> listOfSelected = new ArrayList<>();

    boolean saveDataTrue = false;

    /**
     * Terminate.
     */
    @Override
    public void onDestroy()
    {
        //Ensure no references are kept here
        System.out.println("onDestroy");
        this.act=null;
        this.v=null;
        this.context=null;
        this.tv_savedpassengers_text=null;
        this.header_title=null;
        this.rightAction=null;
        this.leftAction=null;
        this.cabintype_first=null;
        this.cabintype_business=null;
        this.cabintype_economy=null;
        this.tv_user_count=null;
        this.user_button_plus=null;
        this.user_button_minus=null;
        this.cabinClassesArray=null;
        this.cabinClassContainer=null;
        this.bookingSession=null;
        this.oldBookingSession=null;
        this.oldBookingSessionSelectedTravelersInfo=null;
        this.selectPassengersIndex=null;
        this.passengerAdapter=null;
        this.adapterTravelerList=null;
        super.onDestroy();
    }

    /**
     * Clones item by item; if any clone throws, the stack trace is printed and the partly filled
     * list is returned.
     */
    public List<AdapterTravelerInfo> cloneList(List<AdapterTravelerInfo> list) {
        List<AdapterTravelerInfo> clone = new ArrayList<>(list.size());
        try {
            for(AdapterTravelerInfo item: list) clone.add((AdapterTravelerInfo)item.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    private void prepBookFlightAddPassengerInfo(){
        // Loaded from resources so onCreateView's non-null check passes; setCabinTypeViews later
        // replaces it with the AppConfig cabin classes.
        cabinClassesArray = getResources().getStringArray(R.array.airline_cabinClasses);

        // Falls back to an empty session so the rest of the screen always has one to edit.
        bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
        if (bookingSession == null) {
            bookingSession = new BookingSession();
        }
        int shopAdults = bookingSession.getAdultCount();
        int shopChild = bookingSession.getChildCount();
        int shopInfants = bookingSession.getInfantCount();
        int userCount = bookingSession.getUserCount();

        Log.e("prepBookFlightAddPassengerInfo","Test : a-c-i: "+shopAdults+" - "+shopChild+" - "+shopInfants+" - "+userCount );


        // Old Booking Save
        try {
            // The snapshot must be taken here, before any selection or count change, or Done would
            // see no difference. If cloning fails, oldBookingSession keeps its earlier value,
            // which is null on first entry, and Done then skips the comparison.
            oldBookingSession = (BookingSession) bookingSession.clone();
            oldBookingSessionSelectedTravelersInfo = new ArrayList<>();
            oldBookingSessionSelectedTravelersInfo.addAll(bookingSession.getSelectedTravelersInfo());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // The session's cabin number is used directly as a position in the cabin selector.
        CABIN_SELECTED = bookingSession.getCabinNumber();
    }

    /**
     * Rebuilds adapterTravelerList and listOfSelected from the profile. When the session already
     * has selected travellers, they are matched to rows. Otherwise the main user alone is
     * preselected.
     */
    private void prepAdapterTravelerList(){
        if(bookingSession != null && bookingSession.getSelectedTravelersInfo() != null && bookingSession.getSelectedTravelersInfo().size() != 0){
            adapterTravelerList = new ArrayList<>();
            List<TravelerInfo> travelers = UserProfile.getInstance(getActivity().getApplicationContext()).getCompanionList();
            TravelerInfo mainUser = UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo();
            if(mainUser != null){
                AdapterTravelerInfo ati = new AdapterTravelerInfo(mainUser,false,true,0);
                adapterTravelerList.add(ati);
            }
            for(int i =0 ; travelers!=null && i<travelers.size(); i++)
            {
                // Companions follow the main user, so with a main user companion i sits at adapter
                // position i + 1.
                AdapterTravelerInfo ati = new AdapterTravelerInfo(travelers.get(i),false,false,i);
                adapterTravelerList.add(ati);
            }
            List<AdapterTravelerInfo> adapterTravelerListSelected = new ArrayList<>();
            adapterTravelerListSelected.addAll(bookingSession.getSelectedTravelersInfo());

            // Mark the travelers already selected in the booking session
            int count = 0;
            listOfSelected = new ArrayList<>();
            // For each traveller already selected in the session, every row is scanned and its
            // identifier is compared without regard to case. A match records the row position and
            // marks both objects selected. Example: session holds companion B and the list is
            // [main, A, B], so position 2 is recorded. A selected traveller who is no longer in
            // the profile gets no position, leaving listOfSelected shorter than the session's
            // list.
            for (int selected = 0; count < adapterTravelerListSelected.size(); count++) {
                for (int i = 0; i < adapterTravelerList.size(); i++) {
                    String id1 = adapterTravelerListSelected.get(count).getUser().getIdentifier();
                    String id2 = adapterTravelerList.get(i).getUser().getIdentifier();
                    if (id1.equalsIgnoreCase(id2)) {
                        selected = i;
                        addIndexOfSelected(selected);
                        adapterTravelerListSelected.get(count).setSelected(true);
                        adapterTravelerList.get(i).setSelected(true);
                    }
                }
            }

        }else{
            adapterTravelerList = new ArrayList<>();
            List<TravelerInfo> travelers = UserProfile.getInstance(getActivity().getApplicationContext()).getCompanionList();
            TravelerInfo mainUser = UserProfile.getInstance(getActivity().getApplicationContext()).getTravelerInfo();
            listOfSelected = new ArrayList<>();
            if(mainUser != null){
                AdapterTravelerInfo ati = new AdapterTravelerInfo(mainUser,true,true, 0);
                adapterTravelerList.add(ati);
                addIndexOfSelected(0);
                bookingSession.getSelectedTravelersInfo().add(ati);
            }
            for(int i =0 ; travelers!=null && i<travelers.size(); i++)
            {
                AdapterTravelerInfo ati = new AdapterTravelerInfo(travelers.get(i),false,false, i);
                adapterTravelerList.add(ati);
            }
        }

    }
    /**
     * Reloads the passenger data when returning from the quick add screen.
     */
    @Override
    public void onResume()
    {
        // The flag is set by openAddCompanionFrag, so this reload only happens when coming back
        // from the quick-add screen. Clearing it stops later resumes from reloading again.
        boolean quickAddPassenger = getActivity().getIntent().getBooleanExtra("quickAddPassenger",false);
        System.out.println("ONRESUME BookFlightAddPassenger- quickAddPassenger:"+quickAddPassenger);

        if(quickAddPassenger){
            prepBookFlightAddPassengerInfo();
            prepAdapterTravelerList();
            passengerAdapter.notifyDataSetChanged();
            getActivity().getIntent().putExtra("quickAddPassenger",false);
        }

        super.onResume();
    }

    /**
     * Called when the fragment is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records the screen view before the base class setup.
        TrackingHelper.trackCustomAppState("Android|book|passenger details");
        super.onCreate(savedInstanceState);

    }

    /**
     * 
     * Called when we want to create (first entering) the View
     * @param inflater The layout inflater
     * @param container The parent view container
     * @param savedInstanceState --- Null in most cases
     * @return The prepared view 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("onCreate View");

        act = getActivity();

        // Marks the add-passengers screen as open; onBackPressed resets it to false.
        act.getIntent().putExtra("fromAddPassengers",true);

        // Inflates with AppBaseTheme whatever the activity theme is. The same themed context is
        // later used for the cabin separators and AppConfig.
        context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
        v = inflater.cloneInContext(context).inflate(R.layout.book_flight_add_passengers, container, false);

        // Data must be prepared before the adapter is built, because the adapter is handed
        // adapterTravelerList below.
        prepBookFlightAddPassengerInfo();
        prepAdapterTravelerList();

        LinearLayout AddActionView = (LinearLayout) v.findViewById(R.id.AddActionView);
        AddActionView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddCompanionFrag();
                    }
                }
        );
        ListView lv_passengers = (ListView) v.findViewById(R.id.lv_passengers);
        lv_passengers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
                // Ignores clicks whose position is outside the adapter's current count, for
                // example after the list has shrunk.
                if (adapterView != null && v != null && adapterView.getAdapter() != null && adapterView.getAdapter().getCount() > position) {
                    AdapterTravelerInfo userItem = (AdapterTravelerInfo) adapterView.getAdapter().getItem(position);
                    selectUnselect(v,userItem, position);
                    passengerAdapter.notifyDataSetChanged();
                    System.out.println("SelectedCount: "+passengerAdapter.getCountOfSelected());
                }
            }
        });
        passengerAdapter = new PassengersAdapter(act,adapterTravelerList);
        lv_passengers.setDivider(getResources().getDrawable(R.drawable.add_passenger_separator));
        lv_passengers.setDividerHeight(1);
        lv_passengers.setAdapter(passengerAdapter);
        // Hides the list entirely when there is neither a main user nor any companion.
        if(adapterTravelerList == null || adapterTravelerList.size() == 0 ){
            lv_passengers.setVisibility(View.GONE);
        }

        if(cabinClassesArray != null){
            System.out.println("cabinClassesArray !=null");
            if(savedPassengersList == null) {
                System.out.println("savedPassengersList == null");
                savedPassengersList = new ArrayList<>();
            }

            // setSavedPassengersView must run before setSavedPassengersVisiblity, which uses the
            // text view that it looks up.
            setApplicationHeader(v);
            setCabinTypeViews(v);
            setAddPassengerCounter(v);
            setSavedPassengersView(v);

            if(adapterTravelerList == null || adapterTravelerList.size() == 0){
                setSavedPassengersVisiblity(false);
            }

            // With nothing selected, the counter shows the session's user count. If that count is
            // 0, both the session and the counter are set to 1. Example: a fresh session with no
            // main user ends up with userCount 1 and the counter showing "1".
            if(listOfSelected == null || listOfSelected.size() ==0 ){
                System.out.println("listOfSelected == null/0");
                if(bookingSession.getUserCount() > 0){
                    setPassengerCount(bookingSession.getUserCount());
                }else{
                    bookingSession.setUserCount(1);
                    setPassengerCount(1);
                    setSavedPassengersVisiblity(false);
                }
            }
            else{
                System.out.println("savedPassengersList != null>0");
                // setPassengerCount still shows 1 if the stored count is 0, but the session value
                // is left as it is here.
                setPassengerCount(bookingSession.getUserCount());
            }
        }
        return v;
    }

    private void openAddCompanionFrag(){
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The target container id comes from this fragment's arguments; 0, meaning absent, falls
        // back to ContentArea. getArguments() must not be null here.
        int fragmentLayoutId = getArguments().getInt(getString(R.string.fragment_layout_id));
        if (fragmentLayoutId==0) {
            fragmentLayoutId = R.id.ContentArea;
        }
        QucikAddPassenger listpassengers = new QucikAddPassenger();
        fragmentTransaction.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out,
                android.R.anim.fade_in, R.anim.slide_out_down);
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.fragment_layout_id), fragmentLayoutId);
        listpassengers.setArguments(bundle);
        // Added to the back stack so popping it returns to this fragment, whose onResume then sees
        // the quickAddPassenger flag set just below.
        fragmentTransaction.replace(fragmentLayoutId, listpassengers);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        getActivity().getIntent().putExtra("quickAddPassenger",true);
    }

    @Override
    public void onDestroyView() {
        System.out.println("onDestroyView");
        super.onDestroyView();
    }
    @Override
    public void onDetach() {
        System.out.println("onDetach");
        super.onDetach();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        System.out.println("onHiddenChanged");
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onStop() {
        System.out.println("onStop");

        // Re-route to the deep link destination when the deep link flag is set
        if(getActivity().getIntent() !=null) {
            // The deep link flag is handled once: the intent extras are passed to MapActivity with
            // mode 1, then the flag is cleared so later stops do not relaunch it.
            if(getActivity().getIntent().getBooleanExtra("DEEPLINK_OPEN_CALENDAR",false) == true){

                getActivity().getIntent().getBooleanExtra("DEEPLINK_OPEN_CALENDAR",false);
                if(getActivity() instanceof MapActivity){
                    ((MapActivity)getActivity()).lauchFromDeepLink(getActivity().getIntent().getExtras(),1);
                }
                getActivity().getIntent().putExtra("DEEPLINK_OPEN_CALENDAR",false);
            }
        }
        super.onStop();
    }

    /**
     * Needs tv_savedpassengers_text, which setSavedPassengersView assigns.
     */
    private void setSavedPassengersVisiblity(boolean visible){
        if(visible){
            tv_savedpassengers_text.setVisibility(View.VISIBLE);
        }
        else{
            tv_savedpassengers_text.setVisibility(View.GONE);
        }
    }


    private void onBackPressed(){
        getActivity().getIntent().putExtra("fromAddPassengers",false);
        // The activity is captured before popping because once this fragment is removed,
        // getActivity() can return null.
        Activity activity = getActivity();
        // Pops synchronously so MapActivity refreshes its page only after this screen is gone.
        getFragmentManager().popBackStackImmediate();

        if(activity instanceof MapActivity){
            MapActivity mapActivity = (MapActivity) activity;
            mapActivity.updatePageData();
        }

    }

    private void setSavedPassengersView(View v){


        tv_savedpassengers_text = (TextView) v.findViewById(R.id.tv_savedpassengers_text);

        if(adapterTravelerList == null || adapterTravelerList.size() == 0) {
            tv_savedpassengers_text.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the newest selection. Because it is posted with runOnUiThread, it runs at once when
     * called from a click on the UI thread, which is before incrementUserCount changes the count.
     * Example: listOfSelected [0, 2] → row 2 is removed from the session and unmarked, leaving
     * [0].
     */
    private void removeSelection(){
        // Unselects the most recently selected passenger
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int lastSelectedIndex = getLastIndexOfSelected();
                System.out.println("lastSelectedIndex: "+lastSelectedIndex);
                if(lastSelectedIndex >= 0){

                    bookingSession.getSelectedTravelersInfo().remove(adapterTravelerList.get(lastSelectedIndex));
                    bookingSession.removeSelectedUser(adapterTravelerList.get(lastSelectedIndex));
                    adapterTravelerList.get(lastSelectedIndex).setSelected(false);
                    removeIndexOfSelected(lastSelectedIndex);
                    passengerAdapter.updateAdapterList(adapterTravelerList);
                    passengerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles one row, and the session, row flag, listOfSelected and icon are all updated
     * together. A selected row is removed only if the session holds it. An unselected row is added
     * only while fewer rows are selected than the counter shows and the session does not already
     * hold it.
     */
    private void selectUnselect(View v,AdapterTravelerInfo userItem, int position)
    {
        ImageView iv = (ImageView)v.findViewById(R.id.iv_user_add);
        boolean selected = userItem.isSelected();

        if(selected ){

            boolean remove = bookingSession.containsSelectedUser(userItem);
            if(remove) {
                boolean removedFromBookingSession = bookingSession.removeSelectedUser(userItem);
                System.out.println("removedFromBookingSession: " + removedFromBookingSession);
                if (selected == false) {
                    selected = true;
                } else {
                    selected = false;
                }
                userItem.setSelected(selected);
                removeIndexOfSelected(position);
                iv.setImageResource(R.drawable.user_unselected);
            }

        }
        else {

            // Example: counter shows 2 and listOfSelected is [0, 3], so tapping a third row does
            // nothing.
            if(getCountOfSelected() < getUserDisplayedCount() ){ // do not select more than the passenger count

                boolean add = bookingSession.containsSelectedUser(userItem);
                System.out.println("add: "+add);
                if(!add){
                    System.out.println("add==false: "+add);
                    if (selected == false) {
                        selected = true;
                    } else {
                        selected = false;
                    }
                    userItem.setSelected(selected);
                    iv.setImageResource(R.drawable.user_selected);
                    addIndexOfSelected(position);
                    boolean addedToBookingSession = bookingSession.getSelectedTravelersInfo().add(userItem);
                    System.out.println("addedToBookingSession: "+addedToBookingSession);
                }
                else{
                    System.out.println("add==true: "+add);
                }
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by their child views.
     */
    private void setAddPassengerCounter(View v){
        tv_user_count = (TextView) v.findViewById(R.id.tv_user_count);
        user_button_plus = v.findViewById(R.id.rl_user_button_plus);
        user_button_minus = v.findViewById(R.id.rl_user_button_minus);

        user_button_plus.setOnClickListener(userCountChange);
        user_button_minus.setOnClickListener(userCountChange);
    }

    /**
     * Updates only the display, not the session, and shows 0 as 1. It looks the view up again when
     * it is null, as long as the root view still exists.
     */
    private void setPassengerCount(int count){
        if(tv_user_count == null && v!=null){
        // if (null pointer occurs)
        tv_user_count = (TextView) v.findViewById(R.id.tv_user_count);
        }
        if (count == 0) {
            count = 1;
        }
        if(tv_user_count != null){
            tv_user_count.setText(String.valueOf(count));
        }
    }

    /**
     * Returns the counter text as a string, or "1" without a view. This is the value written to
     * the bookRequestCount extra.
     */
    private String getPassengerCount(){
        return tv_user_count!=null? tv_user_count.getText().toString():"1";
    }

    /**
     * Parses the counter text: empty text gives 0 and unparsable text gives 1. tv_user_count must
     * already be assigned.
     */
    private int getUserDisplayedCount(){
    CharSequence tvUCount = tv_user_count.getText();
    int userCount = 0;
    if(tvUCount != null && tvUCount.length()>0){
        try {
            userCount = Integer.parseInt(tvUCount.toString());
        }catch(NumberFormatException e){
            e.printStackTrace();
            userCount = 1;
        }
    }
    return userCount;
}

    /**
     * Moves the passenger count by one within 1..9 and returns true when it changed. Example: "9"
     * with plus, or "1" with minus, returns false and leaves everything unchanged. When decreasing
     * with as many selections as passengers, the newest selection is dropped first, so selections
     * never exceed the count. Example: counter 3 with selections [0, 1, 4], minus → row 4
     * unselected, counter 2.
     */
    private boolean incrementUserCount(boolean increment){
        boolean result = false;
        if(tv_user_count != null) {
            CharSequence tvUCount = tv_user_count.getText();
            int userCount = 0;
            if(tvUCount != null && tvUCount.length()>0 ){
                try {
                    userCount = Integer.parseInt(tvUCount.toString());
                }catch(NumberFormatException e){
                    e.printStackTrace();
                    userCount = 1;
                }

                if((userCount == 1 && increment == false) || (userCount == 9 && increment == true)){
                    return result;
                }
            }
            System.out.println(" getCountOfSelected() == getUserDisplayedCount(): "+getCountOfSelected() +" -- "+getUserDisplayedCount());
            if(!increment){
                //remove selected
                if(getCountOfSelected() == getUserDisplayedCount()) {
                    removeSelection();
                }
            }

            if(increment == false){
                userCount -= 1;
            }else{
                userCount += 1;
            }
            // The session and the display are updated together so later reads of either agree.
            bookingSession.setUserCount(userCount);
            setPassengerCount(userCount);
            passengerAdapter.notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    View.OnClickListener userCountChange = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view is the button container; only the plus container has a tv_user_plus
            // child.
            View temp = view.findViewById(R.id.tv_user_plus);
            boolean incrementUser = true;
            if(temp == null){
                incrementUser = false;
            }
            incrementUserCount(incrementUser);
        }
    };

    /**
     * Builds one tappable item per AppConfig cabin class, tagging each with its index and
     * highlighting the one at CABIN_SELECTED. A 1-pixel separator goes between neighbouring items.
     * Example: 3 classes give weights of about 0.333 each and 2 separators.
     */
    private void setCabinTypeViews(View v){
        cabinClassContainer = (LinearLayout) v.findViewById(R.id.userCabinClassType);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        cabinClassContainer.setLayoutParams(params);
        cabinClassContainer.setOrientation(LinearLayout.HORIZONTAL);
        cabinClassContainer.setGravity(Gravity.CENTER);

        int lightblue = Color.parseColor(getResources().getString(R.color.add_a_passenger_plus));
        int offwhite = Color.parseColor(getResources().getString(R.color.offwhite));

        Object[] tempArray = AppConfig.getInstance(context).getCabinClasses().toArray();


        if(tempArray != null){
            cabinClassesArray = new String[tempArray.length];
            if(tempArray != null)
                System.arraycopy(tempArray, 0, cabinClassesArray, 0, tempArray.length);


            for(int i = 0; cabinClassesArray!=null&&i<cabinClassesArray.length; i++ ){

                View cabinItem = getActivity().getLayoutInflater().inflate(R.layout.customselectoritem,null);
                cabinItem.setTag(i);

                if(i == CABIN_SELECTED){
                    cabinItem.setBackgroundColor(lightblue);
                }
                else{
                    cabinItem.setBackgroundColor(Color.WHITE);
                }

                String cc = cabinClassesArray[i];
                String flex = getResources().getString(R.string.BookFlightAddPassenger_classcabin_abv_EconomyFlexible);
                // A class name containing the flexible-economy label, ignoring case, is shown as
                // that label; any other name is shown in upper case.
                String displayName = cc.toLowerCase().contains(flex.toLowerCase())?flex:cc.toUpperCase();
                ((TextView) cabinItem.findViewById(R.id.tv_cabintype_text)).setText(displayName);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((TextView) cabinItem.findViewById(R.id.tv_cabintype_text)).getLayoutParams();
                // An anchor of 0 clears the CENTER_IN_PARENT rule from the text's layout params.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,0);
                ((TextView) cabinItem.findViewById(R.id.tv_cabintype_text)).setLayoutParams(layoutParams);//causes layout update
                // TableRow.LayoutParams extends LinearLayout.LayoutParams, so the weight applies
                // inside this LinearLayout.
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                rowParams.weight = 1.0f/(float)cabinClassesArray.length;
                cabinItem.setLayoutParams(rowParams);
                cabinClassContainer.addView(cabinItem);
                cabinItem.setOnClickListener(DyncabinClickListener);
                if(i != cabinClassesArray.length-1){
                    View seperator = new View(context);
                    seperator.setBackgroundColor(offwhite);
                    ViewGroup.LayoutParams separatorParams = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT); //(width,height)
                    seperator.setLayoutParams(separatorParams);
                    cabinClassContainer.addView(seperator);
                }
            }
        }
    }

    View.OnClickListener DyncabinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(cabinClassContainer!=null) {
                // The tag set in setCabinTypeViews is the Integer index of the cabin.
                dynSelectCabin((Integer)view.getTag());
            }
        }
    };


    /**
     * Clears the old highlight by finding the view tagged with the previous index before
     * CABIN_SELECTED is overwritten. Then it stores the new index in the session and highlights
     * it. findViewWithTag uses equals, so the boxed index matches the Integer tag.
     */
    private void dynSelectCabin(int cabinType){

        int add_a_passenger_plus = Color.parseColor(getResources().getString(R.color.add_a_passenger_plus));
        cabinClassContainer.findViewWithTag(CABIN_SELECTED).setBackgroundColor(Color.WHITE);
        CABIN_SELECTED = cabinType;
        bookingSession.setCabinNumber(CABIN_SELECTED);
        cabinClassContainer.findViewWithTag(cabinType).setBackgroundColor(add_a_passenger_plus);
    }

    private void setApplicationHeader(View v){
        centerTitle = getResources().getString(R.string.BookFlightAddPassenger_title);
        rightTitle = getResources().getString(R.string.BookFlightAddPassenger_done);

        header_title = (TextView) v.findViewById(R.id.header_title);
        header_title.setText(centerTitle);

        rightAction =(Button) v.findViewById(R.id.header_rightAction);
        rightAction.setVisibility(View.VISIBLE);
        rightAction.setOnClickListener(rightActionOnClickListener);
        rightAction.setText(rightTitle);

        leftAction =(Button) v.findViewById(R.id.header_leftAction);
        // INVISIBLE rather than GONE keeps the left slot's space, so the title stays in place.
        leftAction.setVisibility(View.INVISIBLE);
    }

    View.OnClickListener rightActionOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v)
        {
            // Without the isSearchWithNewQuery argument, Done just records the count and goes
            // back.
            boolean isSearchWithNewQuery = false;
            if(getArguments()!=null) {
                isSearchWithNewQuery = getArguments().getBoolean("isSearchWithNewQuery",false);
            }
            if(isSearchWithNewQuery == false){
                getActivity().getIntent().putExtra("bookRequestCount",getPassengerCount());
                onBackPressed();
            }
            else{

                // A new search runs when the user count, adult count or cabin differs from the
                // snapshot, or when recalculated passenger types differ. The conditions
                // short-circuit, so validateBookingTypeChange, which changes the session's counts,
                // runs only if the first three match. Example: userCount 2 against 1 in the
                // snapshot triggers the search without recalculating.
                if(bookingSession != null && oldBookingSession != null &&
                        (bookingSession.getUserCount() != oldBookingSession.getUserCount() ||
                            bookingSession.getAdultCount() != oldBookingSession.getAdultCount() ||
                            bookingSession.getCabinNumber() != oldBookingSession.getCabinNumber() ||
                            validateBookingTypeChange() == false )){
                    action_Done_SetNewData();
                }else{
                    getActivity().getIntent().putExtra("bookRequestCount",getPassengerCount());
                    onBackPressed();
                }
            }
        }
    };

    /**
     * Stores the edited session in the profile, then starts the flight search task; this screen is
     * not popped here.
     */
    public void action_Done_SetNewData(){
        UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);
        SearchForFlights searchForFlights = new SearchForFlights(getActivity());
        searchForFlights.execute();
    }

    /**
     * Puts the snapshot back in the profile with its own traveller list, records the counter value
     * and leaves the screen.
     */
    public void action_Back_RestoreOldData(){
        oldBookingSession.setSelectedTravelersInfo(oldBookingSessionSelectedTravelersInfo);
        UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(oldBookingSession);
        getActivity().getIntent().putExtra("bookRequestCount",getPassengerCount());
        onBackPressed();
    }

    private Dialog Editdialog;

    /**
     * Shows a message dialog at the bottom of the screen, sized to the activity's decor width. The
     * Save button appears only when a label is passed. Remove restores the snapshot and leaves,
     * and Save stores the session and starts a search; both then dismiss the dialog.
     */
    public void ShowMsgDialog(int TitleStringId, String msg, String showEditProfileButton, final Activity act, View.OnClickListener confirmAction , View.OnClickListener cancelAction, final int cvTag, final int position, final boolean select) {
        Editdialog = new Dialog(act,R.style.CustomDialogTheme);
        Editdialog.setContentView(R.layout.msgdialog);
        Editdialog.getWindow().setGravity(Gravity.BOTTOM);
        Editdialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        final String EditdialogTitle = act.getString(TitleStringId);

        TextView text = (TextView) Editdialog.findViewById(R.id.text);
        text.setVisibility(View.VISIBLE);
        text.setText(msg.trim());
        Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);

        if (showEditProfileButton != null) {
            SaveBtn.setVisibility(View.VISIBLE);
            SaveBtn.setText(showEditProfileButton);
        }
        else {
            SaveBtn.setVisibility(View.GONE);
        }

        Button RemoveBtn = (Button) Editdialog.findViewById(R.id.RemoveBtn);

        Editdialog.setTitle(EditdialogTitle);

        RemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_Back_RestoreOldData();
                Editdialog.dismiss();
            }
        });

        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action_Done_SetNewData();
                Editdialog.dismiss();
            }
        });

        if (!Editdialog.isShowing()) {
            Editdialog.show();
        }
    }

    public void ShowMsgDialog(int TitleStringId, String msg, String showEditProfileButton, final Activity act, final int cvTag, final int position, final boolean select) {
        // Convenience overload that passes no extra click listeners.
        ShowMsgDialog(TitleStringId,msg,showEditProfileButton,act,null,null,cvTag,position,select);
    }

    public void removeIndexOfSelected(int selected){
        // The cast makes this remove the value rather than the element at that position. Example:
        // [0, 2] with 2 gives [0] instead of an out-of-range error.
        listOfSelected.remove((Integer) selected);
        System.out.println(listOfSelected.toString()+ "     ||removed "+selected);
    }
    public void addIndexOfSelected(int selected){
        listOfSelected.add(selected);
        System.out.println(listOfSelected.toString()+ "     ||added "+selected);
    }
    public int getCountOfSelected(){
        return listOfSelected.size();
    }
    public int getLastIndexOfSelected(){
        // Returns -1 when nothing is selected, which removeSelection treats as nothing to undo.
        return listOfSelected.size()==0 ? -1 : listOfSelected.get((listOfSelected.size()-1)) ;
    }

    // a,c,i
    private boolean validateBookingTypeChange(){
        if(bookingSession!=null) {

            UserProfile profile = UserProfile.getInstance(getActivity().getApplicationContext());
            if (profile == null || profile.getTravelerInfo() == null ||
                    profile.getTravelerInfo().getNameDetails() == null || profile.getTravelerInfo().getNameDetails().getFirstName() == null ||
                    profile.getTravelerInfo().getNameDetails().getFirstName().trim().equalsIgnoreCase("")) {
                bookingSession.setAdultCount(bookingSession.getUserCount());
            }


            int shopAdults = bookingSession.getAdultCount();
            int shopChild = bookingSession.getChildCount();
            int shopInfants = bookingSession.getInfantCount();
            Log.e("VALIDATEBOOKINGTYPECHANGE", "a-c-i: " + shopAdults + " - " + shopChild + " - " + shopInfants);
            bookingSession.calculateCountOfUserTypes(getActivity().getApplicationContext(), "BOOKFLIGHTADDPASS:validateBookingTypeChange");
            int newshopAdults = bookingSession.getAdultCount();
            int newshopChild = bookingSession.getChildCount();
            int newshopInfants = bookingSession.getInfantCount();

            Log.e("VALIDATEBOOKINGTYPECHANGE", "New a-c-i: " + newshopAdults + " - " + newshopChild + " - " + newshopInfants);

            if (shopAdults != newshopAdults || shopChild != newshopChild || shopInfants != newshopInfants) {
                System.out.println("BOOKINGTYPE CHANGE");
                return false;
            }
        }
        System.out.println("BOOKINGTYPE NO CHANGE");
        return true;
    }

}
