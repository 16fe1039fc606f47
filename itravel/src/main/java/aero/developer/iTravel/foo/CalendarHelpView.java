/*
 * Shows a frameless dialog, pinned to the bottom of the screen, that plays an animated calendar
 * tip image from the app's assets inside a WebView, under a header with a single done button.
 * onCreate sets the dialog style before the base class builds the dialog. onCreateView builds the
 * themed layout and an HTML page sized to the screen. onActivityCreated runs after the view exists
 * and places and sizes the dialog window. Tapping the done button or touching the image closes the
 * dialog.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CalendarHelpView extends DialogFragment {
	
	/**
	 * Set to the application context in onCreate, then replaced in onCreateView by a themed
	 * wrapper of the activity, which the inflation and the tablet check use.
	 */
	private Context context;

	private final String assetsLocation = "file:///android_asset/";
	private final String image = "calenderhelper/mhmobile_calendar.gif";
	
	private final String TAG = "CALENDARGIF";
	private RelativeLayout ll;
	
	public CalendarHelpView() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e(TAG, "ONCREATE");
		context = new ContextThemeWrapper(getActivity(), R.style.AppBaseTheme);
		// Inflating through a clone bound to the themed wrapper gives the layout's views
		// AppBaseTheme rather than the dialog style.
		LayoutInflater localInflater = inflater.cloneInContext(context);
		// Keeps the soft keyboard hidden in the host activity's window while the help is shown.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		ll = (RelativeLayout) localInflater.inflate(R.layout.calendar_help_gif, null);
		
		TextView header_title = (TextView) ll.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.calendarhelp_calendarTips));
		
		final Button rightAction = (Button)ll.findViewById(R.id.header_rightAction);
		rightAction.setBackgroundResource(R.drawable.button_purple);
		rightAction.setVisibility(View.VISIBLE);
		rightAction.setText(getString(R.string.calendarhelp_done));
		
		final Button leftAction = (Button)ll.findViewById(R.id.header_leftAction);
		// Made invisible rather than gone, so it keeps its space in the header.
		leftAction.setVisibility(View.INVISIBLE);
		
		rightAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
			
		});
		
		WebView webView = (WebView)ll.findViewById(R.id.gif_webview);
		WebSettings settings = webView.getSettings();
		boolean isTablet		= Functions.isTablet(context);
		int width				= getResources().getDisplayMetrics().widthPixels;
		// The image keeps a 2:3 width-to-height ratio. On a phone 1080 px wide it is 1080 by 1620;
		// on a tablet 1080 px wide it shrinks to 70%, giving 756 by 1134.
		int height				= (int)(width*1.5);
		
		if(isTablet) {
			int dim = (int)(width*0.7);
			height	= (int)(dim*1.5);
	        width  	= dim; 
		} else {
			// On phones the page uses a wide viewport and loads zoomed out, so the full-width
			// image is scaled to fit the view.
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);   			
		}
		
		String html = getHtmlGifInflation(width, height);
		webView.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
		
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch closes the dialog. The state-loss variant avoids an exception if state
				// was already saved, and returning true consumes the event so the WebView does not
				// scroll or zoom.
				dismissAllowingStateLoss();
				return true;
			}
			
		});
		return ll;
	}
	
	/**
	 * Builds a one-image HTML page whose img tag points at the GIF in the asset folder at the
	 * given pixel size, on a body with no padding or margin and a background from a color
	 * resource.
	 */
	private String getHtmlGifInflation(int width, int height) {
		String imagePath= assetsLocation+image;
		// The color resource is read as an ARGB int and written as a CSS rgba() value for the
		// inline background.
		final int bg = getResources().getColor(R.color.calendar_help_background);
		// Alpha is scaled to the 0 to 1 range CSS expects, e.g. alpha 255 gives 1.0 and 128 gives
		// about 0.502.
		final String bgCss = "rgba("+Color.red(bg)+","+Color.green(bg)+","+Color.blue(bg)+","+(Color.alpha(bg)/255f)+")";
		final String style	= "style='"+"text-align:center;padding:0px;margin:0px;background:"+bgCss+";'";
		final String htmlstart 	= "<html><body "+style+">";
		final String htmlend 	= "</body></html>";		
		
		String html	= "<img src='"+imagePath+"' width='"+width+"' height='"+height+"'>";
		
		return htmlstart+html+htmlend;		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set before the base onCreate because the dialog built afterwards reads it;
		// STYLE_NO_FRAME drops the frame and title.
		setStyle(DialogFragment.STYLE_NO_FRAME, aero.developer.iTravel.foo.R.style.AppTheme);
		context = getActivity().getApplicationContext();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Done after the base call, when the dialog and its window exist.
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    	// The window takes the host activity's current decor width and the full height.
    	getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), 
    			RelativeLayout.LayoutParams.MATCH_PARENT);		
	}
	
}
