/*
 * Shows the delayed-bag result for one reference number. onCreate reads the reference number and a
 * serialized Baggage from the fragment arguments, and onCreateView then fills the header, the name
 * and count fields and the list from them. The arguments use the same keys that TrackMyBag writes
 * into its result bundle.
 */
package aero.developer.iTravel.foo.fragments.tarckbag;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.DelayedBagsAdapter;
import aero.developer.iTravel.foo.objects.Baggage;
import aero.developer.iTravel.foo.objects.DelayedBag;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaggagesList extends BaseFragment {

	
	/**
	 * Starts empty and is replaced by the Baggage's own list only when the response is successful;
	 * the adapter is given that same list.
	 */
	private List<DelayedBag> DelayedBags = new ArrayList<DelayedBag>();
	
	private String WRTNUM;
	
	private Baggage Baggages;
	
	private TextView tv_Wrt_Num,tv_fullname,tv_bagsnumber;
	
	private ListView list;
	
	private Bundle args;

	private Activity activity;

	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		activity = this.getActivity();

		// The arguments are read here, before onCreateView runs, so both fields are ready when the
		// views are filled.
		args = getArguments();

		if (args != null) {

			WRTNUM = args.getString("WRTNUM");

			// The bytes come from Serializer, so the cast holds only if the sender serialized a
			// Baggage under this key.
			Baggages = (Baggage) Serializer.deserializeObject(args
					.getByteArray("Baggages"));

		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept in a field because the back button's listener passes this themed context on to
		// PressBack.
		context = new ContextThemeWrapper(this.getActivity(), R.style.AppTheme);
		
		View Layout = inflater.cloneInContext(context).inflate(
				R.layout.baggage_list, container, false);
		
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PressBack(BaggagesList.this, context);
				
			}
		});
		
		TextView title = (TextView) Layout.findViewById(R.id.header_title);
		title.setText(R.string.TrackMyBags);
		
		tv_Wrt_Num = (TextView) Layout.findViewById(R.id.tv_Wrt_Num);
		tv_Wrt_Num.setText(WRTNUM);
		
		tv_fullname = (TextView) Layout.findViewById(R.id.tv_fullname);
		
		tv_bagsnumber = (TextView) Layout.findViewById(R.id.tv_bagsnumber);
		
		list = (ListView) Layout.findViewById(R.id.list);
		
		
		// With no Baggage, or one that is not successful, only the reference number is shown; the
		// name, the count and the list stay empty.
		if(Baggages != null){
			if(Baggages.isSuccess()){
				
				tv_fullname.setText(StringUtils.join(Baggages.getPassengerFullNames(), " "));
				// The count is the size of the delayed-bag list with a suffix, so three bags read
				// "3 Bags".
				tv_bagsnumber.setText(Baggages.getDelayedBags().size()+" Bags");
				
				DelayedBags = Baggages.getDelayedBags();
				
				DelayedBagsAdapter adapter = new DelayedBagsAdapter( activity , DelayedBags );
				list.setAdapter(adapter);
				
			}
		}
		
		return Layout;
	}

}
