/*
 * Lists travel documents as rows showing a country name with a flag from the app's assets, the
 * expiry date as yyyy-MM-dd and a selection icon. While rows are drawn, getView records in
 * indexOfSelected the position of each selected document it renders. Callers can also set that
 * index themselves. Flag size and padding depend on the tablet and small-screen checks, which are
 * made once in the constructor.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PassportsAdapter extends BaseAdapter {

	/**
	 * Folder for flag assets. A flag's path is this folder plus the country's resource id in
	 * lowercase, so "GB" gives "flags/gb".
	 */
	private static final String ASSETS_DIR = "flags/";
	List<TravelDocument> tDocumentsList = new ArrayList<TravelDocument>();
	private LayoutInflater mInflater;
	/**
	 * -1 means no selected row has been recorded. getView only ever sets it to a position, never
	 * back to -1, so it holds the last selected position drawn.
	 */
	public int indexOfSelected = -1;

	Activity act;
	private boolean isTablet = false;
	private boolean isSmall = false;

	public PassportsAdapter(Activity act, List<TravelDocument> oboList) {
		this.act = act;
		tDocumentsList = oboList;
		mInflater = act.getLayoutInflater();
		// These checks are made once here rather than for each row.
		isTablet = Functions.isTablet(act.getApplicationContext());
		isSmall = Functions.isSmallScreen_DP(act.getApplicationContext());

	}

	public int getCount() {
		return tDocumentsList.size();
	}

	public TravelDocument getItem(int index) {
		return tDocumentsList.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int position, View convertView, ViewGroup container) {

		TravelDocument passportInfo = getItem(position);
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.passport_item, null);
			holder.tv_passport_countryName = (TextView) convertView
					.findViewById(R.id.tv_passport_countryName);
			// This holder field is bound to the iv_passport_flag view and shows the selection
			// icon.
			holder.iv_passport_selected = (ImageView) convertView
					.findViewById(R.id.iv_passport_flag);

			holder.tv_passport_expireyDate = (TextView) convertView
					.findViewById(R.id.tv_passport_expireyDate);

			convertView.setTag(holder);

		} else
			holder = (viewHolder) convertView.getTag();

		convertView
				.setBackgroundResource(R.drawable.container_wht_bg_blk_bordr);

		if (passportInfo != null) {
			boolean selected = passportInfo.isSelected();

			if (selected) {
				holder.iv_passport_selected
						.setImageResource(R.drawable.user_selected);
				// Recorded only as rows are drawn, so a selected document in a row not yet drawn
				// leaves the index unchanged.
				indexOfSelected = position;
			} else
				holder.iv_passport_selected
						.setImageResource(R.drawable.user_unselected);

			// The name is null when the document has no country.
			String cName = passportInfo.getCountry() != null
					? passportInfo.getCountry().getName() : null;
			String expireDate_yyyy_MM_dd = Functions.formatDate(
					passportInfo.getExpireDate(), "yyyy-MM-dd");

			holder.tv_passport_countryName.setText(cName);
			holder.tv_passport_expireyDate.setText(expireDate_yyyy_MM_dd);

			// The previous flag is cleared first, so a recycled row shows no flag when there is no
			// country or the asset fails to load.
			holder.tv_passport_countryName
					.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

			if (passportInfo.getCountry() != null) {
				String imgFilePath = ASSETS_DIR
						+ passportInfo.getCountry().getResourceId()
								.toLowerCase(Locale.US);
				InputStream istr = null;
				Bitmap bitmap;

				try {
					istr = act.getApplicationContext().getResources().getAssets().open(imgFilePath);
					bitmap = BitmapFactory.decodeStream(istr);

					// Flags are 100 px square with padding 20 by default, 50 px on tablets, and 25
					// px with padding 10 on small screens. Tablet is tested first, so a device
					// that is both gets 50.
					int padding = 20;
					int w_h = 100;

					if (isTablet)
						w_h = 50;

					else if (isSmall) {
						w_h = 25;
						padding = 10;
					}

					holder.tv_passport_countryName
							.setCompoundDrawablePadding(padding);
					BitmapDrawable drawble = new BitmapDrawable(
							Bitmap.createScaledBitmap(bitmap, w_h, w_h, false));

					holder.tv_passport_countryName
							.setCompoundDrawablesWithIntrinsicBounds(drawble,
									null, null, null);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();

				} finally {
					// The asset stream is closed in finally, so it is released on success and on
					// both errors.
					if (istr != null) {
						try {
							istr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}

		return convertView;
	}

	private static class viewHolder {
		public TextView tv_passport_countryName;
		public ImageView iv_passport_selected;
		public TextView tv_passport_expireyDate;

	}

	public int getIndexOfSelected() {
		return indexOfSelected;
	}

	public void setIndexOfSelected(int indexOfSelected) {
		this.indexOfSelected = indexOfSelected;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<TravelDocument> getAdapterList() {
		return tDocumentsList;
	}

}
