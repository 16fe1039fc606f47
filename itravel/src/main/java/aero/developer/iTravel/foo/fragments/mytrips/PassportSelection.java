/*
 * A bottom dialog that lets the user pick one passport for a trip. setDataView must be called
 * before the dialog is shown: it supplies the trip view, the TravelDocument list and a host
 * fragment that implements MyTripsDetailInterface. Tapping a row marks only that document as
 * selected. Proceed tags the view with the chosen document and asks the host to open seat
 * selection. Skip swaps this dialog for AddPassportInfo, and Cancel only closes. The selection is
 * held as flags on the TravelDocument objects, and the adapter reports the selected index.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.PassportsAdapter;
import aero.developer.iTravel.foo.fragments.profile.AddPassportInfo;
import aero.developer.iTravel.foo.objects.TravelDocument;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class PassportSelection  extends DialogFragment{
	private static String TAG = "PassportSelection";
	private Context context;
	PassportsAdapter passengerAdapter;
	private View vOfData = null;
	MyTripsDetailInterface iCallBack;
	List<TravelDocument> tdocList;
	Fragment frag;
	
	
	public PassportSelection(){
	}
	
	public void setDataView(View vOfData, List<TravelDocument> tdocList,Fragment frag){
		this.vOfData = vOfData;
		// The cast throws ClassCastException if frag does not implement MyTripsDetailInterface.
		this.iCallBack = (MyTripsDetailInterface)frag;
		this.tdocList = tdocList;
		this.frag = frag;
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;  
		// The window is sized to the full width and height of the activity's decor view.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		View Layout = localInflater.inflate(R.layout.passport_selection_fragment, container, false);
		
		ListView lv_passports = (ListView) Layout
				.findViewById(R.id.passportsList);
		
		if(vOfData != null){

		}
		// tdocList is whatever setDataView stored, so setDataView has to run before the view is
		// created.
		passengerAdapter = new PassportsAdapter(	getActivity(), tdocList);
		lv_passports.setDivider(getResources().getDrawable(
				R.drawable.add_passenger_separator));
		// Rows are separated by a 1-pixel line drawn from add_passenger_separator.
		lv_passports.setDividerHeight(1);
		lv_passports.setAdapter(passengerAdapter);

		lv_passports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
				if(adapterView != null && v != null){
					if(adapterView.getAdapter() !=null){
						// Positions at or beyond the adapter's count are ignored, so only a real
						// row can change the selection.
						if(adapterView.getAdapter().getCount()>position){
					
							TravelDocument userItem = (TravelDocument) adapterView.getAdapter().getItem(position);
							selectUnselect(v,userItem,position);						}
					}
				}
				
			}
		});
		TextView header_title = (TextView)Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.passports_list_title));
		Button rightAction = (Button)Layout.findViewById(R.id.header_rightAction);
		rightAction.setVisibility(View.INVISIBLE);
		
		Button leftAction = (Button)Layout.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.INVISIBLE);		
		
		Button proceed_btn = (Button)Layout.findViewById(R.id.proceed_btn);
        Button skip_btn = (Button) Layout.findViewById(R.id.skip_btn);        
        Button dismiss_btn = (Button) Layout.findViewById(R.id.dismiss_btn);
        proceed_btn.setText(getString(R.string.proceed));
        dismiss_btn.setText(getString(R.string.Cancel));
        skip_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This dialog closes first. AddPassportInfo then gets the same arguments, view and
				// host fragment, and opens in a new transaction under the tag
				// "AdvancedPassengerInfo".
				getDialog().dismiss();
				
				AddPassportInfo frag_ = new AddPassportInfo();
				frag_.setArguments(getArguments());
				frag_.setDataView(vOfData, frag);
				FragmentManager fm = (getActivity()).getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				frag_.show(ft, "AdvancedPassengerInfo");	
				
				Log.e("AdvancedPassengerInfo", "SKIP PASSPORTS");
								
			}
        	
        	
        });
        
        proceed_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
				// An index of -1 or lower means nothing is selected. In that case only a log line
				// is written, although the dialog has already closed.
				int i = passengerAdapter.getIndexOfSelected();
				
				if(i>-1 && tdocList.get(i)!=null){
					Log.e("SELECTEDPASSPORT", tdocList.get(i).toString());
					// The chosen document is attached to the trip view under the
					// mytrips_view_flight_PassportSelected resource id as a tag key, so whatever
					// receives the view can read it back from there.
					vOfData.setTag(R.string.mytrips_view_flight_PassportSelected, tdocList.get(i));
					iCallBack.launchPickASeat(vOfData);				
				}
				else{
					Log.e("NONSELECTEDPASSPORT", "NON SELECTED");
				}
				
			}
		});
        
        
		dismiss_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getDialog().dismiss(); 
			}
		});		
		return Layout;
	}
	
	/**
	 * Acts only when the tapped document is not already selected. Tapping the selected one again
	 * leaves it selected, because there is no way to clear a choice. The tapped row's icon
	 * switches right away, before the adapter redraws.
	 */
	private void selectUnselect(View v, TravelDocument userItem, int position) {
		Log.e("PassportSelection", "Selecting index: " + position);
		ImageView iv = (ImageView) v.findViewById(R.id.iv_passport_flag);
		boolean selected = userItem.isSelected();
		if (!selected) {
			deselectAllBut(position);
			iv.setImageResource(R.drawable.user_selected);
		}
	}

	/**
	 * Clears the flag on every document, then sets it on the one at position, so exactly one stays
	 * selected. For three documents with index 0 selected, a tap on index 2 leaves the flags
	 * false, false, true. The two notify calls then make the list redraw its rows.
	 */
	private void deselectAllBut(int position) {
		for (TravelDocument t : tdocList) {
			Log.e("PassportSelection", "Deselecting: " + t.getPassportNumber());
			t.setSelected(false);
		}
		Log.e("PassportSelection", "Selecting: " + tdocList.get(position).getPassportNumber());
		tdocList.get(position).setSelected(true);
		passengerAdapter.notifyDataSetInvalidated();
		passengerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle saved) {
		setStyle(STYLE_NO_FRAME, R.style.AppTheme);
		super.onCreate(saved);
		Log.w(TAG, "onCreate");
		
	}
	
    /**
     * The host fragment implements this interface. launchPickASeat receives the trip view with the
     * selected passport attached as a tag.
     */
    protected interface MyTripsDetailInterface{
		public void launchPickASeat(View v);}
}
