/*
 * Bottom-anchored dialog that asks the user to rate the app. onCreateView fills the title and
 * message from resources, with the APP_TITLE placeholder replaced by the app name, and wires the
 * buttons. The rate and no-thanks buttons both store openapprater=false in the "apprater"
 * preferences before dismissing, and rating also opens the store page for this package.
 * onActivityCreated then positions, animates and sizes the dialog window.
 */
package aero.developer.iTravel.foo;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class AppRater extends DialogFragment {
    
    Context context;
    
    // APP TITLE
    private static String APP_TITLE = "YOUR-APP-NAME";
 
    // PACKAGE NAME
    private static String APP_PNAME = "YOUR-PACKAGE-NAME";
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// setStyle has to run before the dialog is built, so it is done here rather than in
    	// onCreateView.
    	setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
    	context = getActivity().getApplicationContext();
		super.onCreate(savedInstanceState);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
    	// Replaces the application context from onCreate with a themed wrapper, so the cloned
    	// inflater below applies AppTheme.
    	context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        
    	// These are static fields, so every instance sees the package name and title last set
    	// here.
    	APP_PNAME = context.getPackageName();
    	APP_TITLE = context.getString(R.string.app_name);
    	

    	// Any resource text containing the literal APP_TITLE gets the app name in its place.
    	String msg			= getString(R.string.apprater_msg).replace("APP_TITLE", APP_TITLE);
    	String rateAppButtonText 			=  getString(R.string.apprater_btn_rateApp).replace("APP_TITLE", APP_TITLE);
    	String remindMeLaterButtonText 		= 	getString(R.string.apprater_btn_remindme);
    	String noThanksButtonText 			= 	getString(R.string.apprater_btn_dontremind);
    	
    	LayoutInflater	localInflater	=	inflater.cloneInContext(context);
    	/** Inflating the msgdialog_quicktip.xml view */
		@SuppressLint("InflateParams") View Layout = localInflater.inflate(R.layout.msgdialog_quicktip, container, false);
		
		String EditdialogTitle = APP_TITLE;
		
		
		TextView text 		= (TextView)    							Layout.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		
		if(msg != null)
			text.setText(msg.trim());
		
    	Button SaveBtn		=  (Button)   		Layout.findViewById(R.id.SaveBtn);
    	SaveBtn.setVisibility(View.VISIBLE);
    	Button RemoveBtn	=  (Button) 		Layout.findViewById(R.id.RemoveBtn);
    	// The remind-me button is hidden, so only rate and no-thanks are visible, even though its
    	// text and listener are still set below.
    	RemoveBtn.setVisibility(View.GONE);
    	
    	Button button_last	=  (Button) 		Layout.findViewById(R.id.button_last);
    	button_last.setVisibility(View.VISIBLE);
    	
    	
    	
		TextView title 		= (TextView)    	Layout.findViewById(R.id.dialogTitle);
		title.setText(EditdialogTitle);
		
        RemoveBtn.setText(remindMeLaterButtonText);
        RemoveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 dismiss();
			}
		});
        
        SaveBtn.setText(rateAppButtonText);
        SaveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mode 0 is MODE_PRIVATE; commit writes the flag synchronously before the dialog
				// closes.
				SharedPreferences 	prefs 						= getActivity().getSharedPreferences("apprater", 0);
				SharedPreferences.Editor	editor						= prefs.edit();
				if(editor != null)
				{
					editor.putBoolean("openapprater", false);
					Log.e("APPRATER", "APPRATER: openapprater set to false ");                 
					editor.commit();        
				}    
				dismiss();
				try {
					// The market: URI opens the store listing for APP_PNAME; if no app can handle
					// it, the exception is logged and nothing else happens.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				} catch (ActivityNotFoundException e) {
					Log.e("APPRATER", "APPRATER: no app can open the store link", e);
				}
			}
		});
        
        button_last.setText(noThanksButtonText);
        button_last.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences 	prefs 						= getActivity().getSharedPreferences("apprater", 0);
				SharedPreferences.Editor	editor						= prefs.edit();
				if(editor != null)
				{
					editor.putBoolean("openapprater", false);
					Log.e("APPRATER", "APPRATER: openapprater set to false ");                 
					editor.commit();        
				}    
				dismiss();
			}
		});
        return Layout;
    }
    
  
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	
		// The width matches the activity's decor view, so the dialog spans the activity window,
		// and the height wraps its content.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
	}

}
