/*
 * Shows a full-screen web view for a payment page and returns the outcome to the calling activity.
 * The address loaded is the Paypal object's URL followed by its redirect parameters. The object
 * comes from a serialized PaypalObject extra, or, when deserializing yields null, from separate
 * string extras. Navigation is intercepted: an address containing the configured return or cancel
 * text, or a known success or checkout path, finishes with RESULT_OK or RESULT_CANCELED and puts
 * the address in result_url. Any other address loads in place.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.Paypal;
import aero.developer.iTravel.foo.utils.Serializer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PaypalWebView extends FragmentActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, since requesting them
		// afterwards throws; that is why these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.paypalwebview);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		
		WebView paypalWb;
		paypalWb = (WebView)findViewById(R.id.paypal_webView);
		paypalWb.getSettings().setJavaScriptEnabled(true);
		paypalWb.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("PAYPAL_WEBVIEW url => ", url);
				if(url!=null && url.length()>0){
				Intent result = new Intent();
				String success = getString(R.string.payment_method_paypal_returnURL);
				String fail = getString(R.string.payment_method_paypal_cancelURL);
				if(url.contains(success) || url.contains("itravel/paypalSuccess.xhtml") ){
					// Every occurrence of the configured return text is removed. For a return
					// address R, "R?token=abc" becomes "?token=abc"; a URL matched only by the
					// fixed path is passed on whole.
					url = url.replace(success, "");
					Log.d("PAYPAL_WEBVIEW success => ", url);
					result.putExtra("result_url", url);
					setResult(Activity.RESULT_OK, result);
					finish();
				}
				else if(url.contains(fail) || url.contains("itravel/purchaseItinCC.xhtml")){
					url = url.replace(fail, "");
					Log.d("PAYPAL_WEBVIEW fail => ", url);
					result.putExtra("result_url", url);
					setResult(Activity.RESULT_CANCELED, result);
					finish();
				}else{
					System.out.println("NEW URL");
				view.loadUrl(url);
				}
				}else{
					System.out.println("SHOULD NOT BE HERE");
					view.loadUrl(url);
				}
				// Returning true tells the web view the app handled the navigation. Addresses that
				// are neither outcome are loaded explicitly with loadUrl.
				return true;
				}
			// Both buttons call handler.cancel(), so a load with a certificate error is not
			// continued from this dialog.
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(PaypalWebView.this);
                builder.setMessage(PaypalWebView.this.getResources().getString(R.string.certificate_not_trusted));
                builder.setPositiveButton(PaypalWebView.this.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(PaypalWebView.this.getResources().getString(R.string.paymentinfo_Cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        
		});
		paypalWb.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int progress) {
			}});

		byte[] paypalBytes = getIntent().getByteArrayExtra("PaypalObject");
		if(paypalBytes==null){
				paypalBytes = getIntent().getExtras().getByteArray("PaypalObject");
		}
		Paypal PaypalObject = (Paypal) Serializer.deserializeObject(paypalBytes);
		// When deserializing yields null, the fields come from the paypal_url, paypal_red,
		// paypal_corr and paypal_token extras.
		if(PaypalObject == null){
			PaypalObject = new Paypal();
			PaypalObject.setPayPalURL(getIntent().getStringExtra("paypal_url"));
			PaypalObject.setRedirectUrlParams(getIntent().getStringExtra("paypal_red"));
			PaypalObject.setCorrelationId(getIntent().getStringExtra("paypal_corr"));
			PaypalObject.setPayPalToken(getIntent().getStringExtra("paypal_token"));
		}

		System.out.println(PaypalObject.toString());
		// Concatenation never yields null, even when a part is null (it becomes "null"), so the
		// check below only skips loading when both parts are empty strings.
		final String fulUrl = PaypalObject.getPayPalURL() + PaypalObject.getRedirectUrlParams();
		
		if(fulUrl!=null && fulUrl.length()!=0){
			paypalWb.loadUrl(fulUrl);
		}
		super.onCreate(savedInstanceState);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("-----------------WEBVIEW onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * No setResult runs on this path, so the caller receives RESULT_CANCELED with no result_url.
	 */
	public void onBackPressed() {
		System.out.println("-----------------WEBVIEW onBackPressed");
		super.onBackPressed();
		finish();
	}
}
