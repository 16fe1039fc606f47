package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner over string-resource keys (e.g. R.array.UserTitles, PhoneTypes): the items stay the
 * keys, so getSelectedItem returns the key that is stored, while each row shows the key's
 * translation. The drop-down rows use the platform single-choice layout, as the other spinner
 * adapters do.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	private Context _ctx;

	public SpinnerAdapter(Context ctx, int viewResourceId, String[] objects) {
		super(ctx, viewResourceId, objects);
		_ctx = ctx;
		setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView Item = (TextView) super.getView(position, convertView, parent);
		Item.setText(Functions.GetTranslation(_ctx, getItem(position)));
		return Item;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView Item = (TextView) super.getDropDownView(position, convertView, parent);
		Item.setText(Functions.GetTranslation(_ctx, getItem(position)));
		return Item;
	}
}
