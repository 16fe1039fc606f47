/*
 * Builds navigation drawer rows from string keys and an optional TypedArray of icons. Each row
 * shows an icon, the translated title and a count badge. The badge is filled for only two entries:
 * airline offices, counted from AppConfig, and upcoming trips, computed from the user's bookings.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.Date;
import java.util.List;

public class MainNavigationAdapter extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private String[] mStrings;
    private TypedArray mIcons;
    private Context _ctx;
    private int mViewResourceId;
    
    public MainNavigationAdapter(Context ctx, int viewResourceId, String[] strings, TypedArray icons) {
        // The base class also receives the array, but the count and item overrides below read
        // mStrings directly.
        super(ctx, viewResourceId, strings);
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mStrings = strings;
        mIcons = icons;
        _ctx=ctx;
        mViewResourceId=viewResourceId;
    }

	public int getCount() {
        return mStrings.length;
    }

    public String getItem(int position) {
        return mStrings[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	 // Every call inflates a fresh row; convertView is never reused.
    	 View view = mInflater.inflate(mViewResourceId,null);

        ImageView NavItemIcon = (ImageView) view.findViewById(R.id.NavItemIcon);
        
        if(mIcons!=null)
        {
        	NavItemIcon.setImageDrawable(mIcons.getDrawable(position));
        	// Clearing the drawable's callback means it keeps no reference back to this ImageView.
        	NavItemIcon.getDrawable().setCallback(null);
        }
        else
        	NavItemIcon.setVisibility(View.GONE);
        
        CTextView NavItemtitle = (CTextView) view.findViewById(R.id.titletext);
        NavItemtitle.setText(Functions.GetTranslation(_ctx,mStrings[position]));
        
        CTextView NavItemcount = (CTextView) view.findViewById(R.id.NavItemcount);
        
        // Rows are matched by the resource id of their key rather than by position.
        if(Functions.get_resID(_ctx, mStrings[position])==R.string.airLineOffices)
        {
        	int s=0;
        	if(AppConfig.getInstance(_ctx).getAirlineOffices()!=null)
        		s= AppConfig.getInstance(_ctx).getAirlineOffices().size();
        	
        	// A positive count shows as the number; zero sets empty text and hides the badge while
        	// keeping its space.
        	NavItemcount.setText(""+(s > 0 ? s : "") );
            if (s > 0)
            	NavItemcount.setVisibility(View.VISIBLE);
            else
            	NavItemcount.setVisibility(View.INVISIBLE);
            
        }else 
        if (Functions.get_resID(_ctx, mStrings[position])==R.string.MyTrips
				&& UserProfile.getInstance(_ctx) != null
				&& UserProfile.getInstance(_ctx).getBookingsList() != null
				&& UserProfile.getInstance(_ctx).getBookingsList().size() > 0) {
        	// The trips badge is checked only when bookings exist; an empty count string hides it
        	// entirely.
        	String count = this.getCount_OfUpComingTripsOnly();
        	if(count!=null && count.trim().length()!=0){
        		NavItemcount.setText(count);
        		NavItemcount.setVisibility(View.VISIBLE);
        	}
        	else
        		NavItemcount.setVisibility(View.GONE);
        	
        }
        else
        	NavItemcount.setVisibility(View.GONE);
        
    	return view;
    }

	/**
	 * Counts bookings whose deciding departure is now or later, and returns "" instead of "0" so
	 * the caller hides the badge.
	 */
	private String getCount_OfUpComingTripsOnly() {
		int upComingCount = 0;
		List<Book> Bookings = UserProfile.getInstance(_ctx).getBookingsList();
		Date now = new Date();
        for (int i = 0; Bookings!=null && i < Bookings.size(); i++) {
            Book b_i = Bookings.get(i);
            OriginDestinationOption lhs = b_i.getAirReservations().getOriginDestinationOptions().get(0);

            // A booking whose first option has no flights is skipped, so it is never counted.
            if (lhs.getFlights().size() > 0) {
                String f1 = lhs.getFlights().get(0).getDepScheduled();
                // The pattern needs milliseconds and a numeric zone offset such as +0400 in the
                // scheduled time.
                Date dep_1 = Functions.getDate(f1, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

                long nowT = now.getTime();

                long depT = dep_1.getTime();
                boolean isRoundTrip = Functions.isRoundTrip( Bookings.get(i).getAirReservations().getOriginDestinationOptions());
                  
                // For round trips the return leg's departure decides whether the trip is still upcoming
                if(isRoundTrip == true ){
                	// Outbound and return options are split at the middle, so with 4 options the
                	// return starts at index 2, and with 2 options at index 1.
                	int flightsSize = b_i.getAirReservations().getOriginDestinationOptions().size();
                	int half = flightsSize/2;

                	String f2Return = b_i.getAirReservations().getOriginDestinationOptions().get(half).getFlights().get(0).getDepScheduled();
                	Date dep_2Return = Functions.getDate(f2Return, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                	depT = dep_2Return.getTime(); 
                }
                
                // A departure at exactly the current time still counts as upcoming.
                if(nowT <= depT){
                	upComingCount++;
                }
            }
        }
        return upComingCount>0?String.valueOf(upComingCount):"";
	}
}
