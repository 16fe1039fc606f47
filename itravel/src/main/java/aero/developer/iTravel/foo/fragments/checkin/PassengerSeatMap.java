/*
 * Builds a tappable aircraft seat map from a serialized SeatMaps argument and returns the chosen
 * seat to the hosting activity through its intent extras. onCreate unpacks the arguments.
 * onCreateView lays out every cabin of the first seat map through getCabinSection into separate
 * lower and upper deck columns, and the header button switches between them. Each seat cell is a
 * CTextView whose image and clickability come from getimage, isSameClass and isSeatAvailable. A
 * tap, or the SelectInBackground task for a seat the passenger already holds, makes that cell
 * currActiveSeat and opens ShowMsgDialog, whose confirm button writes the seat number and the
 * passed-through arguments into the activity intent and calls onBackPressed.
 */
package aero.developer.iTravel.foo.fragments.checkin;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.customViews.ObservableScrollView;
import aero.developer.iTravel.foo.interfaces.ScrollViewListener;
import aero.developer.iTravel.foo.objects.Cabin;
import aero.developer.iTravel.foo.objects.Seat;
import aero.developer.iTravel.foo.objects.SeatMaps;
import aero.developer.iTravel.foo.objects.SeatRow;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PassengerSeatMap extends BaseFragment implements ScrollViewListener
{
	
	Fragment frag;
	private FragmentActivity activity;

	private ObservableScrollView scrollView;

	
	private LinearLayout LowerDeck;
	private LinearLayout UpperDeck;

	private int ScreenHeight;
	private Dialog Editdialog;
	private Button right;
	private int Screenwidth;
	/**
	 * sep and Left_rightsep are recomputed for every row in getCabinSection and reused afterwards
	 * by get_sep.
	 */
	private int sep;
    
	private static final String ASSETS_DIR = "seatMap/";
	private SeatMaps seatMaps;
	private Context context;
	View Layout;
	private int Left_rightsep;
	private String oldLowerSeatType = null;
	private String oldUpperSeatType = null;
	private boolean hasUpperDeck = false;
	String edited_Email=null,     edited_FQTV=null, edited_PhoneNumber=null;
	
	private int totalHeight;
	
	/**
	 * Walks the view tree depth first, detaching each background drawable's callback before
	 * emptying every ViewGroup, so children are visited before their parent drops them.
	 */
	private void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindDrawables(LowerDeck);
		unbindDrawables(UpperDeck);
		// Rowlayout holds only the last row built, which normally already sits inside one of the
		// decks, so this is a second pass over part of the same tree.
		if (Rowlayout != null) unbindDrawables(Rowlayout);
		allCViews.clear();
		allCViews = null;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		TrackingHelper.trackCustomAppState("Android|book|select seat");
		activity = getActivity();

		// Requires arguments holding a serialized SeatMaps under "SeatMap"; a missing bundle fails
		// on the first getByteArray. The edited contact values and the collected-data flag do not
		// affect layout; they are only stored so the confirm path can hand them back unchanged.
		Bundle args = getArguments();
		
		frag = this;
		
		seatMaps = (SeatMaps) Serializer.deserializeObject(args.getByteArray("SeatMap"));
		cabinClassName = args.getString("cabinClassName");
		
		
		apiRerquiredDataCollected = args.getBoolean("apiRerquiredDataCollected");
		edited_Email = args.getString("mytrips_view_flight_user_email_edited");
		edited_FQTV = args.getString("mytrips_view_flight_user_fqtv_edited");
		edited_PhoneNumber = args.getString("mytrips_view_flight_user_phoneNumber_edited");
		// When present, this is matched case-insensitively against each seat number to pre-select
		// the passenger's current seat.
		oldAssignedSeatNumber = args.getString("mytrips_view_flight_user_oldAssignedSeatNumber");
		
		// isChild and hasInfant decide which seats isSeatAvailable accepts, so they must be read
		// before onCreateView builds the cells.
		isChild = args.getBoolean("isChild");
		hasInfant = args.getBoolean("hasInfant");
		
		Log.e("PassengerSeatMap-isChild", "isChild: "+isChild);
		Log.e("PassengerSeatMap-hasInfant", "hasInfant: "+hasInfant);
		
		
		Log.e("PassengerSeatMap-EMAIL_FQTV_PHONE", edited_Email+edited_FQTV+edited_PhoneNumber);
		Log.e("_INSEATMAP_", "apiRerquiredDataCollected: "+apiRerquiredDataCollected);
		// tDoc is optional; when absent it stays null and is put back into the intent as null on
		// confirm.
		if (args.getByteArray("tDoc") != null)
		{
			Log.e("SEAT", "tDoc is here");
			tDoc = (TravelDocument) Serializer.deserializeObject(args.getByteArray("tDoc"));
		}
		else
		{
			Log.e("SEAT", "tDoc is not found");
		}  

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		Log.e("SEATMAP", "onDestroyView");
		
		// Clears the flag that onCreateView raised, so the intent no longer marks the seat map as
		// open once the view is gone.
		if (getActivity() != null && getActivity().getIntent() != null){
			getActivity().getIntent().putExtra("fromPassengerSeatMap", false);
		}
		super.onDestroyView();
	}
	@Override
	public void onStop() {
		Log.e("SEATMAP", "onStop");
		super.onStop();
	}
	/**
	 * Replaced by the argument in onCreate; a null value there makes isSameClass accept every
	 * cabin.
	 */
	String cabinClassName = "";
	boolean apiRerquiredDataCollected = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		frag = this;
		// The themed wrapper is used for every view built here and for asset loading, so the cells
		// get AppTheme styling.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		getActivity().getIntent().putExtra("fromMyTrips", false);
		getActivity().getIntent().putExtra("fromPassengerSeatMap", true);
		
		
		// A fresh list per view, so the ids handed out in getCabinSection restart from one each
		// time the view is created.
		allCViews = new ArrayList<CTextView>();
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		Display display = wm.getDefaultDisplay();
		// Overwritten by the display metrics read below; the later value is the one Resetscroll
		// uses.
		ScreenHeight = display.getHeight();
		
		LayoutInflater localInflater = inflater.cloneInContext(context);

		Layout = localInflater.inflate(R.layout.seat_map, container, false);
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setText(R.string.Cancel_seatMap);
		
		// Cancel opens the dialog with no seat cell, which ShowMsgDialog treats as a request to
		// leave without choosing.
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowMsgDialog(R.string.Cancel_seatMap_diag_title, getString(R.string.Cancel_seatMap_diag_msg), getString(R.string.mytrips_delete_trip_confirm), getActivity(),  null, false);
			}
		});
		
		 // right is the deck toggle; its label always names the deck that is currently hidden.
		 right = (Button) Layout.findViewById(R.id.header_rightAction);
		right.setVisibility(View.VISIBLE);
		right.setText(Functions.GetTranslation(context, "UpperDeck"));
		
		right.setOnClickListener(new View.OnClickListener()
		{   
			@Override
			public void onClick(View v)
			{	
				
				toggleView();
				
			}
		});
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.Seat_Selection_Title) );

		// The fragment listens to its own scroll view, so every scroll goes through Resetscroll.
		this.scrollView = (ObservableScrollView) Layout.findViewById(R.id.scrollView);
		this.scrollView.setScrollViewListener(this);
		
		
		
		// Both decks start empty; getCabinSection appends rows to them as it reads each cabin.
		LowerDeck = new LinearLayout(context);
		LowerDeck.setOrientation(LinearLayout.VERTICAL);
		LowerDeck.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		UpperDeck = new LinearLayout(context);
		UpperDeck.setOrientation(LinearLayout.VERTICAL);
		UpperDeck.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Screenwidth = displaymetrics.widthPixels;
		ScreenHeight = displaymetrics.heightPixels;
		
		ImageView AirPlanFront = (ImageView) Layout.findViewById(R.id.AirPlanFront);
		ImageView AirPlanRear = (ImageView) Layout.findViewById(R.id.AirPlanRear);
		LinearLayout SeatsCont = (LinearLayout) Layout.findViewById(R.id.SeatsCont);
		// Passing a null seat loads the named asset as is, with no suffixes and no downsampling.
		SeatsCont.setBackgroundDrawable(new BitmapDrawable(getResources(),getimage("floorPattern", false, null)));
		
		AirPlanFront.setImageBitmap(getimage("planeHead", false, null));
		AirPlanRear.setImageBitmap(getimage("planeTail", false, null));
		// Only the first seat map is drawn. An exception while building, such as an unparsable
		// seat configuration, ends the loop at that cabin; rows already added to a deck stay on
		// screen.
		try {
			List<Cabin> cabins = seatMaps.getSeatMaps().get(0).getCabins();
			for (int i = 0; i < cabins.size(); i++)
			{				
				            Cabin cabinItem = cabins.get(i);
				            getCabinSection(cabinItem);
	           		
				}
		} catch (Exception e) {
			 
		} 
	
		SeatsCont.addView(LowerDeck);
		SeatsCont.addView(UpperDeck);
		
		
		
		// Both decks are attached, but only the lower one starts visible; toggleView swaps them.
		UpperDeck.setVisibility(View.GONE);
		
		// The clamp is delayed so the scroll view's child has been laid out and has a real height
		// when Resetscroll reads it.
		scrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Resetscroll(scrollView);
				
			}
		}, 200);
		
		
		// INVISIBLE rather than GONE keeps the header button's space, and the blank label hides
		// its text; with no upper rows hasUpperDeck stays false, so deckToDisplay never toggles.
		if (UpperDeck.getChildCount() < 1){
			right.setVisibility(View.INVISIBLE);
			right.setText("    ");
		}else
			hasUpperDeck = true;
		
		
		// Must run after the cabin loop, because that loop sets isOldAssignedSeatNumber_UpperDeck
		// and the child count above sets hasUpperDeck.
		deckToDisplay();
		
		
		return Layout;

	}
	
	boolean isChild = false;
	boolean hasInfant = false;

	/**
	 * SeatClass is a one-letter cabin code; F, J and Y match when the passenger's class name
	 * contains first, business or economy in any case. For example, Y with "Premium Economy"
	 * returns true, while any other letter, or an empty class name, returns false.
	 */
	private boolean isSameClass(String SeatClass) {
		if (cabinClassName == null) return true;
		
		if ((SeatClass.equalsIgnoreCase("F") && cabinClassName.toLowerCase().contains("first")) ||
		(SeatClass.equalsIgnoreCase("J") && cabinClassName.toLowerCase().contains("business")) ||
		(SeatClass.equalsIgnoreCase("Y") && cabinClassName.toLowerCase().contains("economy")))
			return true;
		
		return false;
	}

	String oldAssignedSeatNumber = null;
	private boolean isOldAssignedSeatNumber_UpperDeck = false;
	
	private Bitmap overLapImages(String ImageName,Boolean useinsample, Seat seat)
	{
	    Bitmap bmOverlay = getimage(ImageName,useinsample, seat);
	 	    Bitmap bmp2 = getimage(ImageName,useinsample, seat);
	    Canvas canvas = new Canvas(bmOverlay);
	    canvas.drawBitmap(bmp2, 0, 0, null);
	    return bmOverlay;
	}

	
	
	/**
	 * Switches to the upper deck only when the held seat was found there and upper rows exist;
	 * otherwise the lower deck, shown by default, stays.
	 */
	private void deckToDisplay() {
		if (isOldAssignedSeatNumber_UpperDeck == false) Log.e("SEATMAP", "PRESELECTED_LOWERdeck");
		else if (hasUpperDeck) {
			Log.e("SEATMAP", "PRESELECTED_UPPERdeck");
			toggleView();
		}
	}
	
	
	/**
	 * Builds one horizontal row per SeatRow and appends it to the lower or upper deck according to
	 * that row's own flag, so one cabin may feed both decks. The caller ignores the result; the
	 * work is adding rows to the decks and cells to allCViews.
	 */
	private ViewGroup getCabinSection(Cabin cabinItem) {
		
		// Only the cabin's first class code is used, for every row and seat in it.
		String SeatClass = cabinItem.getCabinClasses().getCabinList().get(0);
		List<SeatRow> seatRows = cabinItem.getSeatRows();
		
		LinearLayout CabinSection = new LinearLayout(context); 
		CabinSection.setOrientation(LinearLayout.VERTICAL);
		CabinSection.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		  
		
		for (int i = 0; i < seatRows.size(); i++)
		{
			Rowlayout = new LinearLayout(context);
			Rowlayout.setOrientation(LinearLayout.HORIZONTAL);
			Rowlayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			Rowlayout.setPadding(0,5, 0, 5);
			
			SeatRow SeatRowItem = seatRows.get(i);
			int maxnumofSeats = SeatRowItem.getMaxNumOfSeats();
			
			// The configuration lists the seats per group between aisles, such as "3,3"; each
			// entry must parse as an integer, and the entries together must not exceed the row's
			// seat list, or the build stops at this cabin.
			String[] SeatConf = SeatRowItem.getSeatConfiguration().split(",");
			List<Seat> Seats = SeatRowItem.getSeats();

			String Rownumber = SeatRowItem.getRowNumber()+"";
			// The aisle gap is 6% and each outer margin 5% of the screen width; the rest is shared
			// by the row's maximum seat count. On a 1080 px screen with "3,4,3" and 10 seats: sep
			// 64, margin 54, restWidth 1080 - 128 - 108 = 844, so each square cell is 84 px. A
			// maximum of zero throws and ends the build like a bad configuration.
			sep = (Screenwidth * 6) / 100;
			Left_rightsep = (Screenwidth * 5) / 100;
			int restWidth = Screenwidth - (sep*(SeatConf.length-1)) - (Left_rightsep * 2);
			
			int ImageWidth = restWidth / maxnumofSeats;
			
			View Leftseparator = new View(context);
			Leftseparator.setLayoutParams(new AbsListView.LayoutParams(Left_rightsep, LayoutParams.WRAP_CONTENT));
			
			
			
			Rowlayout.addView(Leftseparator);
			
			// Seeds the lower-deck class with the first class seen, so no divider is drawn before
			// the first row.
			if (oldLowerSeatType == null) oldLowerSeatType = SeatClass;
			
			// indx walks the seat list across all groups, so seats must be listed in the same
			// left-to-right order as the groups.
			int indx = 0;
			for (int j = 0; j < SeatConf.length; j++)
			{
				int numb = Integer.parseInt(SeatConf[j]);
				
				
				for (int k = 0; k < (numb); k++)
				{
					
					Seat currentSeat = Seats.get(indx);
					
					indx++;
					
					
					
					final CTextView tv = new CTextView(context);
					LayoutParams lp = new AbsListView.LayoutParams(ImageWidth,ImageWidth);
					tv.setLayoutParams(lp);

					boolean sameClass = isSameClass(SeatClass);
					boolean seatAvailable = isSeatAvailable(currentSeat);
					// Captured as final so the click listener can report which deck the tapped
					// seat is on.
					final  boolean selectedSeat_isUpperDeck = cabinItem.getSeatRows().get(i).isUpperDeck();

					// The seat already assigned to the passenger is shown as selected again
					if (!seatAvailable && oldAssignedSeatNumber != null && currentSeat.getSeatNumber()!= null && currentSeat.getSeatNumber().equalsIgnoreCase(oldAssignedSeatNumber))
					{
						
						// Remembered for deckToDisplay, which opens on this seat's deck.
						isOldAssignedSeatNumber_UpperDeck =cabinItem.getSeatRows().get(i).isUpperDeck();
						Log.e("SEATMAP", "SETTING isOldAssignedSeatNumber_UpperDeck: "+isOldAssignedSeatNumber_UpperDeck);
					
						// Marking the seat available lets it render and accept taps like a free
						// seat; isSeatAvailable is asked again because the child and infant rules
						// may still reject it. The task's onPostExecute runs on the UI thread
						// after this build finishes, by which time the cell has its id and is in
						// allCViews.
						currentSeat.setAvailable(true);
						seatAvailable = isSeatAvailable(currentSeat);
						SelectInBackground sib = new SelectInBackground(tv, oldAssignedSeatNumber, isOldAssignedSeatNumber_UpperDeck);
						sib.execute();
						
					}
					
					// A seat is tappable only when it passes the passenger rules and belongs to
					// the passenger's class; any other seat gets an outline image and no listener.
					if (seatAvailable && sameClass) {
						
						Bitmap bp = getimage(getSeatImage(SeatClass), true, currentSeat, sameClass);
						tv.setBackgroundDrawable(getDrawbale(bp));
						tv.setText(currentSeat.getSeatLetter());
						tv.setGravity(Gravity.CENTER);
	
						tv.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
	
								final CTextView vv = (CTextView) v;
								vv.toggle();
								// Toggling the previous cell and clearing its tag before tagging
								// the new one matters when the same cell is tapped twice: it is
								// toggled twice and still ends tagged, since the new tag is
								// written last.
								if (currActiveSeat != null)
								{
									currActiveSeat.toggle();
									currActiveSeat.setTag(null);
								}
	
								currActiveSeat = vv;
								// The tag carries the seat number to ShowMsgDialog's confirm
								// button; a cell without a tag is ignored there.
								vv.setTag(currentSeat.getSeatNumber());
	
								String q = getString(R.string.Seat_Selection_Dialog_QuestionConfirmation);
								q = q.replace("[SEATNUMBER]", currentSeat.getSeatNumber());
	
								// darken all others
								
								getActivity().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										darkenAllOthers(vv.getId());
									}
								});
								
								
								ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_, q, getString(R.string.Seat_Selection_Dialog_buton_confirm), getActivity(), vv, selectedSeat_isUpperDeck);
							}
						});
						
						tv.setChecked(false);
						
					} else {
					
						
						Bitmap bp = getimage(getSeatImage(SeatClass), true, currentSeat, sameClass);
						tv.setBackgroundDrawable(getDrawbale(bp));
						// When getimage returns null, as it does for an invalid seat or an asset
						// that fails to open, the cell gets no background and its text is not
						// cleared.
						if (bp != null) {
							tv.setText(null);
							tv.setGravity(Gravity.CENTER);
						}
	
						tv.setChecked(false);
					}
					
					// The id is the cell's position in allCViews plus one, so ids stay unique
					// across cabins. darkenAllOthers finds the tapped seat only by this id.
					tv.setId(allCViews.size() + 1);
					allCViews.add(tv);
					
					Rowlayout.addView(tv);
				}
				
					// A separator of aisle width follows every group, but only the ones between
					// groups show the row number, so the last one is blank padding.
					TextView Rightseparator = new TextView(context);
					Rightseparator.setLayoutParams(new AbsListView.LayoutParams(sep, LayoutParams.WRAP_CONTENT));
					if(j<SeatConf.length-1){
					Rightseparator.setText(Rownumber);
					Rightseparator.setGravity(Gravity.CENTER);
					}
					
					Rowlayout.addView(Rightseparator);
			}
			
			// A divider from get_sep is inserted whenever the class changes from the previous row
			// on the same deck; the upper deck takes its starting class from its first row.
			if(cabinItem.getSeatRows().get(i).isUpperDeck() == false) {
				
				if (!oldLowerSeatType.equalsIgnoreCase(SeatClass))
				{
					oldLowerSeatType = SeatClass;
					LowerDeck.addView(get_sep());
				}
				LowerDeck.addView(Rowlayout);
			}
			else {
				
				if (UpperDeck.getChildCount() < 1)
					oldUpperSeatType = SeatClass;
				
				if (!oldUpperSeatType.equalsIgnoreCase(SeatClass))
				{
					oldUpperSeatType = SeatClass;
					UpperDeck.addView(get_sep());
				}
				UpperDeck.addView(Rowlayout);
			}
		}
		return null;
	}

	
	
	
	/**
	 * Null or unavailable seats are always rejected. With an infant, a seat passes if it is marked
	 * suitable for an adult with infant or is not an exit row, so a suitable exit-row seat still
	 * passes. A child alone is kept out of exit rows, and anyone else may take any available seat.
	 * hasInfant is checked first, so a child with an infant follows the infant rule.
	 */
	public boolean isSeatAvailable(Seat currentSeat) 
	{
		if (currentSeat != null && currentSeat.isAvailable())
		{
			if (hasInfant)
			{
				
				if (currentSeat.isSuitableForAdultWithInfant())
				{
					Log.e("isSeatAvailable", "hasInfant && isSuitableForAdultWithInfant ret:true");
					return true;
				}
				else
				{
					Log.e("isSeatAvailable", "hasInfant && NotisSuitableForAdultWithInfant");
					if (!currentSeat.isExitRow())
					{
						Log.e("isSeatAvailable", "hasInfant && NotExitRow ret:true");
						return true;
					}
					else Log.e("isSeatAvailable", "hasInfant && ExitRow");
				}
			}
			else if (isChild)
			{
				if (!currentSeat.isExitRow())
				{
					Log.e("isSeatAvailable", "isChild && NotExitRow ret:true");
					return true;
				}
				else Log.e("isSeatAvailable", "isChild && ExitRow");
			}
			else return true;
		}
		
		return false;
	}

	/**
	 * The cell currently selected; the tap listener and SelectInBackground share it, so selecting
	 * one seat deselects the previous one.
	 */
	CTextView currActiveSeat;
	/**
	 * Holds the row being built; after the build it points at the last row.
	 */
	LinearLayout Rowlayout;

	/**
	 * Every seat cell in build order across both decks; a cell's index plus one equals its id.
	 */
	List<CTextView> allCViews;
	/**
	 * Sets every cell checked except the one with the given id, which is set unchecked; the cost
	 * grows linearly with the number of seats.
	 */
	private void darkenAllOthers(int id)
	{
		int cCount = allCViews.size();
		for (int i = 0; i < cCount; i++) {

			System.out.println("i: " + i);

			CTextView v = allCViews.get(i);
			final int _id = v.getId();
			
			if (_id != id) v.setChecked(true);

			else if (_id == id) {
				v.setChecked(false);
			}
		}
	}

	/**
	 * Uses half of the row margin last computed in getCabinSection, so at least one row must have
	 * been built first to set Left_rightsep.
	 */
	private LinearLayout get_sep()
	{
		LinearLayout seprow = new LinearLayout(context);
		seprow.setOrientation(LinearLayout.HORIZONTAL);
		seprow.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View Leftseparator = new View(context);
		
		Leftseparator.setLayoutParams(new AbsListView.LayoutParams((Left_rightsep / 2), LayoutParams.WRAP_CONTENT));
		
		seprow.addView(Leftseparator);
		
		 seprow.setPadding(0,5, 0, 5);
		
		ImageView sepimg = new ImageView(context);
		sepimg.setAdjustViewBounds(true);
		sepimg.setScaleType(ScaleType.FIT_XY);
		sepimg.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		sepimg.setImageBitmap(getimage("planeDivider",false, null));
		seprow.addView(sepimg);
		
		
		return seprow;
	}

	/**
	 * Same as the four-argument form with sameClass true, so seats loaded this way never get the
	 * outline used for another class.
	 */
	private Bitmap getimage(String ImageName, Boolean useinsample, Seat seat)
	{
		return getimage(ImageName, useinsample, seat, true);
	}
	
	/**
	 * For a seat, the asset name gets "-R" for a rear-facing seat and "-outline" when the seat is
	 * unavailable or in another class. A taken rear-facing economy seat loads
	 * seatMap/E-R-outline.png; an invalid seat returns null before any file is opened.
	 */
	private Bitmap getimage(String ImageName, Boolean useinsample, Seat seat, boolean sameClass)
	{
		Bitmap bitmap = null;

		if(seat!=null){
		if(!seat.isValidSeat()){
			return bitmap;
		}
		
		if(seat.isRearFacingSeat()){
			ImageName+="-R";
		}
		if (!isSeatAvailable(seat)) 
		{
			ImageName += "-outline";
		}else 
		{
			if (!sameClass) ImageName += "-outline";
		}
		}
		String imgFilePath = ASSETS_DIR + ImageName + ".png";
		InputStream in = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			
			{
				opts.inDither = false;
				opts.inPurgeable = true;
				opts.inInputShareable = true;
				opts.inTempStorage = new byte[32 * 1024];
				opts.inScaled = true;
				opts.inDensity = 0;
				opts.inTargetDensity = 0;
				// A sample size of 4 decodes at a quarter of each dimension, one sixteenth of the
				// pixels.
				if (useinsample) opts.inSampleSize = 4;

			}
			in = context.getResources().getAssets().open(imgFilePath);
			// An IOException, such as a missing asset, is only printed, and the method returns
			// null, which callers must handle.
			bitmap = BitmapFactory.decodeStream(in, null, opts);

		} catch (IOException e)
		{
			e.printStackTrace();
		} finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { e.printStackTrace(); }
			}
		}
		return bitmap;
	}

	/**
	 * Passes null through, so a seat with no image gets no background.
	 */
	private BitmapDrawable getDrawbale(Bitmap bitmap)
	{
		return bitmap != null ? new BitmapDrawable(bitmap) : null;
	}

	/**
	 * Maps the class letter to an asset prefix: F to F, J to B, Y to E, and any other code to EP.
	 */
	private String getSeatImage(String SeatClass)
	{
		String img;
		
		if (SeatClass.equalsIgnoreCase("F"))
		{
			img = "F";
		}
		else if (SeatClass.equalsIgnoreCase("J"))
		{
			img = "B";
		}
		else if (SeatClass.equalsIgnoreCase("Y"))
		{
			img = "E";
		}
		else
		{
			img = "EP";
		}
        
		return img;
	}

	/**
	 * Every scroll is re-clamped; once the position is in range, a repeated call changes nothing.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
	{
		Resetscroll(scrollView);
	}

	// Keeps the scroll position between the plane's head and tail images
	private void Resetscroll(ObservableScrollView scrollView) {
		// The allowed range runs from half a screen up to the content height minus four thirds of
		// a screen. With a 1920 px screen and 6000 px of content, that is 960 to 3440. When the
		// content is so short that the upper bound falls below the lower, the second check runs
		// last and wins.
		totalHeight = scrollView.getChildAt(0).getHeight();
		
		if (scrollView.getScrollY() < ScreenHeight/2)
		{
			scrollView.scrollTo(0, ScreenHeight/2);
		}
		if (scrollView.getScrollY() > totalHeight - (ScreenHeight+(ScreenHeight/3))) 
		{
			scrollView.scrollTo(0, totalHeight - (ScreenHeight+(ScreenHeight/3)));
		}
		
	}

	private void toggleView()
	{
		// Guards calls made before onCreateView has built the decks.
		if (UpperDeck == null || LowerDeck == null) return;
		
	if (LowerDeck.getVisibility() == View.VISIBLE) 
		{
			LowerDeck.setVisibility(View.GONE);
			UpperDeck.setVisibility(View.VISIBLE);
			right.setText(Functions.GetTranslation(context, "LowerDeck"));
			Log.e("SEATMAP", "TOGGLING SHOWING UPPER VISIBLE");
		}
		else
		{
			LowerDeck.setVisibility(View.VISIBLE);
			UpperDeck.setVisibility(View.GONE);
			right.setText(Functions.GetTranslation(context, "UpperDeck"));
			Log.e("SEATMAP", "TOGGLING SHOWING LOWER VISIBLE");
		}
	
	}
	
	
	/**
	 * The mode depends on vv. With null, the user is leaving, and confirm sets the enable-back
	 * flag and goes back without a seat. With a cell, the user is confirming that seat; cancel is
	 * relabelled and confirm returns the cell's tagged seat number. showEditProfileButton is the
	 * confirm label, and null hides that button.
	 */
	public void ShowMsgDialog(int TitleStringId, String msg, String showEditProfileButton, Activity act, final CTextView vv, final boolean isUpperDeck)
	{
		
		Editdialog = new Dialog(act, R.style.CustomDialogTheme);
		Editdialog.setContentView(R.layout.msgdialog);
		Editdialog.getWindow().setGravity(Gravity.BOTTOM);

		// Sized to the activity's decor width and anchored to the bottom of the screen.
		Editdialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), LayoutParams.WRAP_CONTENT);

		String EditdialogTitle = act.getString(TitleStringId);
		
		TextView text = (TextView) Editdialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setText(msg.trim());
		Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);
		if (showEditProfileButton != null) {
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showEditProfileButton);
		} else {
			SaveBtn.setVisibility(View.GONE);
		}
		final Button RemoveBtn = (Button) Editdialog.findViewById(R.id.RemoveBtn);

		Editdialog.setTitle(EditdialogTitle);

		if (vv != null) RemoveBtn.setText(R.string.Seat_Selection_Dialog_buton_cancel);
		// Cancel only closes the dialog; the tapped cell stays selected and tagged until another
		// seat is tapped.
		RemoveBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Editdialog.dismiss();
				Editdialog = null;
			}
		});

		SaveBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (vv == null) {
					
					if (getActivity().getIntent() != null)
	    				getActivity().getIntent().putExtra("fromPassengerSeatMap_enableBack", true);
					getActivity().onBackPressed();
					
				}
				
				else {
					
					 
					// The tag is the seat number set at selection; when it is null or empty,
					// nothing is returned and the dialog just closes.
					Object tag = vv.getTag();
					if (tag != null) {
						
						String sTag = (String) tag;
						if (sTag != null && sTag.length() > 0) {
							// Results go into the activity's existing intent, with the seat keys
							// taken from string resources. The received arguments are copied back
							// so the earlier screen gets them unchanged.
							activity.getIntent().putExtra(getString(R.string.Seat_Selection_SelectedSeatNumber), sTag);
							activity.getIntent().putExtra(getString(R.string.Seat_Selection_SelectedSeatNumber_hasUpperDeck), isUpperDeck);
							activity.getIntent().putExtra("tDoc", tDoc);
							activity.getIntent().putExtra("apiRerquiredDataCollected", apiRerquiredDataCollected);
							activity.getIntent().putExtra("mytrips_view_flight_user_email_edited", edited_Email);
							activity.getIntent().putExtra("mytrips_view_flight_user_fqtv_edited", edited_FQTV);
							activity.getIntent().putExtra("mytrips_view_flight_user_phoneNumber_edited", edited_PhoneNumber);
							if (getActivity().getIntent() != null)
			    				getActivity().getIntent().putExtra("fromPassengerSeatMap_enableBack", true);
							activity.onBackPressed();
							System.out.println("Taking Seat: " + sTag + " tDoc: " + (tDoc != null ? tDoc.toString() : "null"));
						}
					}
				}
				// Runs in both modes, after back navigation has been requested.
				Editdialog.dismiss();
				Editdialog = null;
			}
		});

		if (!Editdialog.isShowing())
		{
			Editdialog.show();
		}

	}
	
	
	/**
	 * Used only for the seat the passenger already holds; running it as a task defers the
	 * selection until after onCreateView returns and the cell is in place.
	 */
	class SelectInBackground extends AsyncTask<Void, Void, Void>
	{
		CTextView vv = null;
		String seatNumber = null;
		boolean isUpperDeck = false;

		public SelectInBackground(CTextView vv, String seatNumber, boolean isUpperDeck) {
			super();
			this.vv = vv;
			this.seatNumber = seatNumber;
			this.isUpperDeck = isUpperDeck;
		}

		/**
		 * Does no view work off the UI thread. onPostExecute makes the held seat the current
		 * selection, the same way a tap does, then dims the others and opens the confirm dialog.
		 */
		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			{
				
				vv.toggle();
				if (currActiveSeat != null)
				{
					currActiveSeat.toggle();
					currActiveSeat.setTag(null);
				}

				currActiveSeat = vv;
				vv.setTag(seatNumber);
				// This fixes the held cell's state whatever toggle left; darkenAllOthers below
				// then sets it unchecked, as it does for a tapped cell.
				vv.setChecked(true);
				
			}
			String q = getString(R.string.Seat_Selection_Dialog_QuestionConfirmation);
			q = q.replace("[SEATNUMBER]", seatNumber);

			darkenAllOthers(vv.getId());
			
			ShowMsgDialog(R.string.Seat_Selection_Dialog_Title_, q, getString(R.string.Seat_Selection_Dialog_buton_confirm), getActivity(), vv, isUpperDeck);
			
			
			super.onPostExecute(result);
		}

}

	/**
	 * Deserialized in onCreate when supplied, otherwise null; handed back unchanged on confirm.
	 */
	TravelDocument tDoc;

}
