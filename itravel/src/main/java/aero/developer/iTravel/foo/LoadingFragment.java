/*
 * Loading dialog anchored at the bottom of the host activity and sized to its window, with
 * optional extra text. onCreate picks a frameless style, and onCreateView inflates the layout
 * under the app theme and appends the loadingText argument. onActivityCreated, which runs once the
 * dialog exists, positions, animates and sizes its window.
 */
package aero.developer.iTravel.foo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadingFragment extends DialogFragment
{
	private static String TAG = "Loading BackStack";

	private Context context;


	

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{

		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);				
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// Width and height are copied from the activity's decor view as it measures at this
		// moment, so the dialog covers the activity's window.
		getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		// start UI
		View Layout = inflater.cloneInContext(context).inflate(R.layout.loadingfragment, container, false);

		Bundle data;
		data = getArguments();
		
		// Without arguments or a loadingText entry, the layout's own text is shown unchanged.
		if (data != null && data.getString("loadingText") != null)
		{
			TextView loadingTextView = (TextView) Layout.findViewById(R.id.textView1);
			String oldText = loadingTextView.getText().toString();
			// The extra text goes on a new line after the existing text, so the view shows two
			// lines.
			oldText += "\n" + data.getString("loadingText");
			loadingTextView.setText(oldText);
		}
		
		// end UI
		return Layout;
	}

	@Override
	public void onCreate(Bundle saved)
	{	
	 // The style is set in onCreate so it is in place when the dialog is built afterwards.
	 setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
		
	 super.onCreate(saved); 
		
	 Log.w(TAG, "onCreate");
	}

}
