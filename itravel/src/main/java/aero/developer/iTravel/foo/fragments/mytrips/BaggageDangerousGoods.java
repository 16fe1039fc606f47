package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The dangerous-goods dialog of the check-in flow: BaggageDangerousGoodsDiag with its proceed
 * button shown. Proceed closes the dialog and hands the data view back to the fragment given to
 * setDataView, which goes on to seat picking.
 */
public class BaggageDangerousGoods extends BaggageDangerousGoodsDiag {

	private View vOfData = null;
	private Fragment frag = null;

	public BaggageDangerousGoods() {
	}

	@Override
	public void setDataView(View vOfData, Fragment frag) {
		super.setDataView(vOfData, frag);
		this.vOfData = vOfData;
		this.frag = frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		View proceed_btn = layout.findViewById(R.id.proceed_btn);
		proceed_btn.setVisibility(View.VISIBLE);
		proceed_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
				if (frag instanceof MyTripsDetailInterface)
					((MyTripsDetailInterface) frag).launchPickASeatFromDanGoods(vOfData);
			}
		});
		return layout;
	}

	/**
	 * Implemented by the fragment passed to setDataView.
	 */
	public interface MyTripsDetailInterface {
		void launchPickASeatFromDanGoods(View v);
	}
}
