/*
 * Feeds a spinner of card types. The closed view is a newly created CTextView with a fixed text
 * appearance and font, and each drop-down row uses the platform single-choice dialog layout. Both
 * paths show the enum constant's name() for the CardType at that position, read directly from the
 * array passed in.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.card.payment.CardType;

public class CreditCardTypesAdapter extends ArrayAdapter<CardType> {

    private LayoutInflater mInflater;
    private CardType[] mStrings;
    private int mViewResourceId;
    private Context _ctx;

    public CreditCardTypesAdapter(Context ctx, int viewResourceId, CardType[] strings) {
        super(ctx, viewResourceId, strings);
        mInflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        mStrings = strings;
        mViewResourceId = viewResourceId;
        _ctx = ctx;
    }

    @Override
    public int getCount() {
        return mStrings.length;
    }

    @Override
    public CardType getItem(int position) {
        return mStrings[position];
    }

    @Override
    public long getItemId(int position) {

        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is built on every call, and convertView is not reused.
        CTextView Item = new CTextView(_ctx);
        Item.setTextAppearance(_ctx, R.style.text_medium_darkgry);
        Item.setTypeface((_ctx.getString(R.string.Font_AvenirNextDemiCn)));
        CardType Carditem = mStrings[position];
        Item.setText(Carditem.name().toString());
        return Item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return initView(position, convertView);
    }


    private View initView(int position, View convertView) {
        // A recycled row already holds the single-choice layout, so only its text1 label needs new
        // text.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    android.R.layout.select_dialog_singlechoice, null);
        }
        TextView NavItemtitle = (TextView) convertView.findViewById(android.R.id.text1);
        CardType Carditem = mStrings[position];
        NavItemtitle.setText(Carditem.name().toString());
        return convertView;
    }
}
