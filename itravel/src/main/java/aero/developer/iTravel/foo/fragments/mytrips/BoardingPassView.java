/*
 * Builds and drives the boarding-pass screen for one passenger on one flight segment. The
 * constructor reads the pass data from a Bundle and picks the matching pass by e-ticket and route.
 * It then inflates the layout, fills in times, names, seat and frequent-flyer number, and wires
 * the wallet buttons. Those buttons are switched by updateUi according to which wallet or store
 * package is installed and to result codes delivered through the updateView button's tag. Three
 * background tasks share the boardingPass, v and image-view fields. They refresh the pass from the
 * API, fetch a wallet ticket id, and download or cache the barcode image. Each of them writes the
 * changed pass back into the user profile's trip-boarding list through updateBoardingPass.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.httpRequests.HttpRequest;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinBoardingPass;
import aero.developer.iTravel.foo.objects.ExtendedPassenger;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Json;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Holds the selected pass and the inflated root view, and keeps them after construction so that
 * getBoardingPassView, the click handlers and the async tasks can work on the same objects.
 */
public class BoardingPassView {
	private Context context;
	private String eticket;
	private String bookingRef;
	private MyTripsDetail _class;
	private Flight flight;
	private BoardingPass boardingPass;
	private CheckinBoardingPass checkinBoardingPass;
	private TravelerInfo travelerInfo;
	private FragmentActivity activity;
	private Passenger passenger;
	View v;
	private Fragment frag;
	private ImageView boardingPassImage;
	/**
	 * Values returned by checkSamWalletStatus: the wallet package is present, only the store app
	 * named in the constant is present, or neither is present.
	 */
	final int WALLET_INSTALLED = 0;
	final int WALLET_DOWNLOAD_SAMSUNGAPPS = 1;
	final int WALLET_DOWNLOAD_GOOGLEPLAY = 2;

	/**
	 * Action names expected in the second half of the updateView button's "resultCode,action" tag;
	 * they are compared ignoring case.
	 */
	final String msViewTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.VIEW_TICKET_RESULT";
	final String msCheckTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.CHECK_TICKET_RESULT";
	final String msDownloadTicketResultAction = "aero.developer.iTravel.foo.fragments.mytrips.action.DOWNLOAD_TICKET_RESULT";

