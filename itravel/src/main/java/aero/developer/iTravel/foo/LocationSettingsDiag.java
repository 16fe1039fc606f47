/*
 * Bottom-anchored dialog asking the user to turn on location services. onCreate sets a frameless
 * style, and onCreateView inflates the layout under a dialog theme, sets the title and wires both
 * buttons. onActivityCreated stretches the window to the activity's width with a height that wraps
 * the content. Cancel only dismisses; OK checks GPS through Functions and either opens the system
 * location settings or, when it is already on, dismisses.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

public class LocationSettingsDiag extends DialogFragment 
{
	private static String TAG = "LocationSettingsDiag";
	private Context context;
	/**
	 * Starts false and is refreshed on each OK tap.
	 */
	private boolean areServicesEnabled = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);				
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// Full activity width, but only as tall as the content needs.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		context = new ContextThemeWrapper(getActivity(), R.style.CustomDialogTheme);
		// start UI
		View Layout = inflater.cloneInContext(context).inflate(R.layout.locationsettings, container, false);		
		
		
		{
			String EditdialogTitle = getActivity().getString(R.string.dialog_Location_Title);
			TextView title = (TextView) Layout.findViewById(R.id.dialogTitle);
			title.setText(EditdialogTitle);
		}		
		
		Layout.findViewById(R.id.dialogCancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getDialog().dismiss();
				
			}
		});
		
		Layout.findViewById(R.id.dialogOk).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The check is repeated on every tap, so after coming back from the settings
				// screen a second OK closes the dialog once location is on.
				areServicesEnabled=Functions.CheckIfGpsEnabled( getActivity().getApplicationContext()  );
				
				if(!areServicesEnabled)
				{
					// The dialog stays open behind the settings screen, so the user can press OK
					// again on return.
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
				else 
				{
					getDialog().dismiss();
				}
				
			}
		});

		// end UI
		return Layout;
	}

	@Override
	public void onCreate(Bundle saved)
	{	
	 setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);		
	 super.onCreate(saved); 		
	 Log.w(TAG, "onCreate");
	}

}
