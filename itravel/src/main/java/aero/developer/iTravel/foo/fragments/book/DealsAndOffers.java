/*
 * Shows flight deals from a departure airport and lets the user pick another origin or open a deal
 * on the map. onCreate reads the deals, the selected airport and the exchange rate from the
 * fragment arguments, and onCreateView builds the airport search box, its suggestion list and the
 * deals list from them. Picking a suggested airport starts a DealsAndOffersBackground task, which
 * reports back through onDealsCallSucess or onDealsCallFailed. Tapping a deal writes the origin
 * and destination into the shared BookingSession and opens MapActivity. The suggestion list is
 * held in a static field so that the static onBackPressed can hide it.
 */
package aero.developer.iTravel.foo.fragments.book;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.MapActivity;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.DealsAdapter;
import aero.developer.iTravel.foo.adapters.MapAirportsSearchAdapter;
import aero.developer.iTravel.foo.asyncTasks.DealsAndOffersBackground;
import aero.developer.iTravel.foo.interfaces.DealsHttpsRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AirportDeal;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.DealDetails;
import aero.developer.iTravel.foo.objects.Deals;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DealsAndOffers extends BaseFragment implements DealsHttpsRequest {

    private MapAirportsSearchAdapter depAdapter;
    /**
     * Static, so it is shared by every instance. It is set in onCreateView and cleared in
     * onDestroy, which lets onBackPressed reach the current list without an instance.
     */
    private static ListView lv_suggestionList = null;
    private EditText et_dep;
    private String SelectedAirport;

    private Activity act;
    private Context context;
    private LayoutInflater localInflater;
    BookingSession bookingSession;
    private ListView list;
    private DealsAdapter adapter;
    List<AirportDeal> Deals;
    List<DealDetails> listDeals;
    private Deals DealSandOffers;
    private Bundle args;

    private CurrencyExchange currExchangeRate;



    @Override
    public void onDestroy() {
        // Dropping the static reference stops a destroyed fragment's view from being kept alive,
        // and makes onBackPressed return false afterwards.
        lv_suggestionList = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TrackingHelper.trackCustomAppState("deals");
        // onCreate runs before onCreateView, so these fields are filled before the views are
        // built. Without arguments they stay null, and onCreateView then falls back to an empty
        // deals list and an empty hint.
        args = getArguments();
        System.out.println("Deals And offers OnCreate");
        if (args != null) {
            System.out.println("Deals And offers OnCreate args is not null");
            DealSandOffers = (Deals) Serializer.deserializeObject(args.getByteArray("DealSandOffers"));
            SelectedAirport = args.getString("SelectedAirport");
            currExchangeRate = (CurrencyExchange)Serializer.deserializeObject(args.getByteArray("exchangeResult"));
        } else {
            System.out.println("Deals And offers OnCreate args is nulllllllll");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        act = getActivity();
        // Every later use of context goes through this themed wrapper: the inflater, airport
        // config lookups, the background task and the failure toast.
        context = new ContextThemeWrapper(act, R.style.AppTheme);
        localInflater = inflater.cloneInContext(context);
        final View Layout = localInflater.inflate(R.layout.dealsandoffers, container, false);

        TextView header = (TextView) Layout.findViewById(R.id.header_title);
        header.setText(getString(R.string.DealsAndOffers));

        Button Back = (Button) Layout.findViewById(R.id.header_leftAction);
        Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PressBack(DealsAndOffers.this, context);
            }
        });

        lv_suggestionList = (ListView) Layout.findViewById(R.id.lv_suggestionList);
        et_dep = (EditText) Layout.findViewById(R.id.et_dep);
        depAdapter = new MapAirportsSearchAdapter(getActivity(), new ArrayList<Airport>());
        lv_suggestionList.setAdapter(depAdapter);
        // The "$Airport" placeholder in the hint text is replaced with the selected code, or with
        // nothing when there is no selection.
        if (SelectedAirport != null && !SelectedAirport.equalsIgnoreCase("")) {
            et_dep.setHint(getString(R.string.ShowDealsandoffersfrom).replace("$Airport", SelectedAirport));
        } else {
            et_dep.setHint(getString(R.string.ShowDealsandoffersfrom).replace("$Airport", ""));
        }
        lv_suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Airport selectedVal = (Airport) parent.getAdapter().getItem(position);
                System.out.println("itemClick:selectedVal " + selectedVal + " - " + position);
                System.out.println("itemClick:et_dep " + String.valueOf(et_dep));
                if (selectedVal != null && et_dep != null) {
                    String selectedAirport = selectedVal.getCode();
                    // When Functions.isDWCAirport accepts the code, deals are requested for "DXB"
                    // instead, and the hint shows "DXB" as well.
                    if (selectedAirport != null && Functions.isDWCAirport(selectedAirport)) {
                        selectedAirport = "DXB";
                    }
                    // Clearing the text fires afterTextChanged, which makes the suggestion list
                    // visible again. That is why hiding the list comes last in this handler.
                    et_dep.setText("");
                    et_dep.setSelection(et_dep.getText().toString().length());
                    // The task gets the deals adapter and list, which are only assigned further
                    // down in onCreateView. A click can only happen after that, so both are set by
                    // then. This fragment is passed as the DealsHttpsRequest callback.
                    DealsAndOffersBackground d = new DealsAndOffersBackground(getActivity(), context, adapter, list, false, DealsAndOffers.this);
                    d.execute(selectedAirport);
                    et_dep.setHint(getString(R.string.ShowDealsandoffersfrom).replace("$Airport", selectedAirport));
                }
                lv_suggestionList.setVisibility(View.GONE);
            }
        });

        et_dep.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                System.out.println("onFocusChanged list: " + hasFocus);
                if (hasFocus) {
                    if (depAdapter != null) {
                        // A new adapter over the preferred airports is built on every focus gain.
                        // The null check always passes, because depAdapter is created above.
                        List<Airport> depList = Functions.getPrefferedAirport(AppConfig.getInstance(context).getAirports(), context);
                        depAdapter = new MapAirportsSearchAdapter(getActivity(), depList);
                        lv_suggestionList.setAdapter(depAdapter);
                    }
                    lv_suggestionList.setVisibility(View.VISIBLE);   
                    if (depAdapter != null) {                    	
                        // Filtering with an empty string makes the full preferred list show at
                        // once.
                        depAdapter.getFilter().filter("");
                        depAdapter.notifyDataSetChanged();
                    }
                }else{
                	lv_suggestionList.setVisibility(View.GONE);
                }
            }
        });

        et_dep.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (depAdapter != null) {

                    // Typing shows the list again if an item click or focus loss had hidden it.
                    if (lv_suggestionList.getVisibility() == View.GONE)
                        lv_suggestionList.setVisibility(View.VISIBLE);
                    depAdapter.getFilter().filter(s);
                    depAdapter.notifyDataSetChanged();
                }

            }
        });

        // Makes sure UserProfile holds a BookingSession with users before the user can pick a
        // deal.
        initializeBookingSession();

        list=(ListView)Layout.findViewById(R.id.listView1);
        listDeals = new ArrayList<DealDetails>();
        Deals = new ArrayList<AirportDeal>();
        
        // The deals come from getAirportDeals when it is present, and from an empty list
        // otherwise.
        if(DealSandOffers != null && DealSandOffers.getAirportDeals() != null){
			Deals =  DealSandOffers.getAirportDeals();
		}else{
			Deals = new ArrayList<AirportDeal>();
		}
        
        // When getAirportDeals gave nothing, the actual list is used instead and its first airport
        // supplies the rows.
        if (Deals.size() < 1 && DealSandOffers != null && DealSandOffers.getActualListAirportDeals() != null) {
        	Deals = DealSandOffers.getActualListAirportDeals();
        	if (Deals.size() > 0) {
        		listDeals = Deals.get(0).getListDeals();
        	}
        }
        
        // When the actual list is non-null, the rows always come from the first airport entry. If
        // it is null, listDeals stays empty even when Deals has entries. For example, two airport
        // deals and a non-null actual list give the first entry's deals as rows.
        if(Deals.size() > 0 && DealSandOffers != null && DealSandOffers.getActualListAirportDeals() != null) {
        	listDeals = Deals.get(0).getListDeals();
        }
        
        adapter = new DealsAdapter(act, listDeals, Deals, currExchangeRate);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The origin is always the first AirportDeal's code, and the destination is the
                // tapped row's code.
                DealDetails obOption = adapter.getItem(position);

                String from = Deals.get(0).getAirportCode();
                String to = obOption.getAirportCode();
                System.out.println("bookingSesion from: " + from);
                System.out.println("bookingSesion to: " + to);

                // The session is read again here rather than taken from the field, so a session
                // that was replaced or emptied since creation is handled.
                BookingSession bookingSession = initializeBookingSession_2();

                if (bookingSession != null) {
                    bookingSession.setLastFromCountryCode(from);
                    bookingSession.setLastToCountryCode(to);

                    // The updated session is stored back in UserProfile, and the same codes also
                    // go to MapActivity as extras.
                    UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);
                    System.out.println("bookingSesion after set: " + UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession());

                    Intent mapCalendar = new Intent(getActivity().getApplicationContext(), MapActivity.class);
                    mapCalendar.putExtra("fromDealsAndOffers", true);
                    mapCalendar.putExtra("fromAirport", from);
                    mapCalendar.putExtra("toAirport", to);
                    getActivity().startActivity(mapCalendar);
                }
            }
        });

        return Layout;
    }

    /**
     * Replaces the stored session with a new one when it is missing or has zero users. It keeps
     * the result in the bookingSession field.
     */
    private void initializeBookingSession() {

        bookingSession = UserProfile.getInstance(getActivity().getApplicationContext()).getBookingSession();
        if ((bookingSession != null && bookingSession.getUserCount() == 0) || bookingSession == null) {
            bookingSession = new BookingSession();
            UserProfile.getInstance(getActivity().getApplicationContext()).setBookingSession(bookingSession);
        }
    }

    /**
     * Same check as initializeBookingSession, but it goes through the themed context and returns
     * the session instead of storing it in the field.
     */
    private BookingSession initializeBookingSession_2() {

        BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
        if ((bookingSession != null && bookingSession.getUserCount() == 0) || bookingSession == null) {
            bookingSession = new BookingSession();
            UserProfile.getInstance(context).setBookingSession(bookingSession);
        }

        return bookingSession;
    }

    /**
     * Returns true when a visible suggestion list was hidden, meaning the back press was used up
     * here. Otherwise it returns false and the caller handles back as usual.
     */
    public static boolean onBackPressed() {
        boolean returnx = false;
        if (lv_suggestionList != null && lv_suggestionList.getVisibility() == View.VISIBLE) {
            lv_suggestionList.setVisibility(View.GONE);
            returnx = true;
        }
        return returnx;
    }

    /**
     * Called by DealsAndOffersBackground with the deals for the newly chosen airport. The rows
     * come from deals.get(0). Replacing Deals makes later deal clicks use the new origin code.
     */
    @Override
    public void onDealsCallSucess(List<AirportDeal> deals, CurrencyExchange exchangeResult) {

        Deals = deals;
        adapter.setOboList(deals.get(0).getListDeals());
        adapter.setDeals(deals);
        adapter.setCurrencyExchange(exchangeResult);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged(); 
    }

    @Override
    public void onDealsCallFailed(String msg) {
    	
    	// Removing the adapter empties the deals list on screen before the message is shown.
    	list.setAdapter(null);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
