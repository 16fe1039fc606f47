/*
 * Builds one month's calendar grid for a date-range picker and turns touch events on it into a
 * departure date and an optional return date. The constructor parses a year-month-day string and
 * inflates the layout. It wires a CalendarAdapter and the prev/next buttons to a
 * CalendarCallbackListener when the activity implements one. dispatchOnTouch drives selection:
 * ACTION_DOWN picks or resets the departure cell, ACTION_MOVE grows or shrinks the highlighted
 * range and pages the month when the finger leaves the grid past its first or last cell, and
 * ACTION_UP commits the return date or a same-day round trip and reports both dates to the
 * listener. Several static fields (selected dates, active page indexes, label geometry) are shared
 * by every instance, so all month pages see one selection. refreshAdapter recomputes each cell's
 * status from the adapter's selected dates in a background task and redraws when it finishes.
 */
package aero.developer.iTravel.foo.modules.calendar;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView{

	static boolean dontSwitchYet=false;

	/**
	 * Set true once a drag has triggered a month change; ACTION_MOVE then extends the range even
	 * when the cell index is not past the departure index, and this class never sets it back to
	 * false.
	 */
	static boolean diffMonth=false;
	/**
	 * Armed by dispatchOnTouch when the pointer leaves the grid below its bottom after visiting
	 * the last cell (MaxY) or above its top after visiting cell 0 (MinY); the next DOWN or MOVE
	 * consumes the flag and asks the listener for the next or previous month.
	 */
	static boolean pastGridMaxY=false;
	static boolean pastGridMinY=false;
	int continuousRangeIndex = -1; // keep track of the last right swiped view
	/**
	 * Grid origin on screen, measured lazily by setHelpMessage while still zero; static, so all
	 * pages share one value.
	 */
	static float gridViewX,gridViewY;
	/**
	 * Size of the floating help label, preset in the constructor to 150 by 25 dp in pixels and
	 * used to keep the label on screen.
	 */
	static float dragViewH,dragViewW;
	/**
	 * Cell most recently touched by dispatchOnTouch; ACTION_UP only commits an arrival when it is
	 * non-null.
	 */
	CalendarObject co;
	/**
	 * Set when the tapped cell has status -1; it blocks range growth on MOVE and all commit logic
	 * on UP until a later DOWN lands on an enabled cell.
	 */
	boolean START_INDEX_DISABLED=false;
	Calendar now;
	/**
	 * Page index where the arrival was last committed; isSameDate and compareDates compare it with
	 * the adapter's departure page.
	 */
	public static int currentActiveItem = 0;
	/**
	 * Page index of the grid holding the departure cell, passed back to the adapter when the
	 * departure is cleared.
	 */
	public static int departureItem = 0;
	
	/**
	 * A non-null selectedDepDate with a null selectedArrDate means the user is still choosing the
	 * return date.
	 */
	static String selectedArrDate;
	static String selectedDepDate;
	final int HIDE_IN_MILLISECS = 50;
	/**
	 * sameDaySelection is a pending toggle set by tapping the departure cell again;
	 * sameDaySelected records that the last commit was a same-day round trip, so the next such tap
	 * clears the toggle instead of setting it.
	 */
	boolean sameDaySelection = false,sameDaySelected = false;
	/**
	 * Cleared on the first ACTION_DOWN; the same-day toggle only runs on later touches.
	 */
	boolean firstTouch = true;
	/**
	 * Set when the pointer passes over the last or first grid cell; leaving the grid past one of
	 * these arms a month change.
	 */
	boolean atLastItem=false;
	boolean atFirstItem=false;
	/**
	 * Month-switch state: 1 while the pointer is inside the grid's vertical bounds, 0 once it has
	 * left past the first or last cell (switch armed), 2 after the switch was requested; starts at
	 * -1.
	 */
	int stopSwitch = -1;
	/**
	 * Starts true, which leaves the drag label as laid out and makes setHelpMessage do nothing.
	 */
	boolean DISABLE_DRAG_NOTE_VIEW = true;
	
	/**
	 * The background step only returns its argument; onPostExecute applies it on the UI thread: 0
	 * hides the drag label, 1 shows it, 2 re-marks the adapter's departure cell and shows it. The
	 * adapter is notified for 0 and 1 only.
	 */
	public class hideOnUi extends AsyncTask<Integer, Integer, Integer> {
		
		@Override
		protected Integer doInBackground(Integer... params) {
			Log.e("hideOnUi","doInBackground");
			return params[0];
		}
		@Override
		protected void onPostExecute(Integer hide) {
			if (dragView!=null) {
				if (hide==0) {
					dragView.setVisibility(View.INVISIBLE);
					Log.e("hideOnUi","onPostExecute: HIDE");
					adapter.notifyDataSetChanged();
				}else if (hide==1) {
					showDragView("hideOnUi:onPost:1");
					Log.e("hideOnUi","onPostExecute: NOT HIDE");
					adapter.notifyDataSetChanged();
				}else if (hide==2) {
					selectIndexOf(adapter.getselectedDepartureAdpaterIndex());
					showDragView("hideOnUi:onPost:2");
					Log.e("hideOnUi","onPostExecute: NOT HIDE AND UPDATE UI");
				}
				dragView.refreshDrawableState();
			}
		}
	}
	
	/**
	 * Set only when the hosting activity implements CalendarCallbackListener; every use checks it
	 * for null.
	 */
	CalendarCallbackListener cCL;

	
	
	public CalendarAdapter adapter;
	
	GridView gridview;

	private View calendarView;
	/**
	 * Position of this grid among the calendar pages; stored with the selected indexes so the
	 * adapter knows which page holds them.
	 */
	final int AdpaterIndex;
	/**
	 * Order matters: setCalendarView must fill month before the adapter is built from it, and the
	 * label views must be found before their visibility and font are adjusted.
	 */
	public CalendarView(Fragment frag,FragmentActivity act,String date,int adapterIndex,TextView title,ImageButton next, ImageButton previous){
		AdpaterIndex = adapterIndex;
		setCalendarView(date);
		if (act instanceof CalendarCallbackListener) {  
			cCL = (CalendarCallbackListener) act;
		}else{
			cCL=null;
		}
		
		calendarView = act.getLayoutInflater().inflate(R.layout.calendar_view, null, false);

		this.act = act;
		screenWidth=act.getResources().getDisplayMetrics().widthPixels;
		screenHeight=act.getResources().getDisplayMetrics().heightPixels;
		dragView=(LinearLayout) calendarView.findViewById(R.id.dragable_view);
		dragtextView_1=(TextView) calendarView.findViewById(R.id.dragable_textView_1);
		if (!DISABLE_DRAG_NOTE_VIEW) {
			dragView.setVisibility(View.INVISIBLE);
			dragtextView_1.setVisibility(View.GONE);
		}
		
		// Small screens get a smaller label font, applied as a raw pixel dimension.
		if(Functions.isSmallScreen_DP(act.getApplicationContext())){
            dragtextView_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.getResources().getDimension(R.dimen.font_size_XXXsmall));
        }
        
        adapter = new CalendarAdapter(act,month,cCL);
        gridview = (GridView) calendarView.findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        
        // Resets the shared grid origin so setHelpMessage measures it again for this layout.
        gridViewX=0;
        gridViewY=0;
        dragViewH=Functions.convertDpToPixel(25, act.getApplicationContext());
        dragViewW=Functions.convertDpToPixel(150, act.getApplicationContext());
        
        
        GridView gridviewTitles = (GridView) calendarView.findViewById(R.id.gridviewTitles);
        gridviewTitles.setAdapter(new CalendarTitlesAdapter(act));
        // The weekday header consumes every touch, so it neither scrolls nor reacts to taps.
        gridviewTitles.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				return true;
			}
		});
        // The previous button passes no date or calendar to the listener, unlike next.
        previous.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				if (cCL!=null) {
					cCL.prev(null,null);
				}
				
				
			}
		});
        next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Log.e("CALENDAR","PRESSING NEXT FROM INSIDE 1");
				if (cCL!=null) {
					Log.e("CALENDAR","PRESSING NEXT FROM INSIDE 2");
					// The month goes out zero-based, as Calendar.MONTH returns it, in the same
					// year-month-day form that setCalendarView parses.
					cCL.next(month.get(Calendar.YEAR)+"-"+month.get(Calendar.MONTH)+"-"+month.get(Calendar.DAY_OF_MONTH),month);
				}
				
			}
		});
	}
	
	 public CharSequence getMonthName()
	 {
	     // Full month name followed by the four-digit year of the displayed month.
	     return DateFormat.format("MMMM yyyy", month);

	 }
	 
	 public View getView(){
		 return calendarView;
	 }
	 
	 /**
	  * Expects year-month-day with a zero-based month, since Calendar.set takes months from 0;
	  * fewer than three parts throws ArrayIndexOutOfBoundsException and non-numeric parts throw
	  * NumberFormatException. The time of day stays at the current time because only the date
	  * fields are set.
	  */
	 public void setCalendarView(String date){
		 month = Calendar.getInstance();
		 String[]dateArr = date.split("-");
		 month.set(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]), Integer.parseInt(dateArr[2]));
	 }
	  private Calendar month;
	  
	  /**
	   * Selects the half-open range [from, to); nothing happens when from is negative or to is not
	   * greater than from. Example: (3, 7) selects cells 3 to 6.
	   */
	  public void selectFromTo(int from,int to){
		  if (from>=0 && to>from) {
			for (int i = from; i < to; i++) {
				selectIndexOf(i);
			}
		}
	  }
	  /**
	   * Marks the cell selected (status 1) unless it is disabled (status -1), and repaints its
	   * child view when one exists at that position.
	   */
	  public CalendarObject selectIndexOf(int at){
		  CalendarObject co = adapter.getCalendarObjects().get(at);
		  if (co!=null && co.getStatus()!=-1) {
				co.setStatus(1);
				View v = gridview.getChildAt(at);
				if (v!=null) {
					v.setBackgroundResource(R.drawable.calendar_item_focused);
				}
		  }
		return co;
	  }
	  /**
	   * Mirror of selectIndexOf: status 0 and the normal background, again skipping disabled
	   * cells.
	   */
	  public CalendarObject deselectIndexOf(int at){
		  CalendarObject co = adapter.getCalendarObjects().get(at);
			if (co!=null && co.getStatus()!=-1) {
				co.setStatus(0);
				View v = gridview.getChildAt(at);
				if (v!=null) {
					v.setBackgroundResource(R.drawable.calendar_item_background);
				}
			}
		  return co;
	  }
	  public void deselectFromTo(int from,int to){
		  if (from>=0 && to>from) {
			for (int i = from; i < to; i++) {
				deselectIndexOf(i);
			}
		}
	  }
	    
	    /**
	     * Statuses are recomputed in runInBackground; the grid is redrawn only in its
	     * onPostExecute.
	     */
	    public void refreshAdapter() {
			runInBackground bgtask = new runInBackground();
			bgtask.execute();
		}
		/**
		 * Rewrites each enabled cell's status (1 selected, 0 not) and selectedFor (1 departure, 0
		 * arrival, -1 neither) from the adapter's dates. With only a departure, the matching day
		 * is marked and the label shown. With both dates, days from departure to arrival inclusive
		 * get status 1, and the label is hidden when the departure day is found.
		 */
		class runInBackground extends AsyncTask<Void, Void, Void> {
			
			// 0 = nothing
			// 1 = show drag view
			//-1 = hide drag view
			int _showHide = 0;
			@Override
			protected Void doInBackground(Void... params) {
				List<CalendarObject> coList = adapter.getCalendarObjects();
				boolean flightDatesSelected = false;
				// A NullPointerException while reading the dates ends the task early;
				// onPostExecute still runs with _showHide 0 and only notifies the adapter.
				try {
					flightDatesSelected = ((adapter.getSelectedArrDate()!=null) && (adapter.getSelectedDepDate()!=null));
				} catch (NullPointerException e) {
					e.printStackTrace();
					return null;
				}
				
				boolean selectDepDateOnly = false;
				try {
					selectDepDateOnly = (((adapter.getSelectedDepDate()!=null) && (adapter.getSelectedArrDate()==null)));
				} catch (NullPointerException e) {
					e.printStackTrace();
					return null;
				}
				
				try {
					for(int i=0;i<coList.size();i++){
						if (selectDepDateOnly && coList.get(i).getStatus()!=-1) {
							// Cell dates are built at midnight and compareTo compares instants, so
							// an exact match needs the selected date to be at midnight too.
							Calendar tempCalendar = new GregorianCalendar(coList.get(i).getYear(), coList.get(i).getMonth(), coList.get(i).getDay(), 0, 0);
							if (tempCalendar!=null && adapter.getSelectedDepDate()!=null) {
							int depComparisonResult = tempCalendar.compareTo(adapter.getSelectedDepDate());
								 if (depComparisonResult==0) {
									 coList.get(i).setStatus(1);
									 coList.get(i).setSelectedFor(1);
									 _showHide=1;
								 }else{
									 coList.get(i).setStatus(0);
									 coList.get(i).setSelectedFor(-1);
								 }
							}else{
								coList.get(i).setStatus(0);
								coList.get(i).setSelectedFor(-1);
							}
								 
						}else if (flightDatesSelected && coList.get(i).getStatus()!=-1) {
							Calendar tempCalendar = new GregorianCalendar(coList.get(i).getYear(), coList.get(i).getMonth(), coList.get(i).getDay(), 0, 0);
							if (tempCalendar!=null && adapter.getSelectedArrDate()!=null && adapter.getSelectedDepDate()!=null) {
								int arrComparisonResult = tempCalendar.compareTo(adapter.getSelectedArrDate());
								 int depComparisonResult = tempCalendar.compareTo(adapter.getSelectedDepDate());
								 // Example: departure on the 10th, arrival on the 14th; the 12th
								 // compares 1 to the departure and -1 to the arrival, so it gets
								 // status 1. Days strictly inside keep their previous selectedFor.
								 if (arrComparisonResult<=0) {
									 if (depComparisonResult>=0){
										 coList.get(i).setStatus(1);
										 if(depComparisonResult==0){
											 coList.get(i).setSelectedFor(1);	
											 _showHide=-1;
										 }else if(arrComparisonResult==0){
											 coList.get(i).setSelectedFor(0);
										 }
									 }else{
										 coList.get(i).setStatus(0);
										 coList.get(i).setSelectedFor(-1);	 
									 }
									 
								 }else{
									 coList.get(i).setStatus(0);
									 coList.get(i).setSelectedFor(-1);	 
								 }
							}else{
								coList.get(i).setStatus(0);
								coList.get(i).setSelectedFor(-1);
							}
						}else if (coList.get(i).getStatus()!=-1 && coList.get(i).getStatus()!=2 && coList.get(i).getSelectedFor()==-1) {
							coList.get(i).setStatus(0);
							coList.get(i).setSelectedFor(-1);
						}else{
							if (coList.get(i).getStatus()!=-1 && coList.get(i).getStatus()!=2) {
							coList.get(i).setStatus(0);
							coList.get(i).setSelectedFor(-1);
							}
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// Label visibility is changed here because onPostExecute runs on the UI thread.
				if (_showHide==1) {
					showDragView("runInBackground");
				}else if (_showHide==-1) {
					hideDragView("runInBackground");
				}
				adapter.notifyDataSetChanged();
				super.onPostExecute(result);
			}
	
		}



		
		/**
		 * True only when both indexes are set, the departure sits on the currently active page and
		 * the touched cell is the departure cell itself.
		 */
		private boolean isSameDate(int arrival_itemIndex,int departure_itemIndex){
			if( arrival_itemIndex!=-1 && departure_itemIndex!=-1){
				int depAdapterIndex = adapter.getselectedDepartureAdpaterIndex();
				Log.e("CALENDAR-ROUDNTRIP", "1");
				if (depAdapterIndex==currentActiveItem) {
					Log.e("CALENDAR-ROUDNTRIP", "0");
					if (arrival_itemIndex==departure_itemIndex) {
						Log.e("CALENDAR-ROUDNTRIP", "TRUE");
						return true;
					}
				}
				
			}
			Log.e("CALENDAR-ROUDNTRIP", "FALSE");
			return false;
		}
		
		/**
		 * Returns whether the arrival cell lies strictly after the departure, for example a cell
		 * on the 14th against a departure on the 12th. If the departure page precedes the active
		 * page, the cell is compared with the adapter's departure date. On the same page it is
		 * compared with that date or, if none is set, with the cell at departure_itemIndex. Cells
		 * are built at midnight, so the same day gives false, as do a -1 index, a departure on a
		 * later page or a same-page index past the list.
		 */
		public boolean compareDates(int arrival_itemIndex,int departure_itemIndex){
			if( arrival_itemIndex!=-1 && departure_itemIndex!=-1){
				CalendarObject c1 = null;
				CalendarObject c2 = null;
				int depAdapterIndex = adapter.getselectedDepartureAdpaterIndex();
				adapter.getselectedArrivalAdpaterIndex();

				Calendar cal1;

				if (depAdapterIndex<currentActiveItem) {
					if (adapter.getSelectedDepDate()!=null) {
						c1 = adapter.getCalendarObjects().get(arrival_itemIndex);
						if (c1!=null) {
							cal1 = new GregorianCalendar(c1.getYear(), c1.getMonth(), c1.getDay());
							Calendar cal2 = adapter.getSelectedDepDate();
							long tc1 = cal1.getTimeInMillis();
							long tc2 = cal2.getTimeInMillis();
							return (tc1>tc2);
						}
					}
				}else if (depAdapterIndex==currentActiveItem) {
					
					if (adapter.getCalendarObjects().size()>arrival_itemIndex) {
						c1 = adapter.getCalendarObjects().get(arrival_itemIndex);
					}
					if (adapter.getCalendarObjects().size()>departure_itemIndex) {
						c2 = adapter.getCalendarObjects().get(departure_itemIndex);
					}
					if (c1!=null && c2!=null) {
						cal1 = new GregorianCalendar(c1.getYear(), c1.getMonth(), c1.getDay());
						Calendar cal2;
						long tc1 = cal1.getTimeInMillis();
						if (adapter.getSelectedDepDate()==null) {
							cal2 = new GregorianCalendar(c2.getYear(), c2.getMonth(), c2.getDay());
						}else{
							cal2 = adapter.getSelectedDepDate();
						}
						long tc2 = cal2.getTimeInMillis();
						return tc1>tc2;
					}
					
				}
			}
			return false;
		}
		/**
		 * Clears one cell of this grid to unselected with no role. adapterIndex is only checked
		 * against -1, out-of-range cell indexes are ignored and nothing is redrawn here.
		 */
		public void updateInactiveAdapterSelectDepature(int adapterIndex,int selectedDepatureIndex){
			if (adapterIndex!=-1 && selectedDepatureIndex!=-1) {
				if (adapter.getCalendarObjects().size()>selectedDepatureIndex) {
					CalendarObject co = adapter.getCalendarObjects().get(selectedDepatureIndex);
					co.setSelectedFor(-1);
					co.setStatus(0);
				}
				
			}

		}
		/**
		 * Same reset as updateInactiveAdapterSelectDepature, applied to the arrival cell.
		 */
		public void updateInactiveAdapterSelectArrival(int adapterIndex,int selectedArrivalIndex){
			if (adapterIndex!=-1 && selectedArrivalIndex!=-1) {
				if (adapter.getCalendarObjects().size()>selectedArrivalIndex) {
					CalendarObject co = adapter.getCalendarObjects().get(selectedArrivalIndex);
					co.setSelectedFor(-1);
					co.setStatus(0);
				}

			}

		}
		/**
		 * Writes the static field, so every page sees the new active page.
		 */
		public void setActiveItem(int item){
			currentActiveItem=item;
		}

	LinearLayout dragView;
		FragmentActivity act;
		int screenWidth,screenHeight;
		
		TextView dragtextView_1;
		/**
		 * from only labels the log line; the view is shown whenever it exists.
		 */
		private void showDragView(String from){
			Log.e("SHOWDRAGVIEW","FROM: "+from);
			if (dragView!=null) {
				Log.e("SHOWDRAGVIEW","OK");

				dragView.setVisibility(View.VISIBLE);
			}

		}
		private void hideDragView(String from){
			Log.e("HIDEDRAGVIEW","FROM: "+from);

			if (dragView!=null) {
				Log.e("HIDEDRAGVIEW","OK");

				dragView.setVisibility(View.INVISIBLE);
			}
		}
		
		/**
		 * Floats the help label beside the cell under the touch: half a cell width to its right
		 * and a third of its width above, flipped left when it would pass the right screen edge.
		 * Example: cell at (700, 300), width 90, label width 450, screen width 1080, grid x 0
		 * gives newX 745 and newY 270; 745 + 450 > 1080, so newX becomes 295.
		 */
		public void setHelpMessage(String msg,MotionEvent e){
			if (!DISABLE_DRAG_NOTE_VIEW) {
			int newIndex = gridview.pointToPosition((int)e.getX(),(int)e.getY());
			int c = gridview.getChildCount();

			// Only cells that currently have a child view can anchor the label.
			if (newIndex>-1 && c>newIndex) {
				View v = gridview.getChildAt(newIndex);

				if (v!=null) {
					if (gridViewX<=0 ||gridViewY<=0 ){
						gridViewX=ViewHelper.getX(gridview);
						gridViewY=ViewHelper.getY(gridview);
					}
				
				showDragView("setHelpMessage");
				dragtextView_1.setVisibility(View.VISIBLE);
				dragtextView_1.setText(msg);

				if (dragViewH<=0 ||dragViewW<=0 ){
					dragViewH=dragView.getHeight();
					dragViewW=dragView.getWidth();
				}
				float x = ViewHelper.getX(v);
				float y = ViewHelper.getY(v);
				
				
				// Integer division on the cell width, done before conversion to float.
				float nX =v.getWidth()/3;
				float nX2 =v.getWidth()/2;
				
				float newY = y - nX;
				float newX = x + nX2;
				
				// Past the right edge, the label moves left by its own width, so its right edge
				// sits at the original anchor.
				if (newX+dragViewW >  screenWidth-gridViewX ) {
					//out of view
					Log.e("CALENDAR-DIMS X","CHANGING X");
					Log.e("CALENDAR-DIMS X","ORIGINAL: "+newX);
					newX=newX-dragViewW;
					Log.e("CALENDAR-DIMS X","AFTERCHANGE: "+newX);
				}else{
					// This check only logs; newX is left unchanged.
					if (newX-dragViewW  < gridViewX ) {
						
						Log.e("CALENDAR-DIMS X2","CHANGING X");
						Log.e("CALENDAR-DIMS X2","ORIGI0NAL: "+newX);
						Log.e("CALENDAR-DIMS X2","AFTERCHANGE: "+newX);
						
					}
				}
				
				Log.e("CALENDAR-DIMS Y", "120 ?>? "+(newY-dragViewH)+"              --dragViewH: "+dragViewH);
				// When the label's bottom would lie above 120, the label is pushed down by its own
				// height.
				if (120>newY+dragViewH ) {
					Log.e("CALENDAR-DIMS Y","CHANGING Y");
					Log.e("CALENDAR-DIMS Y","ORIGINAL: "+newY);
					newY=newY+dragViewH;
					Log.e("CALENDAR-DIMS Y","AFTERCHANGE: "+newY);
				}
				
				ViewHelper.setTranslationY(dragView,newY);	

				ViewHelper.setTranslationX(dragView,newX);	
				
				}
			}
			}
		}
		
		
		/**
		 * from is only logged; hiding goes through hideOnUi with 0, so the label disappears and
		 * the adapter refreshes after the background step completes.
		 */
		public void hideHelper(int from){
			
			Log.e("hideHelper","EXECUTE::"+from);

			new hideOnUi().execute(0);

		}
		
		/**
		 * Returns false, so the event is never consumed. yDifference shifts the grid's top and
		 * bottom into the event's coordinate space before they are compared with event.getY().
		 */
		public boolean dispatchOnTouch(View v, MotionEvent event,int yDifference,int rangeDif) {
			int t;
			int c = gridview.pointToPosition((int)event.getX(), (int)event.getY());



			
			// Remembers whether the pointer has reached the last or first cell; these flags decide
			// whether leaving the grid arms the next or previous month.
			if(c==gridview.getCount()-1){
				atLastItem = true;
			}else{
				if(c==0){
					atFirstItem=true;
				}else{
					if (c==-1 && atLastItem) {
					}
				}
			}
			// Example: grid bottom 900, yDifference 100, pointer already past the last cell; y =
			// 820 is greater than 800, which sets pastGridMaxY and stopSwitch 0. Being inside the
			// grid sets stopSwitch back to 1.
			if (stopSwitch==1 && gridview.getBottom()-yDifference <event.getY() ) {
				if (atLastItem) {
					pastGridMaxY=true;
					stopSwitch=0;
				}
			}
			else if (stopSwitch==1 && gridview.getTop()-yDifference >event.getY() ) {
				if (atFirstItem ) {
					pastGridMinY=true;
					stopSwitch=0;
				}
			}else if(gridview.getTop()-yDifference <event.getY() && gridview.getBottom()-yDifference >event.getY() ){
				stopSwitch=1;
			}
			

			
			
			 if (event.getAction() == MotionEvent.ACTION_DOWN) {
				 t = gridview.pointToPosition((int)event.getX(), (int)event.getY());
				 // An armed switch fires on the next DOWN; stopSwitch 2 keeps it from firing again
				 // until the pointer re-enters the grid.
				 if (stopSwitch==0 && pastGridMaxY){
						diffMonth=true;
						pastGridMaxY=false;
						atLastItem=false;
						stopSwitch=2;
						if (cCL!=null) {
							cCL.next(month.get(Calendar.YEAR)+"-"+month.get(Calendar.MONTH)+"-"+month.get(Calendar.DAY_OF_MONTH),month);
						}
					}else if (stopSwitch==0 && pastGridMinY){
						diffMonth=true;
						pastGridMinY=false;
						atLastItem=false;
						atFirstItem=false;
						stopSwitch=2;
						if (cCL!=null) {
							cCL.prev(month.get(Calendar.YEAR)+"-"+month.get(Calendar.MONTH)+"-"+month.get(Calendar.DAY_OF_MONTH),month);
						}
					}
				 // Tapping the departure cell again on a later touch toggles a same-day round
				 // trip, which ACTION_UP commits.
				 if (!firstTouch && !START_INDEX_DISABLED && selectedDepDate!=null && t!=-1) {
					 
					 if (isSameDate(t, adapter.getSelectedDepartureIndex())) {
						firstTouch=false;
						selectedArrDate=null;
						
						if (sameDaySelected) {
							sameDaySelection=false;
						}else{
							sameDaySelection=true;
						}
						
						Log.e("CALENDARVIEW","??? ROUND TRIP TOGGLE ???roundTripSelection: " +sameDaySelection);
					}
				 	
				 }
				 
				// While a departure waits for its return date, a tap on a later day closes the
				// range there; a tap on the same or an earlier day restarts with that cell as the
				// new departure.
				if (!START_INDEX_DISABLED && selectedDepDate!=null && selectedArrDate==null && adapter.getSelectedArrivalIndex()==-1 && t!=-1) {
					
					 if (compareDates(t, adapter.getSelectedDepartureIndex())) {
						firstTouch=false;
						
						co = adapter.getCalendarObjects().get(t);
						if (co.getStatus()!=-1) {
							
						continuousRangeIndex = t;
						co.setStatus(1);
						// If the tapped day is in a later month or year than the departure, the
						// departure is on an earlier page and selection starts at this grid's
						// first cell; otherwise it starts at the departure cell. Either range
						// includes t.
						if (co.getYear()==adapter.getSelectedDepDate().get(Calendar.YEAR)) {

	 					   if (co.getMonth()>adapter.getSelectedDepDate().get(Calendar.MONTH)) {
	 						  selectFromTo(0, continuousRangeIndex+1);
						   }else{
							   selectFromTo(adapter.getSelectedDepartureIndex(), continuousRangeIndex+1);

						   }
						}else{
							   selectFromTo(0, continuousRangeIndex+1);
						}
						}
					}else{
						
						// Restart: clear both dates and all highlights, then make t the departure
						// if it is enabled; a disabled cell sets START_INDEX_DISABLED instead.
						START_INDEX_DISABLED=false;
						firstTouch=false;
						Log.e("TAG1", "continuousRangeIndex: " + continuousRangeIndex);
					    continuousRangeIndex =  -1;
					    selectedArrDate=null;
					    selectedDepDate=null;
					    adapter.setSelectedDepartureIndex(-1,departureItem);
						adapter.setSelectedArrivalIndex(-1,currentActiveItem);
						adapter.notifyDataSetChanged();
						deselectFromTo(0, gridview.getCount());
						if (t!=-1) {
						CalendarObject co = adapter.getCalendarObjects().get(t);
						if (co.getStatus()!=-1) {
							
						View _v = gridview.getChildAt(t);
						if (_v!=null) {
							_v.setBackgroundResource(R.drawable.calendar_item_focused);
						}
						selectedDepDate=co.getDate();
						departureItem=AdpaterIndex;
						adapter.setSelectedDepartureIndex(t,AdpaterIndex);
						}else{
							START_INDEX_DISABLED=true;
						}
						
						}

					}
				} else {// departureItem selection 
					// Any other tap starts over: previous dates and highlights are cleared and the
					// tapped cell, if enabled, becomes the departure.
					firstTouch=false;
					Log.e("TAG1", "continuousRangeIndex: " + continuousRangeIndex);
					continuousRangeIndex = -1;
					selectedArrDate=null;
					selectedDepDate=null;
					adapter.setSelectedDepartureIndex(-1,departureItem);
					adapter.setSelectedArrivalIndex(-1,currentActiveItem);
					adapter.notifyDataSetChanged();
					deselectFromTo(0, gridview.getCount());
					
					if (t!=-1) {
					CalendarObject co = adapter.getCalendarObjects().get(t);	

					if (co.getStatus()!=-1) {

					START_INDEX_DISABLED=false;
					
					View _v = gridview.getChildAt(t);
					if (_v!=null) {
						_v.setBackgroundResource(R.drawable.calendar_item_focused);
					}
					selectedDepDate=co.getDate();
					departureItem=AdpaterIndex;
					adapter.setSelectedDepartureIndex(t,AdpaterIndex);
					}else{
						START_INDEX_DISABLED=true;
					}
					
					}

				}
				
				

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				Log.e("TAG3", "continuousRangeIndex: " + continuousRangeIndex);

				// Dragging only edits the range while the adapter has a departure and no return
				// date is set.
				if (!START_INDEX_DISABLED  && selectedDepDate != null && adapter.getSelectedDepartureIndex() > -1 && selectedArrDate==null) {
				int i=0;
				int oldIndex =adapter.getSelectedDepartureIndex() ;
				int newIndex = gridview.pointToPosition((int)event.getX(), (int)event.getY());
					int dyear = adapter.getSelectedDepDate().get(Calendar.YEAR);
					int dmonth = adapter.getSelectedDepDate().get(Calendar.MONTH);
					int dday = adapter.getSelectedDepDate().get(Calendar.DAY_OF_MONTH);
					// Same armed month switch as on ACTION_DOWN, so dragging off the grid's edge
					// pages the calendar in mid-gesture.
					if (stopSwitch==0 && pastGridMaxY){
						diffMonth=true;
						pastGridMaxY=false;
						atLastItem=false;
						Log.e("GRIDVIEW","GOING NEXT");
						stopSwitch=2;
						if (cCL!=null) {
							cCL.next(month.get(Calendar.YEAR)+"-"+month.get(Calendar.MONTH)+"-"+month.get(Calendar.DAY_OF_MONTH),month);
						}
					}else if (stopSwitch==0 && pastGridMinY){
						diffMonth=true;
						pastGridMinY=false;
						atLastItem=false;
						atFirstItem=false;
						stopSwitch=2;
						Log.e("GRIDVIEW","GOING PREV");
						if (cCL!=null) {
							cCL.prev(month.get(Calendar.YEAR)+"-"+month.get(Calendar.MONTH)+"-"+month.get(Calendar.DAY_OF_MONTH),month);
						}
					}else{
						Log.e("GRIDVIEW","INVERTED");
					}
				if (oldIndex<newIndex || diffMonth) {
					
					if (oldIndex==-1) {
						oldIndex=continuousRangeIndex;
					}
				if (newIndex!=-1  && oldIndex>-1) {
					co = adapter.getCalendarObjects().get(newIndex);

					// Growing: the pointer is beyond the current range end and its date is after
					// the departure.
					if (continuousRangeIndex <newIndex && compareDates(newIndex, adapter.getSelectedDepartureIndex())) {

						if (co.getStatus()!=-1) {
							if (co.getYear()>dyear || (co.getYear()==dyear && co.getMonth()>dmonth)) {
								// target lies in a later month than the departure: select from the start of the grid
								for (i = 0; i < newIndex +1; i++) {
									co = selectIndexOf(i);
									continuousRangeIndex = i;
								}
							}else{
								// Same month: select from the old index onward, skipping the
								// departure cell and anything before it, moving the range end
								// along.
								for ( i = oldIndex; i < newIndex +1; i++) {

									if (i > adapter.getSelectedDepartureIndex() ) {
										co = selectIndexOf(i);
										continuousRangeIndex = i;
									}
								}
							}
						}

					
					}else{
						
						// Shrinking: moving back onto a selected cell deselects from the range end
						// down to just after it. Example: range end 20, pointer on 17 deselects
						// 20, 19 and 18 and leaves the end at 17.
						if (co.getStatus()==1 && co.getStatus()!=-1) {
							for ( i = continuousRangeIndex ; i > newIndex; i--) {
									co = deselectIndexOf(i);
									continuousRangeIndex = i - 1;
							}
						}
						
					}
				}
				}
				}

			} else if(event.getAction() ==  MotionEvent.ACTION_UP) {
				// A disabled start cell skips all commit logic, including the footer update.
				if (!START_INDEX_DISABLED ) {
					// Commits the range: its last cell becomes the arrival and this page becomes
					// the active one.
					if (continuousRangeIndex!=-1 && compareDates(continuousRangeIndex, adapter.getSelectedDepartureIndex()) && co!=null) {
						selectedArrDate=adapter.getCalendarObjects().get(continuousRangeIndex).getDate();
				    	selectIndexOf(continuousRangeIndex);
				    	currentActiveItem = AdpaterIndex;

				    	hideHelper(-1);
						adapter.setSelectedArrivalIndex(continuousRangeIndex,AdpaterIndex);
						sameDaySelected=false;
				    	Log.e("CALENDARVIEW","111111111111111111111111111111");
					}else if (sameDaySelection && selectedDepDate!=null && adapter.getSelectedDepartureIndex()>-1 ) {
						Log.e("CALENDARVIEW","ROUND TRIP SELECTED SUCCESSFULLY");
						
						selectedArrDate=selectedDepDate;
						currentActiveItem = AdpaterIndex;
						
						hideHelper(-2);
						adapter.setSelectedArrivalIndex(adapter.getSelectedDepartureIndex(),AdpaterIndex);
						sameDaySelected=true;
					}else{
						// No return date yet: keep the departure and show a prompt for an optional
						// return date next to the touch.
						sameDaySelected = false;
						Log.e("CALENDARVIEW","2222222222222222222222222222222");

						setHelpMessage("[Optional] Select return date for round trip travel", event);

					}
					// The toggle is consumed by this UP whichever branch ran.
					sameDaySelection=false;
					
					
					if (adapter.getSelectedDepDate()==null && adapter.getSelectedArrDate()==null) {
						Log.e("CALENDARVIEW","123456789123456789");
						hideHelper(-3);
					}
					// The listener receives the adapter's current pair of dates, either of which
					// may be null.
					if (cCL!=null) {
				    	cCL.updatefooterDetails(adapter.getSelectedDepDate(),adapter.getSelectedArrDate());	
					}
				}
			}
			
			
			return false;
		}

		/**
		 * Indexes of 100 or more map to the last child view, and a null gridview gives (0, 0);
		 * indexes count the cells currently laid out as children.
		 */
		public float[] getCoordsForItem(int at) {
			float coords[] = new float[2];
			
			View v = null;
			if (gridview!=null) {
				if(at<100){
					v=gridview.getChildAt(at);
					coords[0]=ViewHelper.getX(v);
					coords[1]=ViewHelper.getY(v);
				}else{
					v=gridview.getChildAt(gridview.getChildCount()-1);
					coords[0]=ViewHelper.getX(v);
					coords[1]=ViewHelper.getY(v);
				}
			}else{
				coords[0]=0;
				coords[1]=0;
			}
			return coords;
		}

		/**
		 * Clicks the child at the index before returning it; for indexes of 100 or more the last
		 * child is returned without a click, and a null gridview returns null.
		 */
		public View getDayViewItem(int at) {
			View v = null;
			if (gridview!=null) {
				if(at<100){
					gridview.getChildAt(at).performClick();
					v=gridview.getChildAt(at);
				}else{
					v=gridview.getChildAt(gridview.getChildCount()-1);
				}
			}
			return v;
		}

	
}