	public BoardingPassView() {
	}
	/**
	 * Restores the pass list, e-ticket, traveler and flight from serialized Bundle entries; the
	 * traveler entry is read under the key "travellerInfo". It runs after the constructor has
	 * stored its bookingRef argument, so the Bundle's "bookingRef" value replaces it.
	 */
	private void prepData(Bundle bundle){
		checkinBoardingPass = (CheckinBoardingPass) Serializer.deserializeObject(bundle.getByteArray("checkinBoardingPass"));
		bookingRef = bundle.getString("bookingRef");
		eticket = bundle.getString("eticket");
		travelerInfo = (TravelerInfo) Serializer.deserializeObject(bundle.getByteArray("travellerInfo"));
		flight = (Flight) Serializer.deserializeObject(bundle.getByteArray("flight"));
	}
	/**
	 * Builds the whole view in one pass. It selects the pass, inflates the layout and fills the
	 * fields, then wires the buttons and finally sets the initial wallet-button state. The wallet
	 * LinearLayout fields are assigned before updateUi(-1) runs near the end, so that call can use
	 * them.
	 */
	public BoardingPassView(FragmentActivity activity, Fragment frag, MyTripsDetail _class,final Bundle allInfo, final View parentView,
				Flight f, TravelerInfo t, boolean isInfant, String bookingRef, String inf_eticket, boolean cancelled, Passenger p){
		this._class=_class;
		if (bookingRef != null && bookingRef.trim().length() > 0) {
			this.bookingRef = bookingRef;
		} 
		this.activity=activity;
		this.frag=frag;
		this.context=activity.getApplicationContext();
		this.context=new ContextThemeWrapper(activity,R.style.AppTheme);
		// Inflation goes through a clone of the activity's inflater bound to the themed context,
		// so the layout is styled with AppTheme.
		final LayoutInflater localInflater  = activity.getLayoutInflater().cloneInContext(context);
		this.passenger = p;
		prepData(allInfo);
		
		// Picks the pass whose e-ticket equals the Bundle e-ticket and whose departure and arrival
		// codes, joined together, equal the flight parameter's codes. For example "LHR"+"JFK"
		// gives "LHRJFK". The loop does not stop early, so the last match wins. If f is null,
		// ffromTo stays null and nothing matches.
		List<BoardingPass> bp = checkinBoardingPass.getBoardingPassList();
		if(bp!=null){
			String ffromTo = null;
			if(f!=null){
				ffromTo = f.getDepartureAirport().getCode()+f.getArrivalAirport().getCode();
			}
			for(int i=0;i<bp.size();i++){
				String bpet = bp.get(i).geteTicket();
				String bpfromTo = bp.get(i).getDepAirport()+bp.get(i).getArrivalAirport();
								
				if(bpet!=null){
					if( (bpet.equalsIgnoreCase(eticket)) && (bpfromTo!=null && ffromTo!=null &&
							ffromTo.equalsIgnoreCase(bpfromTo)) ){
						
						boardingPass = bp.get(i);
					}
				}
			}
		}
		// Inflated with no parent root, so the caller receives a detached view from
		// getBoardingPassView and attaches it itself.
		v = localInflater.inflate(R.layout.mytrips_boardingpass, null, false);
		if(v!=null){
			this.boardingPassImage=(ImageView) v.findViewById(R.id.iv_boardingPassPicture);
			System.out.println("isInhibitBarcode======"+flight.isInhibitBarcode());
			if(boardingPass!=null){				
				final String FlightNumber = boardingPass.getFlightNumber();
				final String opAirline = boardingPass.getOperatingAirline();
				final String fromAirport = boardingPass.getDepAirport();
				final String toAirport = boardingPass.getArrivalAirport();

				final String seat = boardingPass.getSeat();
				// Each pass date is parsed with a millisecond ISO-like pattern; any that is
				// missing or unparseable is rebuilt or replaced below.
				Date bp_boadingDate = Functions.getDate(boardingPass.getBoardingDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
				Date bp_depDate = Functions.getDate(boardingPass.getDepartureDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
				Date bp_arrDate = Functions.getDate(boardingPass.getArrivalDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS");

				// Flight times fall back from actual to estimated to scheduled through
				// getDateFromFlight.
				Date depdate = Functions.getDate(getDateFromFlight(flight,"DEP"), "yyyy-MM-dd'T'HH:mm:ss.SSS");//For Getting Time
				Date arrdate = Functions.getDate(getDateFromFlight(flight,"ARR"), "yyyy-MM-dd'T'HH:mm:ss.SSS");//For Getting Time

				/**
				 * No usable boarding date: build it from the boarding time (HH:mm)
				 * on the flight's departure day, in the departure airport's time zone
				 */
				if(boardingPass.getBoardingDate()==null || bp_boadingDate==null){
					// Starts from the current instant and shifts it from the device zone to the
					// departure airport's zone. The device raw offset and any DST saving are
					// subtracted, then the departure zone's raw offset and DST are added. For
					// example, with a UTC+2 device and a UTC-5 airport, neither in DST, the net
					// shift is -7 hours.
					Calendar calendar = Calendar.getInstance();
					
					TimeZone fromTimeZone = calendar.getTimeZone();
					TimeZone toTimeZone = TimeZone.getTimeZone(flight.getDepartureAirport().getTimezone());
				
					calendar.setTimeZone(fromTimeZone);
					calendar.add(Calendar.MILLISECOND, fromTimeZone.getRawOffset() * -1);
					if (fromTimeZone.inDaylightTime(calendar.getTime())){
				   		calendar.add(Calendar.MILLISECOND, calendar.getTimeZone().getDSTSavings() * -1);
				   	}
	
					calendar.add(Calendar.MILLISECOND, toTimeZone.getRawOffset());
				    if(toTimeZone.inDaylightTime(calendar.getTime())){
				    	calendar.add(Calendar.MILLISECOND, toTimeZone.getDSTSavings());
				    }

					// The boarding time is expected as "HH:mm". For example "09:45" sets hour 9
					// and minute 45. Only the day of month is copied from the flight departure
					// date; month and year stay those of the shifted current time. If the text
					// does not split into exactly two parts, no date is built and the current time
					// is used.
					String[] arry = boardingPass.getBoardingHHmm().split(":");
					if(arry!=null && arry.length==2){
						Calendar tmp = Calendar.getInstance();
						tmp.setTime(flight.getDepDate());
						calendar.set(Calendar.DAY_OF_MONTH, tmp.get(Calendar.DAY_OF_MONTH));				
					    calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(arry[0]));
					    calendar.set(Calendar.MINUTE, Integer.valueOf(arry[1]));
					    bp_boadingDate = calendar.getTime();
					}
					if(bp_boadingDate==null){
						bp_boadingDate = new Date();
					}
				}
				// A missing or unparseable pass departure or arrival falls back to the flight's
				// own time chosen by getDateFromFlight.
				if(boardingPass.getDepartureDate()==null|| bp_depDate==null){				
					bp_depDate = depdate;
				}
				if(boardingPass.getArrivalDate()==null|| bp_arrDate==null){				
					bp_arrDate = arrdate;
				}
				
				// Twelve-hour format with AM/PM marker, so 21:05 shows as "09:05 PM".
				String boardDate = Functions.formatDate(bp_boadingDate, "hh:mm aa"); //(hh:mm)

				//boarding passenger
				final String travelerName;
				// For an infant the name comes from the TravelerInfo argument, because the pass's
				// own name fields are used for the adult otherwise.
				if(isInfant){
					travelerName = t.getNameDetails().getFirstName()+" "+t.getNameDetails().getLastName();
				}else{				
					travelerName = (boardingPass.getFirstName()+" "+boardingPass.getLastName());
				}
				
				String tv_noBp_text = null;
				System.out.println("checkRouteAvailable(flight): "+checkRouteAvailable(flight));
				// With barcodes allowed, a missing, empty or literal "null" image URL shows the
				// no-pass message. Otherwise the image is loaded asynchronously and the message is
				// hidden. With barcodes inhibited, the image is always hidden and the inhibit
				// message is shown.
				if(!flight.isInhibitBarcode()){
					System.out.println("inhibit barcode is false");
					if(boardingPass.getPngImageUrl()==null || boardingPass.getPngImageUrl().equalsIgnoreCase("null") || boardingPass.getPngImageUrl().equalsIgnoreCase("")){										
						v.findViewById(R.id.tv_noBp).setVisibility(View.VISIBLE);
						boardingPassImage.setVisibility(View.GONE);
						setText(v.findViewById(R.id.tv_noBp), R.string.boardingpass_noBp_toDisplay_inhibitBarcodeFalse);
						tv_noBp_text = context.getString(R.string.boardingpass_noBp_toDisplay_inhibitBarcodeFalse);
					}else{
						System.out.println("Regenerating Boardingpass");
						BackgroundGetImage getImage = new BackgroundGetImage(boardingPass,boardingPass.getPngImageUrl());
						getImage.execute(boardingPassImage);
						
						boardingPassImage.setVisibility(View.VISIBLE);
						v.findViewById(R.id.tv_noBp).setVisibility(View.GONE);
					}										
				}else{
					v.findViewById(R.id.tv_noBp).setVisibility(View.VISIBLE);
					boardingPassImage.setVisibility(View.GONE);
					System.out.println("inhibit barcode is true");
					tv_noBp_text = context.getString(R.string.boardingpass_noBp_toDisplay_inhibitBarcodeTrue);
				}
				System.out.println("else 3: "+tv_noBp_text);
				((TextView) v.findViewById(R.id.tv_noBp)).setText(tv_noBp_text);

				String confirmation = ""+boardingPass.getBpId();
				String arrivalTime = Functions.formatDate(bp_arrDate, "hh:mm aa"); //(hh:mm)
				String depTime = Functions.formatDate(bp_depDate, "hh:mm aa"); //(hh:mm)
				String depDate = Functions.formatDate(bp_depDate, "MMMM dd, yyyy");

				String countryFrom = flight.getDepartureAirport().getName();
				String countryTo = flight.getArrivalAirport().getName();

				// setTextViewAndValue hides any field whose value is null or blank, so absent data
				// leaves an invisible gap rather than an empty label.
				setTextViewAndValue(v,R.id.tv_boardingPass_departureTime, depTime);
				setTextViewAndValue(v,R.id.tv_boardingPass_arrivalTime, arrivalTime);

				setTextViewAndValue(v,R.id.tv_boardingPass_airportFrom, fromAirport);
				setTextViewAndValue(v,R.id.tv_boardingPass_airportTo, toAirport);

				setTextViewAndValue(v,R.id.tv_boardingPass_countryFrom, countryFrom);
				setTextViewAndValue(v,R.id.tv_boardingPass_countryTo, countryTo);

				setTextViewAndValue(v,R.id.tv_boardingPass_passenger, travelerName);
				setTextViewAndValue(v,R.id.tv_boardingPass_zone_text,context.getString(R.string.mytrips_boarding_text));
				setTextViewAndValue(v,R.id.tv_boardingPass_zone_val,boardDate);
				setTextViewAndValue(v,R.id.tv_boardingPass_date,depDate);
				setTextViewAndValue(v,R.id.tv_boardingPass_flight_val,opAirline+FlightNumber);
				setTextViewAndValue(v,R.id.tv_boardingPass_seat_seat_number_val,seat);
				if(isInfant){
					setTextViewAndValue(v,R.id.tv_boardingPass_eticket_val,inf_eticket);
				}else{
					setTextViewAndValue(v,R.id.tv_boardingPass_eticket_val,boardingPass.geteTicket());
				}
				setTextViewAndValue(v,R.id.tv_boardingPass_cabin_val,boardingPass.getCabinClassName());
				setTextViewAndValue(v,R.id.tv_boardingPass_bookingref,boardingPass.getBookingRef());
				if(!confirmation.equalsIgnoreCase("")){					
					setTextViewAndValue(v,R.id.tv_boardingPass_confirmation_val,confirmation);
				}
				
				
				// Finds the booking's traveler reference by matching the traveler's first and last
				// name, joined with no space, against each reservation passenger's given name plus
				// surname, ignoring case. For example "Ann"+"Lee" matches "ANNLEE". The last match
				// wins. When no local booking exists the list is empty and the reference stays
				// null.
				String travelerRefNumber = null;
				Book bookingInfo = getThisBookingFromLocalList(bookingRef);
				//FOR FQTV NUMBER HANDLING
				List<ExtendedPassenger> pTemp = bookingInfo != null ? bookingInfo.getAirReservations().getPassengers() : new ArrayList<ExtendedPassenger>();
				String fn = travelerInfo.getNameDetails().getFirstName();
				String ln =  travelerInfo.getNameDetails().getLastName();
				String n = fn+""+ln;
				for(int i=0; i<pTemp.size(); i++){									
					ExtendedPassenger tep = pTemp.get(i);
					String fullname = tep.getGivenName()+tep.getSurname();
					if(fn!=null && ln !=null && fullname!=null){
						if(n.equalsIgnoreCase(fullname)){
							travelerRefNumber = tep.getTravelerRefNumber();
						}
					}
				}	
				// The frequent-flyer number is chosen in priority order. First comes the pass's
				// own fqtv, with "." and the level appended when present. Next comes the number
				// found in the booking's SSRs for this traveler. Then come the program and number
				// from the Bundle flight, and then from the flight argument, each again with an
				// optional ".level". For example program "XX", number "123" and level "G" give
				// "XX123.G". If none exists, the row and its separator are hidden.
				String fqtv = bookingInfo != null ? Functions.getFQTVNumber(travelerRefNumber, bookingInfo.getAirReservations().getSSRs()) : null;
				String fqtv_temp;
				boolean visible = true;
				if(!Functions.nullOrNa(boardingPass.getFqtv(), null)){
					fqtv_temp = boardingPass.getFqtv();
					String l = boardingPass.getFfnLevel();
					if(!Functions.nullOrNa(l, null)){
						fqtv_temp = fqtv_temp + "." +l;
					}
					setFQTVValueAndVisibility(visible,v,fqtv_temp);
				}else if(fqtv != null && fqtv.length() > 0){
					setFQTVValueAndVisibility(visible,v,fqtv);
				}else{
					String ffp = flight.getFrequentFlyerProgram();
					String ffn = flight.getFrequentFlyerNbr();
					String ffl = flight.getFrequentFlyerLevel();
					
					String ffp1 = f.getFrequentFlyerProgram();
					String ffn1 = f.getFrequentFlyerNbr();
					String ffl1 = f.getFrequentFlyerLevel();
					
					if(!Functions.nullOrNa(ffp, null) && !Functions.nullOrNa(ffn, context)){
						if(Functions.nullOrNa(ffl, context)){
							 fqtv_temp = ffp+ffn;
						}else{
							 fqtv_temp = ffp+ffn+"."+ffl;
						}
						setFQTVValueAndVisibility(visible,v,fqtv_temp);
					}else if(!Functions.nullOrNa(ffp1, null) && !Functions.nullOrNa(ffn1, context)){
						if(Functions.nullOrNa(ffl1, context)){
							 fqtv_temp = ffp1+ffn1;
						}else{
							 fqtv_temp = ffp1+ffn1+"."+ffl1;
						}
						setFQTVValueAndVisibility(visible,v,fqtv_temp);
					}else{
						setFQTVValueAndVisibility(!visible,v,"");
					}
				}
			}
			// The screen's own header is hidden, but its back button is still wired to return
			// through the activity's back handling.
			View header = v.findViewById(R.id.TopHeader);
			header.setVisibility(View.GONE);
			Button back = (Button) v.findViewById(R.id.header_leftAction);
			back.setText(R.string.mytrips_buttonText_checkin);
			back.setOnClickListener(new View.OnClickListener() {							
				@Override
				public void onClick(View v) {
					activity.onBackPressed();
				}
			});
			TextView header_title = (TextView) v.findViewById(R.id.header_title);
			header_title.setText(R.string.BoardingPass);
			
			// Acts as a message entry point. Its tag must read "resultCode,action". A check action
			// is passed to updateUi. A view or download action shows the view button on code 100
			// and the load button otherwise. An unparseable code leaves resultCode at -2, and tags
			// that are empty or not two parts are only logged.
			Button updateView = (Button) v.findViewById(R.id.updateView);
			updateView.setOnClickListener(new View.OnClickListener() {							
				@Override
				public void onClick(View arg0) {
					Log.e("updateView", " Perform Click");
					// tag holds "resultCode,action"
					if(arg0.getTag()!=null && ((String) arg0.getTag()).trim().length()>0){
						String[] ar = ((String) arg0.getTag()).split(",");
						if(ar!=null && ar.length==2){
							String rc = ar[0];							
							String ra = ar[1];
							if(ra!=null){
								int resultCode = -2;
								if(rc!=null){
									try {
										resultCode = Integer.parseInt(rc);
									} catch (NumberFormatException e) {
										Log.e("NumberFormatException", "Could not parse rc: "+rc);
									}
								}
								if(ra.equalsIgnoreCase(msCheckTicketResultAction)){
									updateUi(resultCode);
								}else if(ra.equalsIgnoreCase(msViewTicketResultAction)){
									if(resultCode==100){
										viewinsamsungwallet.setVisibility(View.VISIBLE);
										loadinsamsungwallet.setVisibility(View.GONE);
									}else{
										viewinsamsungwallet.setVisibility(View.GONE);
										loadinsamsungwallet.setVisibility(View.VISIBLE);
									}
								}else if(ra.equalsIgnoreCase(msDownloadTicketResultAction)){
									if(resultCode==100){
										viewinsamsungwallet.setVisibility(View.VISIBLE);
										loadinsamsungwallet.setVisibility(View.GONE);
									}else{
										viewinsamsungwallet.setVisibility(View.GONE);
										loadinsamsungwallet.setVisibility(View.VISIBLE);
									}
								}else{
									Log.e("ELSE1", "resultCode: "+resultCode);
								}
							}else{
								Log.e("ELSE2", "resultCode: ");
							}
						}else{
							Log.e("ELSE3", "resultCode: ");
						}
					}else{
						Log.e("ELSE4", "resultCode: ");
					}
				}
			});
			
			viewinsamsungwallet = (LinearLayout) v.findViewById(R.id.viewinsamsungwallet);
			setText(viewinsamsungwallet, R.string.mytrips_detailView_samsungWallet_viewTicket);
			
			loadinsamsungwallet = (LinearLayout) v.findViewById(R.id.loadinsamsungwallet);
			setText(loadinsamsungwallet, R.string.mytrips_detailView_samsungWallet_loadTicket);
					
			downloadinsamsungwallet = (LinearLayout) v.findViewById(R.id.downloadinsamsungwallet);
			setText(downloadinsamsungwallet, R.string.mytrips_detailView_samsungWallet_download); 
					
			// Does nothing further when the wallet is already installed. Otherwise it opens the
			// store page in the vendor app store or in Google Play, following
			// checkSamWalletStatus.
			downloadinsamsungwallet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					PackageManager pm = activity.getPackageManager();
					int status = checkSamWalletStatus(pm);
					switch (status) {
					case WALLET_INSTALLED:
						Log.e("WALLET_INSTALLED", "WALLET_INSTALLED");					
						break;
					case WALLET_DOWNLOAD_SAMSUNGAPPS:
						openSamsungMarket();					
						break;
					case WALLET_DOWNLOAD_GOOGLEPLAY:
						openGoogleMarket();
						break;
					default:
						break;
					}
				}
			});
			
			// Uses the stored wallet ticket id when there is one. Otherwise it derives the API
			// ticket id from the last path segment of the image URL, lowercased with ".png"
			// removed. For example ".../ABC123.png" becomes "abc123". It then fetches the wallet
			// id in the background, and that task starts the download when it finishes.
			loadinsamsungwallet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String stid = boardingPass.getSamsungTicketId();
					String furl = boardingPass.getPngImageUrl();										
					
					if(stid!=null && stid.trim().length()>0){
						downloadTicketIntent(stid,context);
					}else{
						if(furl!=null && furl.length()>0){
							// the API ticket id is the image file name without ".png"
							String[] arr = furl.split("/");
							if(arr!=null && arr.length>0){
								String apiTicketId = arr[arr.length-1];
								if(apiTicketId!=null){
									apiTicketId = apiTicketId.toLowerCase().replace(".png", "");
									if(apiTicketId!=null){
										fetchSamsungTicketId fstId = new fetchSamsungTicketId();
										fstId.execute(new String[]{apiTicketId});
									}
								}
							}
						}
					}
				}
			});
			
			// Opens the ticket only when a wallet ticket id is already known; otherwise the click
			// is ignored.
			viewinsamsungwallet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String samsungTicketId = boardingPass.getSamsungTicketId();
					
					if(samsungTicketId!=null && samsungTicketId.length()>0){
						openTicketIntent(context);
					}
				}
			});
			// The root view's tag carries the wallet ticket id for outside code. A known id
			// triggers a ticket check through the hosting detail class. With no id, updateUi(-1)
			// takes the fallback branch and offers the load button.
			if(boardingPass!=null){
				String samsungTicketId = boardingPass.getSamsungTicketId();
				if(v!=null){
					v.setTag(samsungTicketId);
				}
				if(samsungTicketId!=null && samsungTicketId.length()>0){
					Log.e("SAMTID", "samsungTicketId: "+samsungTicketId+" - FirstName: "+boardingPass.getFirstName());
					_class.requestTicketCheckActivity(samsungTicketId);
				}else{
					Log.e("SAMTID", "samsungTicketId: NULL"+" - FirstName: "+boardingPass.getFirstName());
					updateUi(-1);
				}
			}
			// The static feature flag overrides every earlier visibility choice and hides all
			// three wallet buttons.
			if(!MyTripsDetail.SAMSUNG_WALLET_ENABLED){
				viewinsamsungwallet.setVisibility(View.GONE);
				downloadinsamsungwallet.setVisibility(View.GONE);
				loadinsamsungwallet.setVisibility(View.GONE);
			}
		}
		System.out.println("tv_noBp: "+v.findViewById(R.id.tv_noBp).getVisibility());
		System.out.println("boardingPassImage: "+boardingPassImage.getVisibility());
		System.out.println("tv_noBp: "+((TextView) v.findViewById(R.id.tv_noBp)).getText());
	}

	LinearLayout viewinsamsungwallet;
	LinearLayout loadinsamsungwallet;
	LinearLayout downloadinsamsungwallet;
	
	/**
	 * Sets the three wallet buttons from the installed packages and a result code. With the wallet
	 * installed, code 100 shows view and hides load. Codes 200, 300 and 400 do the reverse. Any
	 * other code shows load only if the pass has no ticket id, and otherwise leaves both as they
	 * were. The download button is hidden in every installed case. Without the wallet, only
	 * download is shown.
	 */
	public void updateUi(int rc){
		PackageManager pm = activity.getPackageManager();
		int status = checkSamWalletStatus(pm);
		
		switch (status) {
		case WALLET_INSTALLED:
			if( rc == 100 ){
				viewinsamsungwallet.setVisibility(View.VISIBLE);
				loadinsamsungwallet.setVisibility(View.GONE);				
			}else if(rc == 200 || rc == 300 || rc == 400){
				viewinsamsungwallet.setVisibility(View.GONE);
				loadinsamsungwallet.setVisibility(View.VISIBLE);
			}else{
				String samsungTicketId = boardingPass.getSamsungTicketId();
				if(samsungTicketId==null || samsungTicketId.trim().length()==0){
					loadinsamsungwallet.setVisibility(View.VISIBLE);
					viewinsamsungwallet.setVisibility(View.GONE);					
				}
			}
			downloadinsamsungwallet.setVisibility(View.GONE);
			break;
		case WALLET_DOWNLOAD_SAMSUNGAPPS:
			viewinsamsungwallet.setVisibility(View.GONE);				
			loadinsamsungwallet.setVisibility(View.GONE);
			downloadinsamsungwallet.setVisibility(View.VISIBLE);
			break;
		case WALLET_DOWNLOAD_GOOGLEPLAY:
			viewinsamsungwallet.setVisibility(View.GONE);				
			loadinsamsungwallet.setVisibility(View.GONE);
			downloadinsamsungwallet.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the frequent-flyer row, its separator and the value, or hides the row and separator
	 * and leaves the text untouched.
	 */
	private void setFQTVValueAndVisibility(boolean visible, View v, String fqtv) { 
		 if (visible){
		 	v.findViewById(R.id.book_search_outboundoptions_passenger_last_container).setVisibility(View.VISIBLE);
		 	v.findViewById(R.id.book_search_outboundoptions_passenger_last_separator).setVisibility(View.VISIBLE);
		 	TextView fqtv_tv = (TextView) v.findViewById(R.id.tv_book_flight_holdbook_fqtv_number_val);
		 	fqtv_tv.setText(fqtv);
		 } else {
		 	v.findViewById(R.id.book_search_outboundoptions_passenger_last_container).setVisibility(View.GONE);
		 	v.findViewById(R.id.book_search_outboundoptions_passenger_last_separator).setVisibility(View.GONE);
		 } 
	}
	
	
	
	/**
	 * Writes the string resource into the sam_button_text child of a wallet button; nothing
	 * happens if the button, the activity or the child is missing.
	 */
	private void setText(View samButton, int tid){
		if(samButton!=null && activity!=null){
			if(samButton.findViewById(R.id.sam_button_text)!=null){
				((TextView) samButton.findViewById(R.id.sam_button_text)).setText(activity.getString(tid));
			}
		}
	}
	
	/**
	 * Same as the resource overload but takes literal text and needs no activity.
	 */
	private void setText(View samButton, String text){
		if(samButton!=null){
			if(samButton.findViewById(R.id.sam_button_text)!=null){
				((TextView) samButton.findViewById(R.id.sam_button_text)).setText(text);
			}
		}
	}
	
	/**
	 * Returns the first usable time string for "DEP", or for any other tag the arrival. It tries
	 * actual, then estimated, then scheduled, treating null, empty and the literal "null" as
	 * unusable. The scheduled value is returned as is, even if it is also empty.
	 */
	private String getDateFromFlight(Flight f, String depArr){
		String retDate;
		if(depArr.equalsIgnoreCase("DEP")){
			retDate = f.getDepActual(); //First Priority
			if(retDate==null || retDate.length()==0 || retDate.equalsIgnoreCase("null")){
				retDate = f.getDepEstimated(); //Second Priority
			}
			if(retDate==null || retDate.length()==0 || retDate.equalsIgnoreCase("null")){
				retDate = f.getDepScheduled(); //Third Priority
			}
		}else{
			retDate = f.getArrActual(); //First Priority
			if(retDate==null || retDate.length()==0 || retDate.equalsIgnoreCase("null")){
				retDate = f.getArrEstimated(); //Second Priority
			}
			if(retDate==null || retDate.length()==0 || retDate.equalsIgnoreCase("null")){
				retDate = f.getArrScheduled(); //Third Priority
			}
		}
		System.out.println("getDateFromFlight(flight,DEP): "+retDate);
		return retDate;
	}
	
	/**
	 * Returns the root view built by the constructor, after re-deciding the no-pass message. When
	 * an image URL exists and the flight's estimated departure parses to a different instant than
	 * the pass's departure date, it starts RefreshBoardingPassTask to fetch a new pass. For
	 * example, an estimate of 10:30 against a pass time of 10:00 triggers a refresh. If either
	 * date fails to parse, no refresh happens.
	 */
	public View getBoardingPassView(){
			if(boardingPass!=null && flight!=null){
				System.out.println("isInhibitBarcode() "+flight.isInhibitBarcode());
				String tv_noBp_text = null;
				if(boardingPass.getPngImageUrl()==null || boardingPass.getPngImageUrl().equalsIgnoreCase("null") || boardingPass.getPngImageUrl().equalsIgnoreCase("")){
	            	boardingPassImage.setVisibility(View.GONE);
	                v.findViewById(R.id.tv_noBp).setVisibility(View.VISIBLE);
	            	if(!flight.isInhibitBarcode()){
	            		tv_noBp_text=context.getString(R.string.boardingpass_noBp_toDisplay_inhibitBarcodeFalse);
	            	}else{
	            		tv_noBp_text=context.getString(R.string.boardingpass_noBp_toDisplay_inhibitBarcodeTrue);
	            	}	                
	            }else{
	            	
	            	// departure time changed since the pass was issued: refresh the boarding pass
					if(flight!=null && flight.getDepEstimated()!=null 
							&& flight.getDepScheduled()!=null && boardingPass!=null
								&& boardingPass.getDepartureDate()!=null){
						Date depEstimated = Functions.getDate(flight.getDepEstimated(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
						Date depSchaduled = Functions.getDate(boardingPass.getDepartureDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS");
						
						boolean bp_forceGenerate;
						if(depEstimated==null || depSchaduled==null || depEstimated.compareTo(depSchaduled)==0){
							bp_forceGenerate=false;
						}else{
							bp_forceGenerate=true;
						}
						if(bp_forceGenerate){
							System.out.println("----------------------------");
							System.out.println(flight.getDepScheduled());
							System.out.println(boardingPass.getDepartureDate());
							System.out.println("----------------------------");
							RefreshBoardingPassTask boardingPassTask = new RefreshBoardingPassTask();
							boardingPassTask.execute();
						}
					}
	            }
           
            	// Runs for both branches. With an image URL the message is set to null, which
            	// clears any text left from the constructor.
            	TextView tv_noBp = (TextView) v.findViewById(R.id.tv_noBp);
            	tv_noBp.setText(tv_noBp_text);
			}
		return v;
	}
	
	/**
	 * Uses INVISIBLE rather than GONE so the layout keeps the field's space.
	 */
	private void setTextViewAndValue(View view, int viewId, String value){
		TextView tempText = (TextView) view.findViewById(viewId);
		if(value!=null && value.trim().length()>0){
			tempText.setText(value);
		}else{
			tempText.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Finds the stored trip for a booking reference. A trip matches if any of its passengers
	 * carries the reference, or if its own booking reference equals it, ignoring case. The first
	 * trip in list order that matches is returned, or null if none does.
	 */
	public TripBoarding getTripBoarding(String bookref){
		TripBoarding boarding;
		UserProfile up = UserProfile.getInstance(activity.getApplicationContext());
		List<TripBoarding> tripBoardings = up.getTripBoarding();
    	
		for(int i=0; i<tripBoardings.size(); i++){
			Log.e("bp_UPDATE", tripBoardings.get(i).getBookingRef() +" - "+bookref);
			if(tripBoardings.get(i)!=null){
				
				
				List<Passenger> passengers = tripBoardings.get(i).getPassengers();
				for (Iterator<Passenger> iterator = passengers.iterator(); iterator.hasNext();) {
					Passenger passenger = iterator.next();
					if(passenger.getBookingReference()!=null){
						Log.e("bp_UPDATE_passengers", passenger.getBookingReference() +" - "+bookref);
						if (passenger.getBookingReference().equalsIgnoreCase(bookref)) {					
							return tripBoardings.get(i);
						}
					}
				}
			}
			if(tripBoardings.get(i)!=null){
				if(tripBoardings.get(i).getBookingRef().equalsIgnoreCase(bookref)){
					boarding = tripBoardings.get(i);
					return boarding;
				}
			}
		}
		return null;
	}
	/**
	 * Replaces the stored pass that has the same identity as bpin and saves the trip list back to
	 * the user profile. The identity is bpId, departure, arrival and e-ticket joined into one
	 * string. For example 12, "LHR", "JFK" and "0001" give "12LHRJFK0001". Only the first match is
	 * replaced. It returns false when the trip or a matching pass is not found.
	 */
	public boolean updateBoardingPass(String bookref, BoardingPass bpin){
		TripBoarding tb = getTripBoarding(bookref);
		boolean save = false;
		List<BoardingPass> bpl;
		if(tb!=null){
			bpl = tb.getBoardingPasses();
		}else{
			return save;
		}
		String id;
		String bpinId = bpin.getBpId()+bpin.getDepAirport()+
				bpin.getArrivalAirport()+bpin.geteTicket(); 
		if(bpl!=null){
			for(int i=0; i<bpl.size(); i++){	
				id = bpl.get(i).getBpId()+bpl.get(i).getDepAirport()+
						bpl.get(i).getArrivalAirport()+bpl.get(i).geteTicket(); 
				if(bpinId.equalsIgnoreCase(id)){
					bpl.set(i, bpin);					
					tb.setBoardingPasses(bpl);
					UserProfile up = UserProfile.getInstance(activity.getApplicationContext());
					List<TripBoarding> tripBoardings = up.getTripBoarding();
					tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tb);
					up.setTripBoarding(tripBoardings);
					save=true;
					return save;
				}
			}
		}
		return save;
	}
	
	/**
	 * Searches current bookings and then past bookings for a non-empty reservation reference equal
	 * to the bookingRef field, ignoring case, and returns the first hit or null.
	 */
	private Book getThisBookingFromLocalList(String BookRef){
		List<Book> bookings = UserProfile.getInstance(context).getBookingsList();
		String tempBookRef;
		for(int i=0; i<bookings.size(); i++){
			tempBookRef = bookings.get(i).getAirReservations().getBookingReferenceID();
			if(tempBookRef!=null){
				if(tempBookRef.length()>0&tempBookRef.equalsIgnoreCase(bookingRef)){
					return bookings.get(i);
				}
			}
		}
		List<Book> bookingsPast = UserProfile.getInstance(context).getBookingsListPast();
		for(int i=0; i<bookingsPast.size(); i++){
			tempBookRef = bookingsPast.get(i).getAirReservations().getBookingReferenceID();
			if(tempBookRef!=null){
				if(tempBookRef.length()>0&tempBookRef.equalsIgnoreCase(bookingRef)){
					return bookingsPast.get(i);
				}
			}
		}
		return null;
	}
	/**
	 * Opens the wallet's listing through the market: URI scheme; the activity starts it directly.
	 */
	private void openGoogleMarket() {

		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=com.sec.android.wallet"));
		activity.startActivity(goToMarket);

	}
	
	private void openSamsungMarket() {

		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("samsungapps://ProductDetail/com.sec.android.wallet"));
		activity.startActivity(goToMarket);

	}
	
	/**
	 * Checks the wallet package first, then the store app, so a device with both reports
	 * WALLET_INSTALLED; anything else is treated as needing Google Play.
	 */
	private int checkSamWalletStatus(PackageManager pm){
		if (isPackageInstalled("com.sec.android.wallet", pm)) {

			return WALLET_INSTALLED;

		} else if (isPackageInstalled("com.sec.android.app.samsungapps", pm)) {

			return WALLET_DOWNLOAD_SAMSUNGAPPS;

		} else {

			return WALLET_DOWNLOAD_GOOGLEPLAY;
		}
	}
	
	/**
	 * getApplicationInfo throws NameNotFoundException for a missing package, which is caught and
	 * reported as false.
	 */
	private boolean isPackageInstalled(String pkgName, PackageManager pm) {

		boolean valid = false;
		try {

			pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
			valid = true;

		} catch (PackageManager.NameNotFoundException e) {

		}
		return valid;
	}	
	
	/**
	 * Fetches fresh passes from the API when online and merges them into the stored trip. It
	 * re-selects this screen's pass and then reloads its barcode image on the UI thread.
	 */
	class RefreshBoardingPassTask extends AsyncTask<Void, Void, BoardingPass> {
		private boolean connected;
		@Override
		protected BoardingPass doInBackground(Void... params) {
			BoardingPass boardingPass = null;
			
			// Offline, nothing is fetched and the task returns null, but onPostExecute still
			// reloads the image from the current pass.
			connected = HttpRequest.isInternetAvailable(activity.getApplicationContext());

			if (connected) {
				Log.e("bp_getting", "NOT FOUND");
				if(bookingRef!=null){
					ITravelApiConnector Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, activity.getApplicationContext());
					String date_yyyy_MM_dd = Functions.formatDate(flight.getDepDate(), "yyyy-MM-dd");
					// Requests the pass by booking reference, e-ticket, departure day as
					// yyyy-MM-dd, flight number, departure code and the passenger's names. The
					// result replaces the outer checkinBoardingPass field.
					checkinBoardingPass = Tapi.getBoardingPass(bookingRef,eticket,date_yyyy_MM_dd,flight.getFlightNumber(),flight.getDepartureAirport().getCode(),passenger.getLastName(),passenger.getFirstName());
					if(checkinBoardingPass!=null&&checkinBoardingPass.getBoardingPassList()!=null&&checkinBoardingPass.getBoardingPassList().size()>0){
						Functions.println("checkinBoardingPass: "+checkinBoardingPass.toString());
						List<BoardingPass> newbp = checkinBoardingPass.getBoardingPassList();
						if(tripBoarding==null){
							tripBoarding = getTripBoarding(bookingRef);
						}
						if(tripBoarding!=null){
							List<BoardingPass> localbp = tripBoarding.getBoardingPasses();
							if(newbp!=null){

								Log.e("BP_UPDATE", "Started");
								// The merge uses the same identity string as updateBoardingPass.
								// Matching stored passes are replaced in place and unmatched new
								// ones are appended. For example, stored [A, B] merged with new
								// [B', C] gives [A, B', C]. With no stored passes the new list is
								// used whole.
								if(	localbp!=null && localbp.size()>0 ){
									Log.e("BP_UPDATE", "Partial");
									//Partial ticket Boarding pass caching
									Log.e("BP_UPDATE", "new Size: "+newbp.size());
									Log.e("BP_UPDATE", "local Size: "+localbp.size());
									List<BoardingPass> newBpsList = new ArrayList<BoardingPass>();
									for (int i=0; i<newbp.size(); i++) {
										String id = newbp.get(i).getBpId()+newbp.get(i).getDepAirport()+
												newbp.get(i).getArrivalAirport()+newbp.get(i).geteTicket();
										Log.e("BP_UPDATE","-----------------");
										Log.e("BP_UPDATE","id: "+id);
										Log.e("BP_UPDATE","-----------------");
										boolean matched = false;
										for (int j = 0; j < localbp.size(); j++) {
											String _id = localbp.get(j).getBpId()+localbp.get(j).getDepAirport()+
													localbp.get(j).getArrivalAirport()+localbp.get(j).geteTicket();
											
											Log.e("BP_UPDATE", "_id: "+_id);
											
											if(id!=null&_id!=null&&id.equalsIgnoreCase(_id)){
												localbp.set(j, newbp.get(i));
												matched = true;
												Log.e("BP_UPDATE",
														"Updating Boarding Passes for: "+_id);
											}else{
												Log.e("BP_UPDATE",
														"Updating Boarding Passes FAIELD: not equal: "+id+" - "+_id);
											}
										}
										if(!matched){
											newBpsList.add(newbp.get(i));
										}
									}
									if (localbp != null && newBpsList != null) {
										localbp.addAll(newBpsList);
									}
								} else {
									localbp = new ArrayList<BoardingPass>();
									localbp.addAll(newbp);
								}
								
								tripBoarding.setBoardingPasses(localbp);
								
								// The merged trip is written to the user profile and also
								// serialized into the activity's Intent under "TripBoarding".
								// Failures of that Intent write, including OutOfMemoryError, are
								// ignored.
								UserProfile up = UserProfile.getInstance(activity.getApplicationContext());
								List<TripBoarding> tripBoardings = up.getTripBoarding();
								tripBoardings = Functions.addToTripBoarding_Overwrite(tripBoardings, tripBoarding);
								Log.e("BP_UPDATE", "SAVING 3: "+tripBoardings.toString());
								up.setTripBoarding(tripBoardings);
								Log.e("BP_UPDATE", "SAVING 4");
									
								byte[] baTripBoarding = Serializer.serializeObject(tripBoarding);
							    try {
									activity.getIntent().putExtra("TripBoarding", baTripBoarding);
								} catch (OutOfMemoryError e) {
									
								} catch (Exception e) {
									
								}
							}
						}
					}else{
						Functions.println("checkinBoardingPass: NULLL");
					}
				}
				
				// Repeats the constructor's e-ticket and route selection on the refreshed list and
				// writes the result into the outer boardingPass field, which the task then
				// returns.
				List<BoardingPass> bp = checkinBoardingPass != null ? checkinBoardingPass.getBoardingPassList() : null;
				if(bp!=null){
					String ffromTo = null;
					if(flight!=null){
						ffromTo = flight.getDepartureAirport().getCode()+flight.getArrivalAirport().getCode();
					}
					for(int i=0;i<bp.size();i++){
						String bpet = bp.get(i).geteTicket();
						String bpfromTo = bp.get(i).getDepAirport()+bp.get(i).getArrivalAirport();
										
						if(bpet!=null){
							if( (bpet.equalsIgnoreCase(eticket)) && (bpfromTo!=null && ffromTo!=null &&
									ffromTo.equalsIgnoreCase(bpfromTo)) ){
								
								BoardingPassView.this.boardingPass = bp.get(i);
							}
						}
					}
				}
				boardingPass=BoardingPassView.this.boardingPass;
			}
			return boardingPass;
		}

		@Override
		protected void onPostExecute(BoardingPass result) {
			// Reads the outer boardingPass field, not the result, so the image task needs that
			// field to be non-null.
			BackgroundGetImage getImage = new BackgroundGetImage(boardingPass,boardingPass.getPngImageUrl());
			boardingPassImage.setImageDrawable(null);
			getImage.execute(boardingPassImage);
			super.onPostExecute(result);
		}
		TripBoarding tripBoarding;

	}
	/**
	 * A null id falls back to the pass's stored wallet ticket id. The pass is saved first, and the
	 * save result is handed to the hosting detail class together with the id.
	 */
	public void downloadTicketIntent(String bpstid, Context context){
		String s = bpstid;
		if(s==null && boardingPass != null){
			s=boardingPass.getSamsungTicketId();
		}
		boolean upadteBpass = updateBoardingPass(boardingPass.getBookingRef(), boardingPass);
		_class.downloadTicketIntent(s, upadteBpass);
		
	}
	public void openTicketIntent(Context context){
		_class.openTicketIntent(context,boardingPass.getSamsungTicketId());
		Log.e("openTicketIntent", "openTicketIntent Done");
	}
		
		/**
		 * Builds an HTTP Basic authorization value: the key and passcode joined by a colon,
		 * Base64-encoded with line breaks stripped and prefixed with "Basic ".
		 */
		void getWalletAuthorization(String associateKey, String associatePasscode) {
				// ------------------------------- Encoding Authorisation logic
				String authorization = associateKey + ":" + associatePasscode;

				String encodedAuthorization = Base64.encodeToString(authorization.getBytes(), Base64.DEFAULT)
						.replaceAll("\n", "");
				String finalEncoding = "Basic " + encodedAuthorization;
		}

	/**
	 * Looks up "FROM,TO" in uppercase in the configured check-in route map; for example "lhr" and
	 * "jfk" become "LHR,JFK".
	 */
	private boolean checkRouteAvailable(Flight flight) {

		String from = flight.getDepartureAirport().getCode();
		String to = flight.getArrivalAirport().getCode();

		String fromCodeToCode = from+","+to;
		if(AppConfig.getInstance(context).getCheckinConfig().getMapCheckInEnabledRoutes().containsKey(fromCodeToCode.toUpperCase())){
			return true;
		}
		return false;
	}
		

	
	/**
	 * Resolves the wallet ticket id for an API ticket id behind a progress dialog that cannot be
	 * cancelled. It stores both ids on the pass, saves it, and starts the download once an id is
	 * known.
	 */
	public class fetchSamsungTicketId extends AsyncTask<String, Void, Void> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "",
					activity.getResources().getString(
							R.string.updating_flight_info_loading), true, false);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			if(params!=null && params.length > 0){
				String apiTicketId = params[0];
				JSONObject jo;
				ITravelApiConnector Tapi;
				AppStatics as = new AppStatics(context);
				Tapi = new ITravelApiConnector(AppStatics.api_AIRLINE_CODE, AppStatics.api_KEY_VALUE, context);
				
				
	
					// A null JSON reply leaves the pass unchanged, and onPostExecute then finds no
					// id and skips the download.
					jo = Tapi.getBPassSamsungTicketIt(apiTicketId);
					if(jo!=null){
						String samsungId  = Json.getString_FromJsonObject(jo, "samsungId");
						String id=Json.getString_FromJsonObject(jo,"id");
						boardingPass.setApiTicketId(id);
						boardingPass.setSamsungTicketId(samsungId);
						
						boolean upadted = updateBoardingPass(boardingPass.getBookingRef(), boardingPass);
						if(upadted){
							Log.e("BPASSSAMSUNGID_UPDATE", "UPDATED TRUE");
						}else{
							Log.e("BPASSSAMSUNGID_UPDATE", "UPDATE FALSE");
						}
					}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			// Tags the root view with the new id, as the constructor does, before starting the
			// download.
			String samId = boardingPass.getSamsungTicketId();
			if(samId!=null && samId.length() > 0){
				if(v!=null){
					v.setTag(samId);
				}
				downloadTicketIntent(samId,context);
			}
			super.onPostExecute(result);
		}
	}
	//CACHE IMAGE
				 class BackgroundGetImage extends AsyncTask<ImageView, Void, Bundle>{
										
					ImageView iv;
					Drawable d;
					String url;
					BoardingPass boardingPass;
					public BackgroundGetImage(BoardingPass boardingPass, String url) {
						this.boardingPass=boardingPass;
						this.url=url;
					}
					/**
					 * Copies the stream one byte at a time until read returns -1. It returns null
					 * for a null stream or on an IOException.
					 */
					public byte[] getBytesFromStream(InputStream is) {
						// define
						ByteArrayOutputStream bos = null;
						// check not null

						if (is != null) {
							try {
								// initialise
								bos = new ByteArrayOutputStream();
								// define basic int
								int next = -1;
								//check to see if the next int is valid
								next = is.read();
								while (next > -1) {
									// write it into the byte array
									bos.write(next);
									next = is.read();
								}
								bos.flush();
								return bos.toByteArray();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						return null;
					};
					@Override
					protected Bundle doInBackground(ImageView... v) {
						iv = v[0];
						InputStream is=null;
						// The download stream is fully consumed by getBytesFromStream and then
						// closed and cleared. The check below therefore rebuilds a stream from the
						// newly cached bytes so the image can still be decoded.
						if(boardingPass.getCachedBoardingPassImage()==null){
							Log.e("CACHEBOARDINGPASS", "SAVINGTOCAHCE");
							HttpRequest req = new HttpRequest();
							is = req.getImage(url);
							byte[] cacheBytes = getBytesFromStream(is);
							boardingPass.setCachedBoardingPassImage(cacheBytes);
							boolean updatedBp = updateBoardingPass(boardingPass.getBookingRef(), boardingPass);
							if(is!=null){
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							is=null;
							Log.e("BPCACHE", "updatedBp: "+updatedBp);
						}else{
							Log.e("CACHEBOARDINGPASS", "GETTINGFROMCAHCE");
							is = new ByteArrayInputStream(boardingPass.getCachedBoardingPassImage());
						}
						if(is==null&&boardingPass.getCachedBoardingPassImage()!=null){
							is = new ByteArrayInputStream(boardingPass.getCachedBoardingPassImage());
						}
						if(is!=null){
							boolean supported = is.markSupported();
							if(supported){
								Log.e("INPUTSTREAM", "supported: "+supported);
							}else{
								Log.e("INPUTSTREAM", "supported: "+supported);
							}
							// The decoded image is kept in the field d rather than returned, and
							// the Bundle result is always null.
							d = Drawable.createFromStream(is, url);
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						return null;
					}
					@Override
					protected void onPostExecute(Bundle result) {
						// Runs on the UI thread. A failed decode leaves d null, which clears the
						// image view.
						iv.setImageDrawable(d);
						iv.refreshDrawableState();
						super.onPostExecute(result);
					}
	}
}
