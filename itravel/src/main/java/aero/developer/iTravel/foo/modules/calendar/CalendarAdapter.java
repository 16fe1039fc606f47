/*
 * Builds a Sunday-first month grid and keeps one departure and one arrival selection shared across
 * several adapter instances, each given its own month. refreshDays fills two parallel structures,
 * the days strings and the CalendarObject list, and getView turns each cell's status into a
 * background: -1 disabled, 1 selected, 2 the calendar's own day, anything else plain. The
 * selection fields are static, so every instance reads the same indices and dates. Each
 * setSelected method clears the previous cell (through the CalendarCallbackListener when another
 * adapter owns it), marks the new cell, then calls runOnUi.
 */
package aero.developer.iTravel.foo.modules.calendar;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

    /**
     * These six fields are static and shared by every CalendarAdapter; the two adapter indices
     * record which instance owns each selected cell index, and -1 means nothing selected.
     */
    private static int selectedArrivalAdapterIndex = -1;
    private static int selectedDepartureAdpaterIndex = -1;
    private static int selectedArrivalIndex = -1;
    private static int selectedDepartureIndex = -1;
    /**
     * Midnight dates of the selected cells; setSelectedDepartureIndex nulls selectedArrDate, which
     * is what lets the next arrival trigger the range fill.
     */
    private static Calendar selectedDepDate;
    private static Calendar selectedArrDate;
    /**
     * Pixels converted from 4 dp on small screens or 10 dp otherwise; getView applies it only on
     * small screens.
     */
    private final int PADDING;
    /**
     * With 0, a month whose 1st falls on DAY_OF_WEEK d (1 = Sunday) ends up with d - 1 leading
     * blanks, and a Sunday start gets none.
     */
    static final int FIRST_DAY_OF_WEEK = 0;
    final boolean isSmallScreen;
    final boolean isSmallScreen_DP;

    CalendarCallbackListener cCL;
    /**
     * Parallel to days: getView reads days[p] and calendarObjects.get(p) for the same position p.
     */
    private List<CalendarObject> calendarObjects = new ArrayList<CalendarObject>();

    /**
     * Resolved colour values from getColor, not resource ids.
     */
    int enabledColorId;
    int disabledColorId;

    private Calendar month = null;
    /**
     * Clone of the constructor's calendar; refreshDays reads its year, month and day-of-month to
     * mark past cells and status 2.
     */
    private Calendar calendar;

    public String[] days;

    private Context mContext;

    private ArrayList<String> items;

    /**
     * refreshDays runs last because it reads month and calendar, and it creates days, which
     * getCount needs.
     */
    public CalendarAdapter(Context c, Calendar monthCalendar,
                           CalendarCallbackListener cCL) {
        isSmallScreen = Functions.isSmallScreen(c);
        isSmallScreen_DP = Functions.isSmallScreen_DP(c);
        if (isSmallScreen || isSmallScreen_DP)
            PADDING = (int) Functions.convertDpToPixel(4, c);
        else
            PADDING = (int) Functions.convertDpToPixel(10, c);
        month = monthCalendar;
        calendarObjects = new ArrayList<CalendarObject>();
        calendar = (Calendar) monthCalendar.clone();
        this.mContext = c;
        this.cCL = cCL;
        disabledColorId = mContext.getResources().getColor(R.color.calendar_item_text_disabled_bg);
        enabledColorId = mContext.getResources().getColor(R.color.calendar_item_text_enabled_bg);
        items = new ArrayList<String>();
        refreshDays();
    }

    @Override
    public int getCount() {
        // Counts leading blanks too, so a 30-day month starting on Tuesday gives 32.
        return days.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (getSelectedArrDate() != null && getSelectedDepDate() != null) {

        }
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);

        }


        TextView dayView = (TextView) v.findViewById(R.id.tv_date);
        TextView daynoteView = (TextView) v.findViewById(R.id.tv_note);

        // Reset to the enabled colour first because a recycled view may still carry the disabled
        // colour from an earlier cell.
        dayView.setTextColor(enabledColorId);

        // Leading blank cells show no number and cannot be clicked.
        if (days[position].equals("")) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
            v.setBackgroundResource(R.drawable.calendar_item_disabled);
        }
        else if (calendarObjects.get(position).getStatus() == -1) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
            daynoteView.setText("");

            dayView.setTextColor(disabledColorId);
            v.setBackgroundResource(R.drawable.calendar_item_disabled);
        } else if (calendarObjects.get(position).getStatus() == 1) {
            v.setBackgroundResource(R.drawable.calendar_item_focused);
            if (calendarObjects.get(position).getSelectedFor() != 1
                    && calendarObjects.get(position).getSelectedFor() != 0)//validates if a date selected only without departure or arrival
                daynoteView.setText("");
        } else if (calendarObjects.get(position).getStatus() == 2) {
            v.setBackgroundResource(R.drawable.calendar_item_today);
            daynoteView.setText("");
        } else {

            daynoteView.setText("");
            v.setBackgroundResource(R.drawable.calendar_item_background);


        }

        dayView.setText(days[position]);
        String date = days[position];
        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(GregorianCalendar.MONTH));
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        if (isSmallScreen || isSmallScreen_DP)
            v.setPadding(PADDING, PADDING, PADDING, PADDING);

        return v;
    }

    /**
     * Rebuilds days and calendarObjects for month without notifying observers.
     */
    public void refreshDays() {
        Calendar thisCalendar = (Calendar) month.clone();
        thisCalendar.set(Calendar.SECOND, 0);
        thisCalendar.set(Calendar.HOUR, 0);
        thisCalendar.set(Calendar.MINUTE, 0);
        thisCalendar.set(Calendar.MILLISECOND, 0);
        thisCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.HOUR, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.MILLISECOND, 0);
        calendarObjects = new ArrayList<>();
        int lastDay = month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int firstDay = thisCalendar.get(java.util.Calendar.DAY_OF_WEEK);
        int MONTH = month.get(java.util.Calendar.MONTH);
        int YEAR = month.get(java.util.Calendar.YEAR);
        // Example: a 30-day month starting Tuesday (firstDay 3) gets 30 + 3 - 1 = 32 cells; a
        // Sunday start gets exactly lastDay.
        if (firstDay == 1) {
            days = new String[lastDay + (FIRST_DAY_OF_WEEK * 6)];
        } else {
            days = new String[lastDay + firstDay - (FIRST_DAY_OF_WEEK + 1)];
        }
        int j = FIRST_DAY_OF_WEEK;

        // This loop writes firstDay blanks, one more than the gap; the day loop then starts at j -
        // 1, overwriting the last blank in days and inserting before its object. For firstDay 3
        // and 30 days, days 1–30 land at indices 2–31, the third blank object trails at index 32,
        // and positions 0–31 stay aligned.
        if (firstDay > 1) {
            for (j = 0; j < firstDay - FIRST_DAY_OF_WEEK; j++) {
                days[j] = "";
                CalendarObject co = new CalendarObject(-1, j, null, j, MONTH, YEAR);
                calendarObjects.add(co);
            }
        } else {
            for (j = 0; j < FIRST_DAY_OF_WEEK * 6; j++) {
                days[j] = "";
                CalendarObject co = new CalendarObject(-1, j, null, j, MONTH, YEAR);
                calendarObjects.add(co);
            }
            // Setting j to 1 makes the day loop start at index 0 when the month begins on Sunday.
            j = FIRST_DAY_OF_WEEK * 6 + 1;
        }
        int dayNumber = 1;
        int i;
        for (i = j - 1; i < days.length; i++) {
            days[i] = "" + dayNumber;
            CalendarObject co = new CalendarObject(0, i, null, dayNumber, MONTH, YEAR);
            // In the current month, days before the calendar's day-of-month get -1, that day gets
            // 2, and later days 0; a day of 15 disables 1–14.
            if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {

                if (calendar.get(Calendar.DAY_OF_MONTH) > dayNumber) {
                    co.setStatus(-1);
                } else if (calendar.get(Calendar.DAY_OF_MONTH) == dayNumber) {
                    co.setStatus(2);
                } else {
                    co.setStatus(0);
                }
            } else if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && now.get(Calendar.MONTH) + 1 == calendar.get(Calendar.MONTH)) {
                // the following month keeps the status it was created with
            } else {
                // Any other month, past or future, is fully enabled.
                co.setStatus(0);
            }

            calendarObjects.add(i, co);
            dayNumber++;
        }

    }

    /**
     * Moves the departure to cell depDateIndex of adapter activeAdapterIndex, first nulling the
     * arrival date while leaving selectedArrivalIndex as it is.
     */
    public void setSelectedDepartureIndex(int depDateIndex, int activeAdapterIndex) {
        setSelectedArrDate(null);
        // The old departure is unselected in place when this adapter holds it; if another adapter
        // holds it, the host updates that one, along with its arrival.
        if (selectedDepartureIndex != -1) {
            if (selectedDepartureAdpaterIndex == activeAdapterIndex) {
                if (calendarObjects.size() > selectedDepartureIndex) {
                    CalendarObject co = calendarObjects.get(selectedDepartureIndex);
                    Calendar now = Calendar.getInstance();
                    if (co != null) {
                        // Only a cell still showing as selected is reset, and selectedFor -1 marks
                        // it as neither endpoint.
                        if (co.getStatus() == 1) {
                            co.setSelectedFor(-1);
                            co.setStatus(0);
                        }
                    } else {
                        Log.e("setSelectedDepartureIndex", "DIFFERENT MONTH or YEAR");
                    }
                } else {
                    Log.e("setSelectedDepartureIndex", "INDEX OUT OF BOUND");
                }

            } else {
                Log.e("CALENDARADAPTER", "UPDATE INACTIVE ADAPTER - DEPARTURE");
                if (cCL != null) {
                    cCL.updateInactiveAdapterSelectDepature(selectedDepartureAdpaterIndex, selectedDepartureIndex);
                }
                // The old arrival is sent to the host as well whenever one is set.
                if (selectedArrivalIndex != -1) {
                    if (cCL != null) {
                        cCL.updateInactiveAdapterSelectArrival(selectedArrivalAdapterIndex, selectedArrivalIndex);
                    }
                }
            }

        }
        Log.e("CALENDARADAPTER", "BEFORE selectedDepartureAdpaterIndex: " + selectedDepartureAdpaterIndex);
        selectedDepartureAdpaterIndex = activeAdapterIndex;
        Log.e("CALENDARADAPTER", "AFTER selectedDepartureAdpaterIndex: " + selectedDepartureAdpaterIndex);
        // An index at or past calendarObjects.size() is still stored, but it marks no cell and
        // leaves selectedDepDate unchanged.
        selectedDepartureIndex = depDateIndex;
        if (selectedDepartureIndex != -1) {
            if (calendarObjects.size() > selectedDepartureIndex) {
                CalendarObject co = calendarObjects.get(selectedDepartureIndex);
                co.setSelectedFor(1);
                co.setStatus(1);
                Log.e("CALENDARADAPTER", "UPDATE active ADAPTER - DEPARTURE" + " - " + co.getDate());
                selectedDepDate = new GregorianCalendar(co.getYear(), co.getMonth(), co.getDay(), 0, 0);
            }
        } else if (selectedDepartureIndex == -1) {
            selectedDepDate = null;
        }
        if (cCL != null) {
            cCL.runOnUi(this);
        }
    }

    /**
     * Mirrors setSelectedDepartureIndex for the arrival, but it leaves the departure date alone
     * and can fill a range of cells.
     */
    public void setSelectedArrivalIndex(int arrDateIndex, int activeAdapterIndex) {
        if (selectedArrivalIndex != -1) {
            if (selectedArrivalAdapterIndex == activeAdapterIndex) {
                if (calendarObjects.size() > selectedArrivalIndex) {
                    CalendarObject co = calendarObjects.get(selectedArrivalIndex);
                    Calendar now = Calendar.getInstance();
                    // Clearing in place happens only when the old arrival cell lies in the current
                    // calendar month and year; otherwise that cell keeps status 1.
                    if (co != null && (co.getMonth() == now.get(Calendar.MONTH) && co.getYear() == now.get(Calendar.YEAR))) {
                        if (co.getStatus() == 1) {
                            co.setSelectedFor(-1);
                            co.setStatus(0);
                        }
                    } else {
                        Log.e("setSelectedArrivalIndex", "DIFFERENT MONTH or YEAR");
                    }
                } else {
                    Log.e("setSelectedArrivalIndex", "INDEX OUT OF BOUND");
                }

            } else {
                Log.e("CALENDARADAPTER", "UPDATE INACTIVE ADAPTER - ARRIVAL");
                if (cCL != null) {
                    cCL.updateInactiveAdapterSelectArrival(selectedArrivalAdapterIndex, selectedArrivalIndex);
                }

                if (selectedDepartureIndex != -1) {
                    if (cCL != null) {
                        cCL.updateInactiveAdapterSelectDepature(selectedDepartureAdpaterIndex, selectedDepartureIndex);
                    }
                }
            }
        }
        Log.e("CALENDARADAPTER", "BEFORE selectedArrivalAdapterIndex: " + selectedArrivalAdapterIndex);
        selectedArrivalAdapterIndex = activeAdapterIndex;
        Log.e("CALENDARADAPTER", "BEFORE selectedArrivalAdapterIndex: " + selectedArrivalAdapterIndex);
        selectedArrivalIndex = arrDateIndex;
        if (selectedArrivalIndex != -1) {
            if (calendarObjects.size() > selectedArrivalIndex) {
                // The range fill runs only for the first arrival after a departure, because
                // setSelectedDepartureIndex nulls selectedArrDate.
                if (getSelectedDepDate() != null && getSelectedArrDate() == null) { //Auto Select Date Range
                    // This compares month fields only. If the departure is in another month, cells
                    // from 0 up to the arrival are marked, so arrival index 10 marks cells 0–9
                    // except disabled ones; in the same month nothing between the two dates is
                    // marked here.
                    if (selectedDepartureIndex == -1 || getSelectedDepDate().get(Calendar.MONTH) != calendarObjects.get(selectedArrivalIndex).getMonth()) {
                        selectFromTo(0, selectedArrivalIndex);
                    }
                }
                CalendarObject co = calendarObjects.get(selectedArrivalIndex);
                co.setSelectedFor(0);
                co.setStatus(1);
                Log.e("CALENDARADAPTER", "UPDATE active ADAPTER - ARRIVAL" + " - " + co.getDate());
                selectedArrDate = new GregorianCalendar(co.getYear(), co.getMonth(), co.getDay(), 0, 0);
            }
        } else if (selectedArrivalIndex == -1) {
            selectedArrDate = null;
        }
        if (cCL != null) {
            cCL.runOnUi(this);
        }
    }

    /**
     * Marks cells in [from, to) through selectIndexOf; an empty or negative range marks nothing,
     * but observers are still notified.
     */
    private void selectFromTo(int from, int to) {
        if (from >= 0 && to > from) {
            for (int i = from; i < to; i++) {
                selectIndexOf(i);
            }
        }
        notifyDataSetInvalidated();
        notifyDataSetChanged();
    }

    /**
     * Cells with status -1 stay disabled. selectedFor is left unchanged, so getView clears their
     * note unless it is 0 or 1.
     */
    private CalendarObject selectIndexOf(int at) {
        CalendarObject co = getCalendarObjects().get(at);
        if (co.getStatus() != -1)
            co.setStatus(1);
        return co;
    }

    public int getselectedDepartureAdpaterIndex() {
        return selectedDepartureAdpaterIndex;
    }

    public int getselectedArrivalAdpaterIndex() {
        return selectedArrivalAdapterIndex;
    }

    public int getSelectedDepartureIndex() {
        return selectedDepartureIndex;
    }

    public int getSelectedArrivalIndex() {
        return selectedArrivalIndex;
    }

    public Calendar getSelectedDepDate() {
        return selectedDepDate;
    }

    /**
     * Writes the static field, so it changes the departure date every adapter sees.
     */
    public void setSelectedDepDate(Calendar selectedDepDate) {
        CalendarAdapter.selectedDepDate = selectedDepDate;
    }

    public Calendar getSelectedArrDate() {
        return selectedArrDate;
    }

    public void setSelectedArrDate(Calendar selectedArrDate) {
        CalendarAdapter.selectedArrDate = selectedArrDate;
    }

    /**
     * Returns the live list; selectIndexOf changes cells through it.
     */
    public List<CalendarObject> getCalendarObjects() {
        return calendarObjects;
    }

}
