/*
 * Shows, in a full-screen dialog, either a locale-specific HTML text from configuration (legal
 * terms, privacy policy, or terms and conditions) or a remote URL in a WebView. newInstance packs
 * a string resource id and an optional URL into the arguments. onCreateView picks the mode by
 * whether the URL is null. onActivityCreated anchors, animates and sizes the window the same way
 * as the sibling dialogs.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class DisplayTextHtml extends DialogFragment {
    private Context context;
    private int SourceType;
    private Bundle args;
    private TypedArray icons;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
		super.onCreate(savedInstanceState);
	}
    
    /**
     * SourceType serves both as the header title resource and as the selector for the stored text;
     * a null loadUrl selects the stored-text mode.
     */
    public static DisplayTextHtml  newInstance(int SourceType, String loadUrl){
        DisplayTextHtml f = new DisplayTextHtml();
     // Supply the source type and URL as arguments.
        Bundle args = new Bundle();
        args.putInt("SourceType", SourceType);
        args.putString("loadUrl", loadUrl);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
     super.onActivityCreated(savedInstanceState);
       getDialog().getWindow().setGravity(Gravity.BOTTOM);
       getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
       getDialog().getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), getActivity().getWindow().peekDecorView().getHeight());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate; if they are missing, SourceType is 0
        // and loadUrl is null.
        args = getArguments();

        if (args == null) {
            args = new Bundle();

        }
    	SourceType = args.getInt("SourceType");
        String loadUrl = args.getString("loadUrl");
        System.out.println("Source type: " + SourceType);
        
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        
		View Layout = localInflater.inflate(R.layout.displaytexthtml, container, false);
		Button leftAction = (Button) Layout.findViewById(R.id.header_leftAction);
		leftAction.setVisibility(View.INVISIBLE);
		Button rightAction = (Button) Layout.findViewById(R.id.header_rightAction);
        rightAction.setVisibility(View.VISIBLE);
		rightAction.setText(Functions.GetTranslation(context, "Profile_done"));
		rightAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dismiss();
			}
		});
		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(Functions.GetTranslation(context, "AirlineInfo"));
		WebView TextContent = (WebView) Layout.findViewById(R.id.textContentView);
		// The title from SourceType replaces the translated title, so SourceType must be a valid
		// string resource id.
		header_title.setText(getString(SourceType));
		String TextString = "";
		// Uses the device language code; "ms" is mapped to "bm", so a device set to Malay looks up
		// the "bm" key in the configured maps.
		String Localetoget = Locale.getDefault().getLanguage();
		if(Localetoget.equalsIgnoreCase("ms")){
			Localetoget = "bm";
		}
		// Each case looks up the text for the current language and falls back to "en" when it is
		// missing or empty; any other SourceType leaves the text empty.
		switch (SourceType) {
	        case R.string.legalTerms:
	        	TextString = AppConfig.getInstance(context).getLegalTexts().get(Localetoget);
		        	if(TextString==null || TextString.equalsIgnoreCase("")){
		        		TextString = AppConfig.getInstance(context).getLegalTexts().get("en");
		        	
		        	}
	        	break;
	        case R.string.privacyPolicy:
	        	TextString = AppConfig.getInstance(context).getPrivacyPolicies().get(Localetoget);
	        	if(TextString==null || TextString.equalsIgnoreCase("")){
	        		TextString = AppConfig.getInstance(context).getPrivacyPolicies().get("en");
        	
	        	}
	        	break;
	        case R.string.termsandconditions:
	        	TextString = AppConfig.getInstance(context).getTermsAndConditions().get(Localetoget);
	        	if(TextString==null || TextString.equalsIgnoreCase("")){
	        		TextString = AppConfig.getInstance(context).getTermsAndConditions().get("en");
        	
	        	}
	        	break;
		}
		
		if(loadUrl == null){
			// With a null base URL, the configured string is rendered directly as UTF-8 HTML.
			TextContent.loadDataWithBaseURL(null, TextString, "text/html", "utf-8", null);
            System.out.println("URL f: " + loadUrl);
		}else{
            System.out.println("URL: " + loadUrl);
            // Any URL containing ".pdf", in any case, is passed as a parameter to a Google Docs
            // viewer address, so the document is shown as a web page.
            if(loadUrl != null && loadUrl.toLowerCase().contains(".pdf")){
                loadUrl = "https://docs.google.com/gview?embedded=true&url=" + loadUrl;
                System.out.println("URL1: " + loadUrl);
            }
            // Clearing the cache and history before loading stops earlier pages from being reused
            // or reached by back navigation.
            TextContent.clearCache(true);
            TextContent.clearHistory();
            TextContent.getSettings().setJavaScriptEnabled(true);
            TextContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            
            // Setting a client keeps link navigation inside this WebView; both overrides hand off
            // to the default WebViewClient behaviour.
            TextContent.setWebViewClient(new WebViewClient() {
            	 public boolean shouldOverrideUrlLoading(WebView view, String url) {
            		 return super.shouldOverrideUrlLoading(view, url);
            	 }
            	@Override
            	public void onReceivedSslError(WebView view,
            	        final SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
            	}
            });
		
			// In URL mode the stored text looked up above is not shown.
			TextContent.loadUrl(loadUrl);
			
		}
        
		return Layout;
	}
}
