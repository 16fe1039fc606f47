/*
 * Base fragment that gives subclasses keyboard helpers and a delayed back action. It also
 * dismisses a dialog tagged "LoadingScreen" half a second after every start. Keyboard calls sit in
 * try/catch, so a missing activity or view leads only to a log entry or to nothing.
 */
package aero.developer.iTravel.foo;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class BaseFragment extends Fragment {
	
	//
	///////////////////////////////////
	/////	PRESSBACK
	///////////////////////////////
	//
	public void PressBack(final Fragment fragment, final Context context)
	{
		
		Log.e("BASEFRAGMENT", "PressBack");
		// A new, unattached EditText is given focus before the keyboard is hidden.
		EditText temp = new EditText(context);
	    temp.requestFocus();
	    // After 50 ms the keyboard is hidden from this fragment's window and the activity's back
	    // handling runs; exceptions, such as the fragment being detached by then, are logged.
	    new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	        	Log.e("BASEFRAGMENT", "PressBack in postDelayed Run");
	        	try {
	        		Log.e("BASEFRAGMENT", "PressBack in postDelayed Run - Try");
	        		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	        		getActivity().onBackPressed();
	        		Log.e("BASEFRAGMENT", "PressBack  Run - Try - onBackPressed");
				} catch (Exception e) {
					Log.e("BASEFRAGMENT", "PressBack Run - Try - Exception");
					e.printStackTrace();
				}
	        }
	    }, 50);
	}
	
	public void hideKeyboard( final Context context)
	{
		
		EditText temp = new EditText(context);
	    temp.requestFocus();
 		try{
 			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
 			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
 		}
 		catch (Exception e) {
 		}
	}
	
	/**
	 * Static, so any caller can use it; the request runs 50 ms later on the field's own queue, and
	 * failures are ignored.
	 */
	public static void ShowKeyboad(final EditText edittext, final Context context)
  
	{
    	edittext.postDelayed(new Runnable() {
        @Override
        public void run() {
        	try{
	            InputMethodManager inputMethodManager=(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	            inputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
        	}
        	catch(Exception e){
        		
        		
        	}
    		}
	    }, 50);
  	}
	
	
	//HIDE LOADING DIALOG
	@Override
	public void onStart() {
		// Half a second after each start, any loading dialog is dismissed through the activity
		// lookup below.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				HideLoadingDialog();
			}}
		, 500);
		super.onStart();
	}
	
	public void HideLoadingDialog(){
		HideLoadingDialog(getActivity());
	}
	
	
	/**
	 * Looks the LoadingFragment up by tag. dismissAllowingStateLoss still works after the activity
	 * has saved its state, which can happen because this runs from a delayed post. A null activity
	 * does nothing.
	 */
	public static void HideLoadingDialog(FragmentActivity _activity){
		System.out.println("HideLoadingDialog Called");
		if(_activity != null){
			LoadingFragment prev = (LoadingFragment) _activity.getSupportFragmentManager().findFragmentByTag("LoadingScreen");
			if (prev != null) {
				prev.dismissAllowingStateLoss();
			} else {
				System.out.println("Dialog is null");
			}
		}
	}
	
}
