/*
 * Feeds an expandable list with profile sections: each ProfileSection is a group, and its children
 * are drawn according to the section's type. Type 1 children that are LoggedUser_Activity become
 * expired-points rows with a date and a point count. Type 2 children that are Activities become
 * flight activity rows, and any other type leaves the row unfilled. Group headers get dp-based
 * padding, and a section with no title collapses to a hidden one-pixel row.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.Activities;
import aero.developer.iTravel.foo.objects.LoggedUser_Activity;
import aero.developer.iTravel.foo.objects.ProfileSection;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class EnrichListAdapter extends BaseExpandableListAdapter {

    private ArrayList<ProfileSection> mParent;
    private LayoutInflater inflater;
    /**
     * Top padding in dp above a titled group header.
     */
    private static int groupsGaps = 10;
    /**
     * Top padding in dp for an untitled group, which is collapsed anyway.
     */
    private static int FirstGroupGaps = 0;
    private Context _ctx;

    public EnrichListAdapter(Context context, ArrayList<ProfileSection> parent) {

        mParent = parent;
        inflater = LayoutInflater.from(context);
        _ctx = context;
        // Writes the section list's text form to standard output each time an adapter is built.
        System.out.println(mParent.toString());

    }

    @Override
    public int getGroupCount() {
        return mParent.size();
    }

    @Override
    public int getChildrenCount(int ParentPosition) {
        return mParent.get(ParentPosition).getArrayChildren().size();
    }

    @Override
    public ProfileSection getGroup(int ParentPosition) {
        return mParent.get(ParentPosition);
    }

    @Override
    public Object getChild(int ParentPosition, int ChildPosition) {
        return mParent.get(ParentPosition).getArrayChildren().get(ChildPosition);
    }

    @Override
    public long getGroupId(int ParentPosition) {
        return ParentPosition;
    }

    @Override
    public long getChildId(int ParentPosition, int ChildPosition) {
        return ChildPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public View getGroupView(final int ParentPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        Groupholder gholder;
        if (view == null) {
            gholder = new Groupholder();
            view = inflater.inflate(R.layout.userprofilelistheader, viewGroup, false);
            gholder.title = (TextView) view.findViewById(R.id.userprofilelistitemtitle);
            gholder.group = (LinearLayout) view.findViewById(R.id.group);
            view.setTag(gholder);
        } else {
            gholder = (Groupholder) view.getTag();
        }
        // Clears any focus listener that a reused header may carry.
        gholder.group.setOnFocusChangeListener(null);
        Resources r = _ctx.getResources();
        // Ten dp converted to pixels for the current screen. At a density of 2.0 this is 20 px,
        // and the int cast drops any fraction.
        int leftright = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
        int px;
        
        // A missing title marks a section without a header: its inner group is hidden and the row
        // is forced to 1 px high. A titled section restores visibility and wrap-content height,
        // which matters when a collapsed header view is reused.
        if (getGroup(ParentPosition).getTitle() == null) {
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FirstGroupGaps, r.getDisplayMetrics());
            gholder.group.setPadding(leftright, px, leftright, 0);
            gholder.group.setVisibility(View.GONE);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        else {
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, groupsGaps, r.getDisplayMetrics());
            gholder.group.setPadding(leftright, px, leftright, 0);
            gholder.group.setVisibility(View.VISIBLE);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (getGroup(ParentPosition).getTitle() != null) {
            // The icon is looked up on each call rather than kept in the holder, and it is hidden
            // for every titled group.
            ImageView addicon = (ImageView) view.findViewById(R.id.imageView1);
            addicon.setVisibility(View.GONE);
            gholder.title.setText(getGroup(ParentPosition).getTitle().toString());
        }
        return view;
    }

	@Override
    public View getChildView(final int ParentPosition, final int ChildPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        // A fresh holder starts with childviewType 0, so for any section type other than 0 a new
        // row is inflated on every call and the view passed in is not reused. The type is recorded
        // only after the row is filled.
        Childholder childholder = new Childholder();
        
        if (childholder.childviewType != getGroup(ParentPosition).getType()) {
            switch (getGroup(ParentPosition).getType()) {
                case (1):
                    //Expired Points
                    view = inflater.inflate(R.layout.enrich_expiredpoints_item, viewGroup, false);
                    childholder.tv_book_flight_farerules_item_left = (TextView) view.findViewById(R.id.tv_book_flight_farerules_item_left);
                    childholder.tv_book_flight_farerules_item_right = (TextView) view.findViewById(R.id.tv_book_flight_farerules_item_right);
                    view.setTag(childholder);
                    break;
                default:
                    view = inflater.inflate(R.layout.activities_item, viewGroup, false);

                    childholder.tv_airportFrom = (TextView) view.findViewById(R.id.tv_airportFrom);
                    childholder.tv_airportTo = (TextView) view.findViewById(R.id.tv_airportTo);
                    childholder.tv_activityDate = (TextView) view.findViewById(R.id.tv_activityDate);
                    childholder.tv_pointValue = (TextView) view.findViewById(R.id.tv_pointValue);
                    childholder.tv_milesValue = (TextView) view.findViewById(R.id.tv_milesValue);
                    childholder.tv_flightNumber = (TextView) view.findViewById(R.id.tv_flightNumber);
                    childholder.tv_bookingClass = (TextView) view.findViewById(R.id.tv_bookingClass);
                    view.setTag(childholder);
                    break;
            }
        }

        // Removes any click listener the row view carries.
        view.setOnClickListener(null);

        switch (getGroup(ParentPosition).getType()) {
            case (1):
                if (getGroup(ParentPosition).getArrayChildren().get(ChildPosition) instanceof LoggedUser_Activity) {
                    LoggedUser_Activity item = (LoggedUser_Activity) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    String formattedDate;
                    // A full date in yyyy-MM-dd form is rewritten as month abbreviation, day and
                    // year; without one, only the year text is used. Either result follows the
                    // text of R.string.in and a space.
                    if (item.getFullDate() != null) {
                        formattedDate = Functions.formatDate(Functions.getDate(item.getFullDate(), "yyyy-MM-dd"), "MMM d, yyyy");
                    } else
                        formattedDate = item.getYear();
                    childholder.tv_book_flight_farerules_item_left.setText(_ctx.getString(R.string.in) + " " + formattedDate);
                    // Points get US digit grouping whatever the device locale, so 12500 shows as
                    // 12,500.
                    childholder.tv_book_flight_farerules_item_right.setText(NumberFormat.getNumberInstance(Locale.US).format(item.getPoints()) + "");
                    childholder.childviewType = getGroup(ParentPosition).getType();
                } 
                break;
            case (2):
                // Children of another class leave the newly inflated row with its layout defaults.
                if (getGroup(ParentPosition).getArrayChildren().get(ChildPosition) instanceof Activities) {
                    Activities aitem = (Activities) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    
                    childholder.childviewType = getGroup(ParentPosition).getType();
                    // The activity date, also in yyyy-MM-dd form, gains a weekday abbreviation in
                    // front. Miles and points are set as given, and the booking-class key is
                    // looked up through Functions with this context.
                    String formattedDate = Functions.formatDate(Functions.getDate(aitem.getActivityDate(), "yyyy-MM-dd"), "EEE, MMM d, yyyy");
                    
                    childholder.tv_airportFrom.setText(aitem.getOrigin());
                    childholder.tv_airportTo.setText(aitem.getDestination());
                    childholder.tv_flightNumber.setText(aitem.getFlight());
                    childholder.tv_activityDate.setText(formattedDate);
                    childholder.tv_milesValue.setText(aitem.getMiles());
                    childholder.tv_pointValue.setText(aitem.getPoints());
                    
                    childholder.tv_bookingClass.setText(Functions.get_BookingClassFromSettingsByKey(_ctx, aitem.getBookingClass()));
                } 
                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int ParentPosition, int ChildPosition) {
        return true;
    }

    static class Groupholder {
        TextView title;
        ImageView plusicon;
        LinearLayout group;
    }

    static class Childholder {
        /**
         * The section type the holder was last filled for; 0 means it has not been filled yet.
         */
        int childviewType = 0;
        TextView tv_airportFrom;
        TextView tv_airportTo;
        TextView tv_activityDate;
        TextView tv_pointValue;
        TextView tv_milesValue;
        TextView tv_flightNumber;
        TextView tv_bookingClass;
        TextView tv_book_flight_farerules_item_left;
        TextView tv_book_flight_farerules_item_right;
    }
}
