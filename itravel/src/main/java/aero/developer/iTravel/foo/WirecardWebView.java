/*
 * Shows a full-screen WebView that posts a card payment to a gateway URL and then watches the
 * pages it visits for the outcome. onCreate reads two serialized extras, "wireCardAuth" and
 * "selectedCard". When both deserialize and a post URL is present, it POSTs the parameters built
 * from them. The WebViewClient inspects each URL. A page that starts at the return URL records an
 * OK result holding the trimmed URL. A link containing "code=" starts AuthData, which calls the
 * authorization API on a worker thread and then finishes the activity, handing the card back to
 * the caller.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.WireCardCache;
import aero.developer.iTravel.foo.objects.WirecardPrepareAuthRS;
import aero.developer.iTravel.foo.utils.AppStatics;
import aero.developer.iTravel.foo.utils.ITravelApiConnector;
import aero.developer.iTravel.foo.utils.Serializer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.http.util.EncodingUtils;

public class WirecardWebView extends FragmentActivity
{

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView; Android throws if they are
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.paypalwebview);
		this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		
		
		
		// JavaScript is enabled for the posted payment pages; the matching lint warning is
		// suppressed on onCreate.
		WebView paypalWb = (WebView) this.findViewById(R.id.paypal_webView);
		paypalWb.getSettings().setJavaScriptEnabled(true);
		paypalWb.setWebViewClient(new WebViewClient()

				{
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						super.onPageStarted(view, url,  favicon);
						// Null or empty URLs are ignored.
						if (url != null&& url.length() > 0)
						{
							 Intent i = new Intent();
							System.out.println("hereee should be closed");
							String success = WirecardWebView.this.getString(R.string.payment_method_paypal_returnURL);
						
									if (url.contains(success)
											|| url.contains("itravel/paypalSuccess.xhtml") ) {
										url = url.replace(
												success, "");
										i.putExtra("result_url", url);
										// This only records the result without finishing. The
										// caller receives it once the activity closes, unless
										// AuthData later replaces it.
										WirecardWebView.this.setResult(Activity.RESULT_OK,i);
								}
						}	
							
					}
					@Override
					public void onReceivedSslError(WebView view,
							final SslErrorHandler handler, SslError error) {
		                // Defers to the base WebViewClient, whose default cancels the load on an
		                // SSL error.
		                super.onReceivedSslError(view, handler, error);
		            }
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						Log.d("My Webview", url);
						if ( url != null&&url.contains("code="))
						{
						int from= url.lastIndexOf("=");
						String code= url.substring(from+1).replace("#payment3dResult", "");
								System.out.println("code to be saved");
								AuthData authData= new AuthData(code);
								authData.execute();
						}
						
					
						// Returning false lets the WebView load the URL itself, so navigation
						// continues while AuthData runs.
						return false;
					}
					@Override
					public WebResourceResponse shouldInterceptRequest(
							WebView view, String url) {
						// Logs and returns the default response; a null response means the WebView
						// fetches the resource normally.
						WebResourceResponse request= super.shouldInterceptRequest(view, url);
						System.out.println("*************************");
						System.out.println("webviewURL :"+url);
						if (request!=null)
							System.out.println("request :"+request.toString());
						else
							System.out.println("request is null");

						return request;
					}
					@Override
					public void onPageFinished(WebView view, String url) {
					
						// Only reports whether cookies exist for the URL, not their values.
						String cookies = CookieManager.getInstance().getCookie( url);   
						System.out.println("Cookies present: " + (cookies != null));
						super.onPageFinished(view, url);
					}
					@Override
					public void onLoadResource(WebView view, String url) {
						super.onLoadResource(view, url);
					}
					
				});
		// The progress callback is empty, so the window progress bar is never advanced from here.
		paypalWb.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
			}
		});
		
		// Reads the extra directly, and if that yields null, retries under the same key through
		// the extras bundle.
		byte[] wireCardAuth= getIntent().getByteArrayExtra("wireCardAuth");
		if (wireCardAuth==null)
				wireCardAuth= getIntent().getExtras().getByteArray("wireCardAuth");
		WirecardPrepareAuthRS wireCardAuthObject = (WirecardPrepareAuthRS) Serializer.deserializeObject(wireCardAuth);
		
		byte[] selectedCard= getIntent().getByteArrayExtra("selectedCard");
			if (selectedCard==null)
				selectedCard= getIntent().getExtras().getByteArray("selectedCard");
		CreditCardPaymentInfo CreditCardObject = (CreditCardPaymentInfo) Serializer.deserializeObject(selectedCard);
		
		// If either object fails to deserialize or the post URL is null, nothing is posted and the
		// view stays blank.
		if ( wireCardAuthObject!=null&&wireCardAuthObject.getPostUrl()!= null && CreditCardObject!=null)
		{
			String fulUrl = wireCardAuthObject.getPostUrl();
			String json = wireCardAuthObject.getQueryParams(CreditCardObject);
			System.out.println("========== WireCardWebView Calls============");
			System.out.println("post url from object: " + fulUrl);
			System.out.println("========== WireCardWebView Calls============");
			paypalWb.postUrl(fulUrl, EncodingUtils.getBytes(json,"BASE64"));
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	};
	
	 /**
	  * An AsyncTask runs only once, so each detected code gets a new AuthData. The byte[][]
	  * parameters are not read.
	  */
	 public class AuthData extends AsyncTask<byte[][], Void, WireCardCache>
	    {
		 String code;
		 public  AuthData(String Code) {
			 this.code= Code;
		}
	         /** The system calls this to perform work in a worker thread and
	           * delivers it the parameters given to AsyncTask.execute() */
	         protected WireCardCache doInBackground(byte[][] ... param )
	         {
	        	 ITravelApiConnector Tapi = new ITravelApiConnector(
							AppStatics.api_AIRLINE_CODE,
							AppStatics.api_KEY_VALUE,
							 WirecardWebView.this.getApplicationContext());
					// The return value of getAuthorization is not used; returning null means
					// onPostExecute receives null as result.
					Tapi.getAuthorization(code);
					return null;
	         }

	         /** The system calls this to perform work in the UI thread and delivers
	           * the result from doInBackground() */
	         protected void onPostExecute(WireCardCache result)
	         {
	        	 Intent i = new Intent();
	        	 System.out.println("result: "+result);
	        	 i.putExtra("result_url", result);
	        	 // The card is read again from the launching intent and re-serialized, so the
	        	 // caller gets it back under "selectedCard".
	        	 byte[] selectedCard= WirecardWebView.this.getIntent().getByteArrayExtra("selectedCard");
	        	 if (selectedCard==null)
	 				selectedCard= WirecardWebView.this.getIntent().getExtras().getByteArray("selectedCard");
	        	 CreditCardPaymentInfo CreditCardObject = (CreditCardPaymentInfo) Serializer.deserializeObject(selectedCard);
	        	 System.out.println("result selectedCard: "+CreditCardObject);
	        	 // Calls toString on the app-wide cache, so the cache must already be set when
	        	 // this runs.
	        	 System.out.println("wireCard FromAppController in webview: "+AppController.getWireCardCache().toString());
	        	 i.putExtra("selectedCard",Serializer.serializeObject(CreditCardObject));
	 			setResult(Activity.RESULT_OK,i);
	 			// Finishing delivers the result set on the line above to the caller.
	 			WirecardWebView.this.finish();
	         }
	     }
	
}
