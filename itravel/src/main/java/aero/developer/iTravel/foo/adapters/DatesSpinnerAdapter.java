/*
 * Feeds a spinner of dates shown as weekday names. The closed view is a newly created, styled
 * CTextView, and each drop-down row uses the platform single-choice dialog layout. Both paths
 * format the Date at that position through getDay, so two dates that fall on the same weekday show
 * the same text.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DatesSpinnerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Date> mStrings;
    private int mViewResourceId;
    private Context _ctx;

    public DatesSpinnerAdapter(Context ctx, int viewResourceId, List<Date> AllowedFFPrograms) {
        super();
        mInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        mStrings = AllowedFFPrograms;
        mViewResourceId = viewResourceId;
        _ctx = ctx;
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Date getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built on every call, and convertView is ignored.
        CTextView Item = new CTextView(_ctx);
        Item.setTextAppearance(_ctx, R.style.text_medium_darkgry);
        Item.setTypeface((_ctx.getString(R.string.Font_AvenirNextDemiCn)));
        Date ItemRow = mStrings.get(position);
        Item.setText(getDay(ItemRow));
        return Item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return initView(position, convertView);
    }


    private View initView(int position, View convertView) {
        // A recycled row already holds the single-choice layout, so only its text1 label is
        // updated.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    android.R.layout.select_dialog_singlechoice, null);
        }
        TextView NavItemtitle = (TextView) convertView.findViewById(android.R.id.text1);
        Date ItemRow = mStrings.get(position);
        NavItemtitle.setText(getDay(ItemRow));
        return convertView;
    }

    /**
     * Formats with the full-weekday pattern "EEEE" in the default locale, giving for example
     * "Monday" under an English locale. A new formatter is created on each call, so no formatter
     * is shared between calls.
     */
    private String getDay(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String dayOfTheWeek = sdf.format(date);
        return dayOfTheWeek;
    }

}
