/*
 * Shows a list of flight legs as status rows. Each row's TextViews are cached in a viewHolder kept
 * in the view's tag, so recycled rows skip the lookups by id. getView fills in the airport codes,
 * the flight number, 12-hour departure and arrival times with a day-offset suffix, the arrival
 * gate and terminal, the status, the comments and the aircraft type. A missing gate, terminal or
 * status is shown as "NA", and empty comments or aircraft type are hidden. The list passed in is
 * read directly by position.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.FlightLegInfo;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class FlightInfoDetailAdapter extends BaseAdapter {

    List<FlightLegInfo> Items;
    private LayoutInflater mInflater;
    private Context context;

    public FlightInfoDetailAdapter(Activity act, List<FlightLegInfo> shopFlights) {
        this.Items = shopFlights;
        this.mInflater = act.getLayoutInflater();
        context = act.getApplicationContext();
    }

    @Override
    public int getCount() {
        return (Items.size());
    }

    @Override
    public FlightLegInfo getItem(int index) {
        return Items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        viewHolder holder;
        FlightLegInfo item = Items.get(position);

        // A new row gets its holder filled once; a recycled row gets the holder back from its tag,
        // which assumes the row was made by this adapter.
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.flightstatusitem, null);
            holder.ArrivalTime = (TextView) convertView.findViewById(R.id.ArrivalTime);
            holder.DepartureTime = (TextView) convertView.findViewById(R.id.DepartureTime);
            holder.FlightNum = (TextView) convertView.findViewById(R.id.FlightNum);
            holder.Gate = (TextView) convertView.findViewById(R.id.gate);
            holder.Gate_Title = (TextView) convertView.findViewById(R.id.gate_title);
            holder.Status = (TextView) convertView.findViewById(R.id.status);
            holder.Terminal = (TextView) convertView.findViewById(R.id.terminal);
            holder.Terminal_Title = (TextView) convertView.findViewById(R.id.terminal_title);
            holder.from = (TextView) convertView.findViewById(R.id.fromairport);
            holder.to = (TextView) convertView.findViewById(R.id.toairport);
            holder.airCraftType = (TextView) convertView.findViewById(R.id.airCraftType);
            holder.comments = (TextView) convertView.findViewById(R.id.comments);
            holder.Timediff = (TextView) convertView.findViewById(R.id.tv_book_result_timediff);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        // A null item leaves a recycled row showing whatever the previous leg put there.
        if (item != null) {
            holder.from.setText(item.getDepartureAirport().getCode());
            holder.to.setText(item.getArrivalAirport().getCode());
            holder.FlightNum.setText(item.getMarketingAirline() + " " + item.getFlightNumber());

            String deptime = item.getgetDepartueDateTime(),
                    arrtime = item.getgetArrivalDateTime();
            // If either time is missing, the times and day suffix are cleared.
            if (deptime != null && arrtime != null) {
                // Both timestamps are parsed with a pattern that includes milliseconds and are
                // shown in 12-hour form with AM/PM.
                Date depdate = Functions.getDate(deptime, "yyyy-MM-dd'T'HH:mm:ss.SSS");
                holder.DepartureTime.setText(Functions.formatDate(depdate, "hh:mm aa"));
                Date arrdate = Functions.getDate(arrtime, "yyyy-MM-dd'T'HH:mm:ss.SSS");
                holder.ArrivalTime.setText(Functions.formatDate(arrdate, "hh:mm aa"));
                // A positive day count is shown as a suffix, so 1 gives " (+1)"; zero or less
                // clears the suffix, which also resets a recycled row.
                int days = Functions.getTimeDiff_InDays(depdate, arrdate);
                if (days > 0)
                    holder.Timediff.setText(" (+" + days + ")");
                else holder.Timediff.setText("");
            } else {
                holder.DepartureTime.setText("");
                holder.ArrivalTime.setText("");
                holder.Timediff.setText("");
            }

            // Gate and terminal are taken from the arrival airport, not the departure airport.
            String Gate = item.getArrivalAirport().getGate();

            // The literal text "null", in any case, is treated like a real null and shown as "NA";
            // both branches keep the gate and its label visible.
            if (Gate != null && !Gate.toLowerCase().equalsIgnoreCase("null")) {
                holder.Gate.setText(Gate);

                holder.Gate.setVisibility(View.VISIBLE);
                holder.Gate_Title.setVisibility(View.VISIBLE);
            } else {
                holder.Gate.setText("NA");

                holder.Gate.setVisibility(View.VISIBLE);
                holder.Gate_Title.setVisibility(View.VISIBLE);
            }

            String Terminal = item.getArrivalAirport().getTerminal();
            // Uses the same rule as the gate: a null or literal "null" terminal shows "NA", and
            // the label stays visible.
            if (Terminal != null && !Terminal.toLowerCase().equalsIgnoreCase("null")) {
                holder.Terminal.setText(Terminal);

                holder.Terminal.setVisibility(View.VISIBLE);
                holder.Terminal_Title.setVisibility(View.VISIBLE);
            } else {
                holder.Terminal.setText("NA");

                holder.Terminal.setVisibility(View.VISIBLE);
                holder.Terminal_Title.setVisibility(View.VISIBLE);
            }

            String Status = item.getFlightStatus();

            // Status follows the same null and "null" rule, and the status line is always visible.
            if (Status != null && !Status.toLowerCase().equalsIgnoreCase("null")) {
                holder.Status.setText(Status);
                holder.Status.setVisibility(View.VISIBLE);
            } else {
                holder.Status.setText("NA");
                holder.Status.setVisibility(View.VISIBLE);
            }

            // Comments are shown only when the collection is non-empty, and the whole collection
            // is displayed through its toString form.
            if (item.getComments() != null && item.getComments().size() > 0) {
                holder.comments.setVisibility(View.VISIBLE);
                holder.comments.setText(item.getComments().toString());
            } else holder.comments.setVisibility(View.GONE);

            // Equipment that is null or the literal text "null" hides the aircraft-type line
            // instead of showing "NA".
            if (item.getEquipment() != null && !item.getEquipment().equalsIgnoreCase("null")) {
                holder.airCraftType.setVisibility(View.VISIBLE);
                holder.airCraftType.setText(item.getEquipment().toString());
            } else holder.airCraftType.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one reference per TextView of the flightstatusitem layout and is stored as the row's
     * tag, so that getView finds each TextView only once per row.
     */
    class viewHolder {
        public TextView ArrivalTime;
        public TextView DepartureTime;
        public TextView FlightNum;
        public TextView Gate;
        public TextView Gate_Title;
        public TextView Status;
        public TextView Terminal;
        public TextView Terminal_Title;
        public TextView Timediff;
        public TextView airCraftType;
        public TextView comments;
        public TextView from;
        public TextView to;
    }
}
