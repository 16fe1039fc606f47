/*
 * Binds a list of deal entries to list rows, with one row per DealDetails, through the usual
 * BaseAdapter calls a list view makes. getView reuses a cached viewHolder for each row view. It
 * then fills in the origin and destination codes, the fare in its own currency and the fare
 * converted with the shared CurrencyExchange rate. It also fills in formatted departure, return
 * and book-before dates, the cabin class, the trip type and a day-of-week text. The row list, the
 * AirportDeal list and the rate are held by reference and can be swapped through the setters.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.AirportDeal;
import aero.developer.iTravel.foo.objects.CurrencyExchange;
import aero.developer.iTravel.foo.objects.DealDetails;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DealsAdapter extends BaseAdapter {
	/**
	 * Source of the conversion rate. When it is null, getView writes none of the four price views,
	 * so a recycled row keeps the price text it showed before.
	 */
	CurrencyExchange exchangeResult;
    
    /**
     * Only element 0 is read, as the origin code shown on every row, so this list must hold at
     * least one entry whenever rows are drawn.
     */
    List<AirportDeal> Deals;
    
    String airline;

    /**
     * Row data: its size is the row count, and each index maps straight to one row.
     */
    List<DealDetails> oboList = new ArrayList<DealDetails>();

    Activity act;

    DecimalFormat df;

    private LayoutInflater mInflater;

   /**
    * Keeps the given lists and rate as references. It takes the inflater from the activity, and
    * keeps the activity for the string lookups in getView.
    */
   public DealsAdapter(Activity act, List<DealDetails> oboList, List<AirportDeal> Deals, CurrencyExchange _exchangeResult) {
        this.act = act;
        this.oboList = oboList;
        df = new DecimalFormat("#.00");
        this.mInflater = act.getLayoutInflater();
        this.exchangeResult = _exchangeResult;
        this.Deals = Deals;
    }

    @Override
    public int getCount() {
    	return oboList.size();
    }

    @Override
    public DealDetails getItem(int index) {
        return oboList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }
    
/**
 * Caches a row's child views on the row view's tag, so findViewById runs only when a row view is
 * first inflated.
 */
private static class viewHolder {
        
        public TextView tv_book_result_duration;
        
        
        public TextView tv_book_result_airportFrom; //origin

        public TextView tv_book_result_airportTo; //destination

        public TextView tv_book_result_timeDeparture; //start date 

        public TextView tv_book_result_timeArrival; //end date

        public TextView tv_book_result_currenyValue;

        public TextView tv_book_result_currenyName;
        
        public TextView tv_book_result_currenyValue_local;

        public TextView tv_book_result_currenyName_local;
        
        public TextView tv_book_result_stopOver; //round trip/ one way
        
        public TextView tv_book_result_cabin_class; //business
        
        public TextView tv_book_before_value; //„Book Before“
        
        public TextView tv_book_result_timeDeparture_return; //departure date of Return Flight

        public TextView tv_book_result_timeArrival_return; //arrival date of Return Flight

        public LinearLayout tv_return_view; //container of the Return Flight dates
              
        public ImageView tv_nextArrow;
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final DealDetails obOption = getItem(position);
    	
        View vi = convertView;
        final viewHolder holder;
    	
		// A null convertView means no row is available for reuse, so one is inflated and each
		// child is looked up once. Otherwise the holder stored in the tag is reused, and every
		// view below has to be rewritten on each call.
		if (convertView == null) {

            holder = new viewHolder();

            // Inflated without a parent, so the layout parameters come from the list view when it
            // adds the row.
            vi =  mInflater.inflate(R.layout.deals_list_item, null);

            holder.tv_book_result_duration = (TextView) vi.findViewById(R.id.tv_book_result_duration);
         // let's create list items
            
            holder.tv_book_result_airportFrom = (TextView) vi.findViewById(R.id.tv_from); //origin

            holder.tv_book_result_airportTo = (TextView) vi.findViewById(R.id.tv_book_result_header_airportTo); //destination

            holder.tv_book_result_cabin_class = (TextView) vi.findViewById(R.id.tv_book_result_cabin_class);

            holder.tv_book_result_currenyName = (TextView) vi.findViewById(R.id.tv_book_result_currenyName);
            holder.tv_book_result_currenyValue = (TextView) vi.findViewById(R.id.tv_book_result_currenyValue);

            holder.tv_book_result_currenyName_local = (TextView) vi.findViewById(R.id.tv_book_result_currenyName_local);
            holder.tv_book_result_currenyValue_local = (TextView) vi.findViewById(R.id.tv_book_result_currenyValue_local);

            holder.tv_book_result_stopOver = (TextView) vi.findViewById(R.id.tv_book_result_stopOver);
            holder.tv_book_result_timeDeparture = (TextView) vi.findViewById(R.id.tv_book_result_timeDeparture);
            holder.tv_book_result_timeArrival = (TextView) vi.findViewById(R.id.tv_book_result_timeArrival);
            holder.tv_book_before_value = (TextView) vi.findViewById(R.id.tv_book_before_value);
             
            holder.tv_book_result_timeDeparture_return = (TextView) vi.findViewById(R.id.tv_book_result_timeDeparture_return);
            holder.tv_book_result_timeArrival_return = (TextView) vi.findViewById(R.id.tv_book_result_timeArrival_return);
            holder.tv_return_view = (LinearLayout) vi.findViewById(R.id.tv_return_view);

            holder.tv_nextArrow = (ImageView) vi.findViewById(R.id.tv_nextArrow);

            vi.setTag(holder);
        } else {
        	
    		holder = (viewHolder) convertView.getTag();
        }
        
