/*
 * Shows a bottom-anchored, frameless quick-tip dialog with a title, a message and up to two
 * buttons. The texts come from the fragment's argument bundle, or from string resources when there
 * are no arguments. Dismiss only closes the dialog. Open closes it and adds a QuickTourGuide
 * fragment into the ProfileContent container on the back stack. Both show overloads swallow
 * IllegalStateException, so a failed show does not crash the caller.
 */
package aero.developer.iTravel.foo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class QuickTipDailog extends DialogFragment{
	
	Context context;
	String TitleString;
	String msg;
	String showSaveButtonText;
	String showCancelButtonText;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style must be set before super.onCreate so that it applies to the dialog that gets
		// created.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
		context = getActivity().getApplicationContext();
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Called from onCreateView, so the fields are filled before the views are bound. With a
	 * bundle, any missing key leaves its field null, which hides that button or leaves the message
	 * unset.
	 */
	public void setValues(){
		Bundle b = getArguments();
		if(b != null ){
			TitleString = b.getString("TitleString");
			msg = b.getString("msg");
			showSaveButtonText = b.getString("showSaveButtonText");	
			showCancelButtonText = b.getString("showCancelButtonText");				
		}else if(getResources() != null){
			TitleString = getResources().getString(R.string.quickTip_diag_title);
			msg = getResources().getString(R.string.quickTip_diag_msg);
			showSaveButtonText = getResources().getString(R.string.quickTip_diag_open);
			showCancelButtonText = getResources().getString(R.string.quickTip_diag_dissmiss);
			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		setValues();
	    
		
		// This replaces the application context set in onCreate with an activity context themed by
		// AppTheme, so the inflated layout picks up that theme.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater cloneInContext = inflater.cloneInContext(context);
		View Layout = cloneInContext.inflate(R.layout.msgdialog_quicktip, container, false);
		
		String EditdialogTitle = TitleString;
		
		TextView text = (TextView) Layout.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		if(msg != null){
			text.setText(msg.trim());
		}
	
		// Save Button
		Button SaveBtn = (Button) Layout.findViewById(R.id.SaveBtn);
		// A null label hides the button with GONE, so it takes no layout space.
		if(showSaveButtonText != null){
			SaveBtn.setVisibility(View.VISIBLE);
			SaveBtn.setText(showSaveButtonText);			
		}else{
			SaveBtn.setVisibility(View.GONE);
		}
		
		// Dismiss Button
		Button RemoveBtn = (Button)Layout.findViewById(R.id.RemoveBtn);
		if(showCancelButtonText != null){
			RemoveBtn.setVisibility(View.VISIBLE);
			RemoveBtn.setText(showCancelButtonText);
		}else{
			RemoveBtn.setVisibility(View.GONE);
		}
		
		TextView title = (TextView) Layout.findViewById(R.id.dialogTitle);
		title.setText(EditdialogTitle);
		
		
		// Cancel button
		RemoveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QuickTipDailog.this.dismiss();
				
			}
		});
		
		// Save button dismisses and opens the quick tour
		SaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the tour fragment is added, so the two never show
				// together.
				QuickTipDailog.this.dismiss();
			
				// QuickTour Guide
				QuickTourGuide frag = new QuickTourGuide();
				
				FragmentManager fm1 = getActivity().getSupportFragmentManager();
				FragmentTransaction ft1 = fm1.beginTransaction();
				// The four animations are enter, exit, pop-enter and pop-exit. The tour slides up
				// on add and slides down when popped.
				ft1.setCustomAnimations(R.anim.slide_up_dialog,  android.R.anim.fade_out, android.R.anim.fade_in, R.anim.slide_out_down);
				ft1.add(R.id.ProfileContent, frag, "QuickTourGuide");
				// Adding to the back stack lets Back remove the tour and play the slide_out_down
				// animation.
				ft1.addToBackStack(null);
				
	            ft1.commit();
	            
	            Log.e("QuickTourGuide", "QUICK TOUR GUIDE TIPS");
				
				
			}
		});
		return Layout;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The window exists only once the dialog is created, so gravity, animation and size are
		// set here rather than in onCreateView.
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	
		// The width is set to the activity's current decor view width, and the height wraps the
		// content.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	 @Override
	 public int show(FragmentTransaction transaction, String tag) {
		 // This stays -1 when super.show throws IllegalStateException, for example after the
		 // activity's state has been saved.
		 int i = -1;
		 try {
		     i = super.show(transaction, tag);
		 } catch (IllegalStateException e) {
		
		 }
		 return i;
	
	 }
	
	 @Override
	 public void show(FragmentManager manager, String tag) {
		 try {
		     super.show(manager, tag);
		 } catch (IllegalStateException e) {
		
		 }
	 }

}
