/*
 * Lists saved payment cards. Each row shows a masked card number with a brand icon, and expired
 * cards get a grey background with the expired view made visible. getView keeps the two text views
 * in a viewHolder and formats the number through Functions.FormatCCString. It picks the icon with
 * getiCreditcardDrawble and checks expiry with Functions.getDiffDatebyMonthToNow. The static
 * helpers repeat and FormatCC are separate string utilities that getView does not call.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CreditCardsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    List<CreditCardPaymentInfo> CreditCards = new ArrayList<CreditCardPaymentInfo>();
    private Resources resource;


    public CreditCardsAdapter(Activity act, List<CreditCardPaymentInfo> _CreditCards) {
        super();
        CreditCards = _CreditCards;
        mInflater = act.getLayoutInflater();
        resource = act.getResources();
    }

    @Override
    public int getCount() {
        return CreditCards.size();
    }

    @Override
    public CreditCardPaymentInfo getItem(int index) {
        return CreditCards.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        CreditCardPaymentInfo CCItem = getItem(position);
        viewHolder holder;
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.paymentinfo_list_item, null);

            holder.titletext = (CTextView) convertView.findViewById(R.id.titletext);
            holder.expired = (CTextView) convertView.findViewById(R.id.expired);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // A null entry leaves the row as it was inflated or recycled, with no change to its text,
        // icon or background.
        if (CCItem != null) {
            Log.e("WalletList", "CardType: " + CCItem.getCardType());
            Functions.println("**********************************");
            Functions.println(CCItem.toString());
            Functions.println("**********************************");
            // Spaces are removed from the formatted number before masking. A result longer than
            // four characters gets the shorter prefix, while "1234" becomes "**** **** **** 1234".
            String info = Functions.FormatCCString(CCItem.getCardNumber()).replace(" ", "");
            if (info.length() > 4) {
                info = "**** ****** " + info;
            } else {
                info = "**** **** **** " + info;
            }
            holder.titletext.setText(info);
            Drawable img = getiCreditcardDrawble(CCItem.getCardCode());
            // Compound drawables are only drawn once they have bounds, so the icon is sized before
            // it is attached to the left of the text.
            img.setBounds(0, 0, 64, 40);
            holder.titletext.setCompoundDrawables(img, null, null, null);

            // expired cards are greyed out and flagged
            if (Functions.getDiffDatebyMonthToNow(CCItem.getexpireDate_MMyyyy()) < 0) {

                convertView.setBackgroundColor(0xFF888888);
                holder.expired.setVisibility(View.VISIBLE);
            } else {
                // Both branches set the background and the visibility of the expired view, so a
                // recycled row never keeps the look of the card it showed before.
                convertView.setBackgroundColor(0);
                Drawable bg = resource.getDrawable(R.drawable.container_wht_bg_blk_bordr);
                convertView.setBackgroundDrawable(bg);
                holder.expired.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private static class viewHolder {
        CTextView titletext;
        CTextView expired;
    }

    /**
     * Joins the string to itself the given number of times; a count of zero or less gives an empty
     * string.
     */
    public static String repeat(String string, int times) {
        StringBuilder out = new StringBuilder();
        while (times-- > 0) {
            out.append(string);
        }
        return out.toString();
    }

    /**
     * Matches the card code without regard to case. Any code other than mastercard or visa,
     * unknown ones included, gets the aexp icon, and a null code throws NullPointerException.
     */
    private Drawable getiCreditcardDrawble(String type) {
        if (type.equalsIgnoreCase("mastercard")) {
            return resource.getDrawable(R.drawable.mastercard);
        } else if (type.equalsIgnoreCase("visa")) {
            return resource.getDrawable(R.drawable.visa);
        } else {
            return resource.getDrawable(R.drawable.aexp);
        }
    }

    /**
     * Removes all whitespace and splits the rest into single characters. It appends a space each
     * time the running counter reaches four, then resets the counter.
     */
    public static String FormatCC(String cc) {

        StringBuffer formatted = new StringBuffer();
        String[] stringar = cc.replaceAll("\\s+", "").split("");
        int ct = 0;

        for (int i = 0; i < stringar.length; i++) {
            formatted.append(stringar[i]);

            if (ct == 4) {
                formatted.append(' ');
                ct = 0;
            }
            ct++;
        }
        return formatted.toString();
    }

}
