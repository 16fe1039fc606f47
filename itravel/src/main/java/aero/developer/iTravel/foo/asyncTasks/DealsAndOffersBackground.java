/*
 * Loads deals for an origin airport in the background, then passes them to an existing
 * DealsAndOffers screen or opens a new one. onPreExecute shows a loader and a LoadingFragment, and
 * it binds the callback if the given fragment is a DealsAndOffers. doInBackground resolves the
 * origin from the parameter, the favorite airport or "KUL", fetches the deals and packs them
 * serialized into args, along with an exchange rate from the first deal's currency to the locale
 * currency. onPostExecute deserializes the result and routes it to success, empty, error or
 * offline handling, which can start one more task for "KUL". The fields connected, noDealsFound,
 * callOrigin and searchForOther carry state from the background stage to onPostExecute.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.LoadingFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.DealsAdapter;
import aero.developer.iTravel.foo.fragments.book.DealsAndOffers;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.interfaces.DealsHttpsRequest;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AirportDeal;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.DealDetails;
import aero.developer.iTravel.foo.objects.Deals;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class DealsAndOffersBackground extends AsyncTask<String, Void, Bundle>
{
    private FragmentActivity activity = null;
    private Context context = null;
    private DealsAdapter adapter = null;
    private ListView listView = null;
    private Bundle args = null;
    /**
     * Set in doInBackground and read in onPostExecute, so an offline device gets the connection
     * toast instead of the no-deals or failure handling.
     */
    private boolean connected = false;
    private boolean needInternet = true;
    private ProgressDialog prog_dialog = null;
    /**
     * True only when a response arrived with no airport deals; onPostExecute uses it to choose the
     * no-deals message and the retry for "KUL".
     */
    private boolean noDealsFound = false;
    /**
     * The resolved origin, kept so onPostExecute can put it into the message and the fragment
     * arguments and compare it with "KUL".
     */
    private String callOrigin = null;
    /**
     * Allows the "KUL" retry; it is forced true when no origin was passed, and the retry task is
     * built with it false so it cannot retry again.
     */
    boolean searchForOther = false;

    /**
     * Bound in onPreExecute only when the given fragment is a DealsAndOffers; otherwise results
     * open a new fragment or show toasts.
     */
    private DealsHttpsRequest iCallback = null;
    private Fragment fragment = null;

    public DealsAndOffersBackground(FragmentActivity _activity, Context _context,
                                    DealsAdapter _adapter, ListView listView, boolean _searchForOther, Fragment _fragment)
    {
        activity = _activity;
        context = _context;
        adapter = _adapter;
        this.listView = listView;
        // This one Bundle is filled in doInBackground and returned as the result, then copied into
        // fragment arguments.
        args = new Bundle();
        this.searchForOther = _searchForOther;
        this.fragment = _fragment;
    }

    @Override
    protected Bundle doInBackground(String... params)
    {
        if (!isCancelled())
        {
            connected = HttpRequest.isInternetAvailable(context);

            if (connected)
            {
                ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);

                // execute must be given at least one parameter, since params[0] is read
                // unconditionally; null or "" means "use the default origin".
                callOrigin = params[0];
                System.out.println("Deals - callOrigin: "+callOrigin);
                // With no origin given, the favorite airport is tried first and "KUL" is the last
                // fallback; searchForOther is set so a later empty result can still retry with
                // "KUL".
                if(callOrigin == null || callOrigin.equalsIgnoreCase(""))
                {
                    searchForOther = true;
                    Airport airportOrigin = Functions.getFavoriteAirport(context);
                    if(airportOrigin != null) {
                        callOrigin =  airportOrigin.getCode();
                    } else {
                        callOrigin = "KUL";
                    }
                }

                if(callOrigin != null) {
                    Deals dealsAndOffers = Tapi.getApiDealsAndOffers(callOrigin);
                    // A null response or a cancelled task falls through to return null, which
                    // onPostExecute treats as a failed load.
                    if (dealsAndOffers != null && !isCancelled())
                    {
                        if (dealsAndOffers.getAirportDeals() != null && dealsAndOffers.getAirportDeals().size() > 0)
                        {
                            System.out.println("********* Deals Start ************");
                            // The Deals object is serialized to bytes so it can travel inside a
                            // Bundle and later in the new fragment's arguments.
                            byte[] serializedDealsAndOffers = Serializer.serializeObject(dealsAndOffers);
                            // The source currency comes from the first deal of the first airport;
                            // if that airport has no deals, "fromCurrency" stays unset.
                            if (!dealsAndOffers.getAirportDeals().get(0).getListDeals().isEmpty())
                                args.putString("fromCurrency", dealsAndOffers.getAirportDeals().get(0).getListDeals().get(0).getCurrency());
                            args.putString("SelectedAirport", callOrigin);
                            // "conversionValue" is the same key CurrencyExchangeCall multiplies by
                            // the rate; here it is fixed at 1.
                            args.putDouble("conversionValue",1);

                            byte[] exchangeResult = null;
                            // If Currency.getInstance rejects the default locale, exchangeResult
                            // stays null and a null array is stored, but the deals are still
                            // returned.
                            try
                            {
                                Currency curr = Currency.getInstance(Locale.getDefault());
                                CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args, curr.getCurrencyCode());
                                exchangeResult = Serializer.serializeObject(currExchangeRate);
                            }
                            catch (IllegalArgumentException e)
                            {
                            }

                            args.putByteArray("DealSandOffers", serializedDealsAndOffers);
                            args.putByteArray("exchangeResult", exchangeResult);
                        }
                        else
                        {
                            // The args returned in this branch hold no "DealSandOffers" bytes, so
                            // onPostExecute takes the no-deals path.
                            noDealsFound = true;
                            if (dealsAndOffers.getErrors() != null && dealsAndOffers.getErrors().size() > 0)
                            {
                                String error = Functions.getErrorFromList(dealsAndOffers.getErrors(), context);
                                if (error != null && error.contains(context.getString(R.string.ShowDealsandoffers_nodealsFound)))
                                {
                                    //IF THERE ARE NO DEALS - NOTHING SHOULD HAPPEN !!!!
                                }
                            }
                            //NO DEALS ARE AVAILABLE
                        }

                        // Any non-null response returns args, so null here means offline,
                        // cancelled or no response at all.
                        return args;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bundle result)
    {
        System.out.println("OnPostResult");
        if (!isCancelled())
        {
            Deals DealSandOffers = null;
            // Offline is checked first, so neither the deals nor noDealsFound matter without a
            // connection.
            if (!connected)
            {
                BaseFragment.HideLoadingDialog(activity);
                Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            }
            else
            {
                CurrencyExchange exchangeResult = null;
                if (result != null)
                {
                    System.out.println("OnPostResult deserialize");
                    DealSandOffers = (Deals) Serializer.deserializeObject(result.getByteArray("DealSandOffers"));
                    exchangeResult = (CurrencyExchange) Serializer.deserializeObject(result.getByteArray("exchangeResult"));
                }

                // The success path needs a non-null result, a deserialized Deals object and
                // isSuccess() to all hold.
                if (result != null && DealSandOffers != null && DealSandOffers.isSuccess())
                {
                    Log.e("DEALSANDOFFERS-BGC", "DealSandOffers.isSuccess()");
                    // A response can report success and still carry errors; those errors go to a
                    // message dialog and no screen is opened.
                    if ((DealSandOffers.getErrors() != null && DealSandOffers.getErrors().size() > 0))
                    {
                        Log.e("DEALSANDOFFERS-BGC", "DealSandOffers.getErrors().size()");
                        BaseFragment.HideLoadingDialog(activity);
                        String msg = Functions.getErrorFromList(DealSandOffers.getErrors(), activity.getApplicationContext());
                        Functions.ShowMsgDialog(R.string.failed_getting_deals, msg, null, activity);
                    }
                    else
                    {
                        Log.e("DEALSANDOFFERS-BGC", "ELSE");
                        System.out.println("OnPostResult setting adapter");
                        if (adapter != null)
                        {
                            // If the filtered airport list is empty, the full list from
                            // getActualListAirportDeals is shown instead.
                            List<AirportDeal> Deals = DealSandOffers.getAirportDeals();
                            if(Deals.size() < 1)
                            {	//Fall back to the actual list of airport deals when the list is empty
                                Deals = DealSandOffers.getActualListAirportDeals();
                            }
                            // An existing DealsAndOffers screen receives the deals and the
                            // deserialized rate, which may be null, without a new fragment being
                            // created.
                            if(iCallback != null)
                            {
                                iCallback.onDealsCallSucess(Deals,exchangeResult);
                            }
                            else
                            {
                                if(!isCancelled())
                                {
                                    FragmentManager fm = activity.getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    // The new fragment receives a copy of the result: serialized
                                    // deals, exchange rate bytes, "SelectedAirport" and, when set,
                                    // "fromCurrency".
                                    Bundle b = new Bundle(result);
                                    Fragment frag = new DealsAndOffers();
                                    frag.setArguments(b);
                                    ft.replace(R.id.ProfileContent, frag);
                                    ft.addToBackStack(null);
                                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                    ft.commit();
                                }
                            }
                            BaseFragment.HideLoadingDialog(activity);

                        }
                        else
                        {
                            // Tasks built without an adapter, such as the "KUL" retry below,
                            // always open a new DealsAndOffers fragment from the result.
                            if(!isCancelled())
                            {
                                FragmentManager fm = activity.getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                Bundle b = new Bundle(result);
                                Fragment frag = new DealsAndOffers();
                                frag.setArguments(b);
                                ft.replace(R.id.ProfileContent, frag);
                                ft.addToBackStack(null);
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                ft.commit();
                            }
                        }
                    }
                }
                else if (result == null || DealSandOffers == null)
                {
                    Log.e("DEALSANDOFFERS-BGC", "result == null || DealSandOffers == null");
                    BaseFragment.HideLoadingDialog(activity);
                    if (noDealsFound)
                    {
                        String noDealsFor = context.getString(R.string.ShowDealsandoffers_nodealsFound);
                        Log.e("DEALSANDOFFERS-BGC", "1callOrigin: "+callOrigin);
                        Log.e("DEALSANDOFFERS-BGC", "1noDealsFor: "+noDealsFor);
                        if(noDealsFor != null ) {
                            if(callOrigin != null) {
                                // The "$Airport" token in the no-deals text is replaced with the
                                // origin; for example, with callOrigin "KUL" the message names
                                // "KUL".
                                noDealsFor = noDealsFor.replace("$Airport", callOrigin);
                                Log.e("DEALSANDOFFERS-BGC", "2noDealsFor: "+noDealsFor);
                            }else{
                                noDealsFor = noDealsFor.replace("$Airport", "Airport");
                                Log.e("DEALSANDOFFERS-BGC", "3noDealsFor: "+noDealsFor);
                            }
                        }

                        Log.e("DEALSANDOFFERS-BGC", "4noDealsFor: "+noDealsFor);
                        Log.e("DEALSANDOFFERS-BGC", "mainAirSearch: "+searchForOther);


                        // Only tasks without an adapter toast here, because tasks with an adapter
                        // report through the callback below.
                        if(adapter == null)
                        Toast.makeText(context, noDealsFor, Toast.LENGTH_SHORT).show();

                        // A search for any origin other than "KUL" with no deals starts one new
                        // task for "KUL" and returns early, leaving loader_view visible for that
                        // task's own onPreExecute and result handling.
                        if(!callOrigin.equalsIgnoreCase("KUL") && searchForOther) {
                            DealsAndOffersBackground d = new DealsAndOffersBackground(activity,context,null, null,false,fragment);
                            d.execute("KUL");
                            return;
                        }
                        else
                        {
                            // This relies on iCallback having been bound in onPreExecute, which
                            // happens only when the fragment passed in was a DealsAndOffers.
                            if(adapter != null)
                            {
                                iCallback.onDealsCallFailed(noDealsFor);
                            }
                            else
                            {
                                if(!isCancelled())
                                {
                                    FragmentManager fm = activity.getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    // result is non-null here because noDealsFound is only set on
                                    // a returned response, so the copy carries "SelectedAirport"
                                    // into the empty DealsAndOffers screen.
                                    Bundle b = new Bundle(result);
                                    b.putString("SelectedAirport", callOrigin);

                                    Fragment frag = new DealsAndOffers();
                                    frag.setArguments(b);
                                    ft.replace(R.id.ProfileContent, frag);
                                    ft.addToBackStack(null);
                                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                    ft.commit();
                                }
                            }
                        }
                    }
                    else
                    {
                        // A null result without noDealsFound is reported as a connection error.
                        if(iCallback != null)
                        {
                            iCallback.onDealsCallFailed(context.getString(R.string.connection_error));
                        }
                        else
                        Toast.makeText(context, context.getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    // Reached when a response was deserialized but isSuccess() is false.
                    BaseFragment.HideLoadingDialog(activity);
                    if(iCallback != null)
                    {
                        iCallback.onDealsCallFailed(context.getString(R.string.failed_getting_deals));
                    }
                    else
                    Toast.makeText(context, context.getString(R.string.failed_getting_deals), Toast.LENGTH_SHORT).show();
                }
            }

            // Every path except the "KUL" retry return hides loader_view, if the activity's layout
            // has one.
            if (activity.findViewById(R.id.loader_view) != null)
                activity.findViewById(R.id.loader_view).setVisibility(View.GONE);
        }
        super.onPostExecute(result);
    }

    /**
     * Returns the profile's booking session, replacing it with a new one that is stored back when
     * it is missing or has a user count of 0.
     */
    private BookingSession initializeBookingSession()
    {
        BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
        if ((bookingSession != null && bookingSession.getUserCount() == 0) || bookingSession == null)
        {
            bookingSession = new BookingSession();
            UserProfile.getInstance(context).setBookingSession(bookingSession);
        }

        return bookingSession;
    }

    @Override
    protected void onCancelled()
    {
        Log.e("DEALS AND OFFERS", "CANCELLED");
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {

        // The loader view is shown before any work starts; onPostExecute hides it again.
        if (activity.findViewById(R.id.loader_view) != null)
            activity.findViewById(R.id.loader_view).setVisibility(View.VISIBLE);

        if (!isCancelled())
        {
            // The loading screen is shown as a dialog fragment tagged "LoadingScreen"; the result
            // paths close it through BaseFragment.HideLoadingDialog.
            LoadingFragment frag = new LoadingFragment();
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            frag.show(ft, "LoadingScreen");
        }

        // The callback is bound on the UI thread before doInBackground starts, so onPostExecute
        // sees it set or null for the whole run.
        if(fragment instanceof DealsAndOffers){
            iCallback = (DealsHttpsRequest)fragment;
        }

        super.onPreExecute();
    }

}
