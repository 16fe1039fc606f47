/*
 * Fills a Spinner with AllowedFFProgram entries and shows each program's title in the view with id
 * android.R.id.text1. The closed spinner view is inflated from the caller's layout on every call
 * and given a transparent background. Drop-down rows reuse convertView and use the platform
 * single-choice layout. Positions serve as ids.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.objects.AllowedFFProgram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FFPrograms_SpinnerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<AllowedFFProgram> mStrings;
    private int mViewResourceId;
    private Context _ctx;

    public FFPrograms_SpinnerAdapter(Context ctx, int viewResourceId, List<AllowedFFProgram> AllowedFFPrograms) {
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mStrings = AllowedFFPrograms;
        mViewResourceId = viewResourceId;
        _ctx = ctx;
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public AllowedFFProgram getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // convertView is ignored and the caller's layout is inflated anew with no parent on every
        // call, so that layout must contain android.R.id.text1.
        view = mInflater.inflate(mViewResourceId, null);

        TextView Item = (TextView) view.findViewById(android.R.id.text1);
        AllowedFFProgram ItemRow = mStrings.get(position);
        Item.setText(ItemRow.getTitle());
        view.setBackgroundResource(android.R.color.transparent);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView);
    }

    private View initView(int position, View convertView) {
        // Drop-down rows are inflated only when no recycled view is given; otherwise only the text
        // is replaced.
        if (convertView == null)
            convertView = mInflater.inflate(android.R.layout.select_dialog_singlechoice, null);

        TextView NavItemtitle = (TextView) convertView.findViewById(android.R.id.text1);
        AllowedFFProgram Item = mStrings.get(position);
        NavItemtitle.setText(Item.getTitle());

        return convertView;
    }
}
