/*
 * Converts a value from the argument Bundle into the currency of the device's default locale on a
 * background thread, then shows the result in two TextViews under the view v. doInBackground
 * fetches the exchange rate through the API connector and stores it on the booking session held by
 * the UserProfile singleton. It multiplies "conversionValue" by that rate and returns the product
 * with the currency code in a new Bundle. onPostExecute formats that Bundle into the two views, or
 * hides both views when the background step returned null.
 */
package aero.developer.iTravel.foo.asyncTasks;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CurrencyExchangeCall extends AsyncTask<Void, Void, Bundle>
{
    private FragmentActivity activity = null;
    private Context context = null;
    private Bundle args = null;
    private ProgressDialog dialog = null;

    private List<View> views = null;

    private View v = null;

    public CurrencyExchangeCall(FragmentActivity _activity, Bundle _args, List<View> _views, View _v)
    {
        activity = _activity;
        args = _args;
        // The application context is what the background thread hands to the API connector and the
        // UserProfile singleton.
        context = activity.getApplicationContext();
        views = _views;
        v = _v;
    }

    @Override
    protected Bundle doInBackground(Void... params)
    {
        ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
        double convertedValue = 0;
        Currency curr = null;
        try
        {
            // Currency.getInstance throws IllegalArgumentException when the default locale's
            // country has no supported ISO 3166 currency; the catch below turns that into a null
            // result, which hides the views.
            curr = Currency.getInstance(Locale.getDefault());
            // The whole args Bundle goes to the connector along with the target currency code.
            CurrencyExchange currExchangeRate = Tapi.getCurrencyExchangeRate(args, curr.getCurrencyCode());
            BookingSession bookingSession = UserProfile.getInstance(context).getBookingSession();
            bookingSession.setCurrencyExchange(currExchangeRate);
            double rateOfExchange = currExchangeRate.getRateOfExchange();
            double valueToConvert = args.getDouble("conversionValue");
            // For example, conversionValue 150.0 at rate 0.25 gives 37.5; if the key is absent,
            // getDouble returns 0.0 and so does the product.
            convertedValue = valueToConvert*rateOfExchange;
            // Writes the session back after the rate was set on it, so the profile keeps the new
            // exchange data.
            UserProfile.getInstance(context).setBookingSession(bookingSession);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        Bundle b = new Bundle();
        b.putDouble("convertedValue", convertedValue);
        b.putString("currencyCode", curr == null ? null : curr.getCurrencyCode());
        return b;
    }

    @Override
    protected void onPostExecute(Bundle result)
    {
        TextView tv0 = (TextView)v.findViewById(R.id.tv_book_flight_details_totalTripFare_Currency_local);
        TextView tv1 = (TextView)v.findViewById(R.id.tv_book_flight_details_totalTripFare_local);

        if(result != null)
        {
            String cur = result.getString("currencyCode");
            double val = result.getDouble("convertedValue");

            // "#.00" always prints two decimals and drops a leading zero: 37.5 becomes "37.50" and
            // 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            String s_totalprice = df.format(val);

            tv0.setText(cur);
            tv1.setText(s_totalprice);

            tv1.setVisibility(TextView.VISIBLE);
            tv0.setVisibility(TextView.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the views' layout space, so the surrounding layout does not shift
            // when no converted fare is shown.
            tv1.setVisibility(TextView.INVISIBLE);
            tv0.setVisibility(TextView.INVISIBLE);
        }

        super.onPostExecute(result);
    }
}