        if (null != obOption) {

            // The destination comes from this row's deal, while the origin is the same for every
            // row.
            holder.tv_book_result_airportFrom.setText(Deals.get(0).getAirportCode());

            holder.tv_book_result_airportTo.setText(obOption.getAirportCode());
            if(exchangeResult != null)
            {
            double exRate = exchangeResult.getRateOfExchange();
            // The fare text is parsed as a double and multiplied by the rate; for fare "100" and
            // rate 0.25, the result 25.0 shows as "25.00". The pattern "#.00" prints values below
            // one without a leading zero, so 0.5 shows as ".50". A fare that is not a number makes
            // parseDouble throw.
            double convertedPrice = Double.parseDouble(obOption.getFare()) * exRate;
            String s_totalprice = new DecimalFormat("#.00").format(convertedPrice);
            
			try
			{
			    // The local currency code comes from the device's default locale. getInstance
			    // throws IllegalArgumentException for a locale whose country it does not support,
			    // and that case blanks the code instead.
			    Currency curr = Currency.getInstance(Locale.getDefault());
			    if (curr!=null){
			    holder.tv_book_result_currenyName_local.setText(curr.getCurrencyCode());
			    }
			} catch (IllegalArgumentException e) {
				holder.tv_book_result_currenyName_local.setText("");
			}
			holder.tv_book_result_currenyName.setText(obOption.getCurrency());

            double price= Double.parseDouble(obOption.getFare());


            NumberFormat formatter=new DecimalFormat("#0.00");
            // The original fare is cut, not rounded, to three decimals before the two-decimal
            // format. Fare "7.5" becomes 7500, stays 7500 after floor, returns to 7.5 and prints
            // as "7.50". The pattern "#0.00" keeps the leading zero, so 0.5 prints as "0.50".
            price=Math.floor(price * 1000) / 1000;
            
            holder.tv_book_result_currenyValue.setText(formatter.format(price));
            holder.tv_book_result_currenyValue_local.setText(s_totalprice);
            }
            
            //Format Date to be ~ April 29

        	String departureTime = obOption.getListDepartureDateRange().get(0).getFromDate();

        	// Only the first departure date range is shown. Every Z in the value is removed and
        	// +00:00 is appended, so text ending in Z ends in an explicit UTC offset before
        	// Functions.getDate parses it and formatDate renders the month name and day. The same
        	// rewrite is repeated for the arrival, return and book-before values.
        	if(departureTime.contains("Z"))
        	{
        		departureTime = departureTime.replace("Z", "");
        		departureTime = departureTime + "+00:00";
        	}
        	
        	String readableDepartureDateScheduled = Functions.formatDate(Functions.getDate(departureTime,"yyyy-MM-dd'T'HH:mm:ss.SSS"), "MMMM d");

            holder.tv_book_result_timeDeparture.setText(readableDepartureDateScheduled);
            
            String arrivalTime = obOption.getListDepartureDateRange().get(0).getToDate();
            
            if(arrivalTime.contains("Z"))
        	{
            	arrivalTime = arrivalTime.replace("Z", "");
        		arrivalTime = arrivalTime + "+00:00";
        	}
            
            String readableArrivalDateScheduled = Functions.formatDate(Functions.getDate(arrivalTime,"yyyy-MM-dd'T'HH:mm:ss.SSS"), "MMMM d");

            holder.tv_book_result_timeArrival.setText(readableArrivalDateScheduled);

            // Return dates come from the first return date range and are shown only for return
            // fares.
            if(obOption.isReturnFare())
            {
            	holder.tv_return_view.setVisibility(View.VISIBLE);

            	String departureTime_return = obOption.getListReturnDateRange().get(0).getFromDate();

            	if(departureTime_return.contains("Z"))
            	{
            		departureTime_return = departureTime_return.replace("Z", "");
            		departureTime_return = departureTime_return + "+00:00";
            	}
            	
            	String readableDepartureDateScheduled_return = Functions.formatDate(Functions.getDate(departureTime_return,"yyyy-MM-dd'T'HH:mm:ss.SSS"), "MMMM d");

                holder.tv_book_result_timeDeparture_return.setText(readableDepartureDateScheduled_return);
                
                String arrivalTime_return = obOption.getListReturnDateRange().get(0).getToDate();
                
                if(arrivalTime_return.contains("Z"))
            	{
                	arrivalTime_return = arrivalTime_return.replace("Z", "");
                	arrivalTime_return = arrivalTime_return + "+00:00";
            	}
                
                String readableArrivalDateScheduled_return = Functions.formatDate(Functions.getDate(arrivalTime_return,"yyyy-MM-dd'T'HH:mm:ss.SSS"), "MMMM d");

                holder.tv_book_result_timeArrival_return.setText(readableArrivalDateScheduled_return);
	
            
            }
            else
            {
            	// The return block is hidden explicitly because a recycled row may have shown it
            	// for a return fare.
            	holder.tv_return_view.setVisibility(View.GONE);
            }
                  
            // StringUtils.upperCase returns null for a null booking class rather than throwing.
            holder.tv_book_result_cabin_class.setText(StringUtils.upperCase(obOption.getBookingClass()));
            
            // The trip-type text follows the same return-fare flag; it is read from string
            // resources and upper-cased.
            if(obOption.isReturnFare())
            {
            holder.tv_book_result_stopOver.setText(StringUtils.upperCase(act.getApplicationContext().getString(R.string.map_calendar_triptype_roundtrip)));
            }
            else
            {
            holder.tv_book_result_stopOver.setText(StringUtils.upperCase(act.getApplicationContext().getString(R.string.map_calendar_triptype_oneway)));
            }    
            String bookBefore = obOption.getBookBefore();
            
            if(bookBefore.contains("Z"))
        	{
            	bookBefore = bookBefore.replace("Z", "");
            	bookBefore = bookBefore + "+00:00";
        	}
        	holder.tv_book_before_value.setText(Functions.formatDate(Functions.getDate(bookBefore,"yyyy-MM-dd'T'HH:mm:ss.SSS"), "MMMM d"));

        	// The day-of-week value of the first departure range is converted by
        	// Functions.get_daysfromString and shown after a leading space.
        	String DayOfWeek = Functions.get_daysfromString(obOption.getListDepartureDateRange().get(0).getDayOfWeek());
                        
            holder.tv_book_result_duration.setText(" " + DayOfWeek);

            

            // A new listener is attached on every bind, replacing the one a recycled row carried,
            // and it captures this row's obOption.
            holder.tv_nextArrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                	try {
						// First logs the request address with the tnc URL percent-encoded as
						// UTF-8; an encoding failure is only printed.
						String query =  URLEncoder.encode(obOption.getTncUrl(), "utf-8");
						Log.e("URL OF DEALS: ", "https://api.deals.example/TravelAPI/travelapi/deals/1/mh?tncUrl=" + query + "&&tncDataFormat=json");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}	

                	try {
						// Then builds and logs a URL that holds the tnc URL unencoded. A
						// MalformedURLException is printed, and the click does nothing more.
						URL deals_url = new URL("https://api.deals.example/TravelAPI/travelapi/deals/1/mh?tncUrl=" + obOption.getTncUrl() + "&&tncDataFormat=json");
						Log.e("URL: ", deals_url.toString());
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}	
                	
                }
            });
        }

        return vi;
    }

	public List<DealDetails> getOboList() {
		return oboList;
	}
	
	/**
	 * The setters below only swap references and call nothing else, so the list view redraws only
	 * after the caller calls notifyDataSetChanged.
	 */
	public void setCurrencyExchange(CurrencyExchange exchangeResult) {
		this.exchangeResult = exchangeResult;
	}

	public void setOboList(List<DealDetails> oboList) {
		this.oboList = oboList;
	}
	
	public void setDeals(List<AirportDeal> Deals) {
		this.Deals = Deals;
	}
}
