/*
 * Feeds a spinner with loyalty programs. Each entry shows the program title up to its first "#",
 * then the member's loyalty string. The closed spinner builds a new styled CTextView on every
 * call, while drop-down rows reuse the platform single-choice layout. A static helper finds a
 * program's position by its loyalty string.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Loyalty_SpinnerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<LoyaltyProgram> mStrings;
    private Context _ctx;
    private int mViewResourceId;
    
    public Loyalty_SpinnerAdapter(Context ctx, int viewResourceId, List<LoyaltyProgram> AllowedFFPrograms) {
        super();
        mInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mStrings = AllowedFFPrograms;
        mViewResourceId=viewResourceId;
        _ctx=ctx;
    }

	public int getCount() {
        return mStrings.size();
    }
	
    public LoyaltyProgram getItem(int position) {
        return mStrings.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they change if the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	
       // convertView is ignored: each call builds and styles a new text view.
       CTextView Item =new CTextView(_ctx);
       Item.setTextAppearance(_ctx, R.style.text_medium_darkgry);
       Item.setTypeface(_ctx.getString(R.string.Font_AvenirNextDemiCn));
       LoyaltyProgram ItemRow = mStrings.get(position);
        AllowedFFProgram program=ItemRow.getFfProgram();
        // split("#")[0] keeps the whole title when it has no "#". A title "Gold#x" with loyalty
        // string "123" shows "Gold 123".
        Item.setText(program.getTitle().split("#")[0] + " " + ItemRow.getLoyaltyString());
        
        return Item;
    }
    

    @Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return initView(position, convertView);
	}

	private View initView(int position, View convertView) {
		// A row is inflated only when none is passed for reuse; text1 is that layout's only label.
		if(convertView == null)
			convertView = mInflater.inflate(android.R.layout.select_dialog_singlechoice, null);
		
		TextView NavItemtitle = (TextView) convertView.findViewById(android.R.id.text1);
		
		LoyaltyProgram ItemRow = mStrings.get(position);
        AllowedFFProgram program=ItemRow.getFfProgram();
        NavItemtitle.setText(program.getTitle().split("#")[0] + " " + ItemRow.getLoyaltyString());
        
		return convertView;
	}
   
    /**
     * Returns the first position whose loyalty string matches, ignoring case, or -1 when nothing
     * matches or the list is empty.
     */
    public static int findindex_FFProgram(List<LoyaltyProgram> list, LoyaltyProgram object) {
        for (int i = 0; i< list.size(); i++) {
        	LoyaltyProgram ww = list.get(i);
            if (ww.getLoyaltyString().equalsIgnoreCase(object.getLoyaltyString())) {
                return i;
            }
        }
        return -1;
    }
}
