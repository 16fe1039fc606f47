/*
 * Wraps HTTP and HTTPS calls to the app's API as GET, form or raw POST, multipart upload, PUT and
 * DELETE, each returning response text (usually in an HttpData) or null. Requests carry the same
 * headers from AppStatics: trace id, app version, API key and Accept value. Before most requests
 * trustEveryone installs a process-wide TLS socket factory, and isConnected probes the API host so
 * failures can be reported as a RequestFail JSON string placed in HttpData.content. get retries up
 * to three times, while the POST and DELETE helpers make one attempt and turn a
 * FileNotFoundException into that same failure JSON.
 */
package aero.developer.iTravel.foo.httpRequests;

import aero.developer.iTravel.foo.AppController;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.AppStatics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Holds no fields; get, getImage, isEmulator and putRequest are instance methods, but the rest are
 * static and can be called without an instance.
 */
public class HttpRequest {

	/**
	 * Runs only for URLs containing "https" in any letter case, and leaves a null or plain-HTTP
	 * URL untouched apart from a log line.
	 */
	public static void trustEveryone(String sUrl) {
		if (sUrl != null && sUrl.toLowerCase().contains("https")) { // HTTPS Check...
			Log.e("HTTPREQUREST", "HTTPS OPENNING");
			
			try {
				SchemeRegistry myRegistry = new SchemeRegistry();
				myRegistry.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));

				// Default trust managers validate the server certificate chain
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, null, new SecureRandom());
				// Replaces the JVM-wide default for every HttpsURLConnection opened afterwards, so
				// callers invoke this before openConnection for the new factory to apply.
				HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			} catch (Exception e) {
				// A failure is only printed, and callers continue with whatever default factory
				// was already installed.
				e.printStackTrace();
			}
		}else{
			Log.e("HTTPREQUREST", "HTTPS SKIPPING");	
		}
	}
	/**
	 * Treats the device as an emulator only when Build.MANUFACTURER is exactly "unknown"; any
	 * other value, including a different case, returns false.
	 */
	public boolean isEmulator() {
		if (Build.MANUFACTURER.equals("unknown")) {			
			return true;
		}else{			
			return false;
		}
	}
	
	
	/**
	 * Returns the stream from URL.getContent cast to InputStream, or null if opening fails with an
	 * IOException; the caller must close the stream.
	 */
	public InputStream getImage(String url) {
		InputStream is = null;
		try {
			URL imageURL = new URL(url);
			is = (InputStream) imageURL.getContent();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return is;
    }

	/**
	 * Reports whether the connection's response is a redirect: true for 301, 302, 303 and 307,
	 * false for 200, other codes, non-HTTP connections or an IOException.
	 */
	public static boolean redirect(URLConnection con) {
		boolean ret = false;
		HttpURLConnection cc = null;

		if(con instanceof HttpURLConnection) {
			cc = (HttpURLConnection)con;

			try {
				// This first call sends the request; if it throws, the exception is printed and
				// the call at the next getResponseCode is tried again.
				cc.getResponseCode();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			System.err.println("error - not a http request!");
		}
		if(cc!=null) {
			Log.e("REDIRECT", "redirect1: ");
			try {
				Log.e("REDIRECT", "redirect2: ");
				int status = cc.getResponseCode();
				Log.e("REDIRECT", "status: " + status);
				
				if (status==HttpURLConnection.HTTP_OK) {
					return false;
				}	
				if ((status==307)
				|| (status==HttpURLConnection.HTTP_MOVED_TEMP)
				|| (status==HttpURLConnection.HTTP_MOVED_PERM)
				|| (status==HttpURLConnection.HTTP_SEE_OTHER)) {
					return true;
				}
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * HTTPS variant with the same status mapping; calling it sends the request, so later
	 * getResponseCode calls on the same connection return the already received status.
	 */
	public static boolean redirect(HttpsURLConnection cc) {
		boolean ret = false;
		Log.e("REDIRECT", "redirect0: ");
		if(cc!=null) {
			Log.e("REDIRECT", "redirect1: ");
			try {
				Log.e("REDIRECT", "redirect2: ");
				int status = cc.getResponseCode();
				Log.e("REDIRECT", "status: " + status);
				
				if (status==HttpURLConnection.HTTP_OK) {
					return false;
				}	
				if ((status==307)
				|| (status==HttpURLConnection.HTTP_MOVED_TEMP)
				|| (status==HttpURLConnection.HTTP_MOVED_PERM)
				|| (status==HttpURLConnection.HTTP_SEE_OTHER)) {
					return true;
				}
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Tries the GET up to three times and returns as soon as an attempt yields status 200 with
	 * non-blank content; otherwise it returns a failure JSON, or null in one case described below.
	 */
	public HttpData get(String sUrl) {		
		// Only spaces are encoded, so "a b" becomes "a%20b"; other reserved characters pass
		// through unchanged.
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpData ret = new HttpData();
		// Reachability is probed once, before any attempt, and only used after the loop to
		// classify the failure.
		boolean connected = isConnected();
		int serCode = 0;
		Log.e("REDIRECT", "isConnected: " + connected);
		for (int x = 0 ; x < 3 ; x ++) {
			try {
				// Each attempt starts from a fresh HttpData so headers and content from a failed
				// attempt do not carry over.
				ret = new HttpData();
				StringBuffer buff = new StringBuffer();
				BufferedReader in = null;
				Map<String, List<String>> headerFields = null;
				URLConnection urlc = null;
				boolean gzipped = false;

				
				try {
					URL url = new URL(sUrl);
				    // The branch is chosen by a case-sensitive substring test on the whole URL,
				    // unlike the case-insensitive test in trustEveryone.
				    if(!sUrl.contains("https")){  // If HTTP, skip HTTPs Functions.
				        HttpURLConnection con = null;

				        con =  (HttpURLConnection) url.openConnection();
						con.setRequestProperty("X-traceId",AppStatics.api_TRACE_ID_VALUE);
						con.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
						Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);

				            con.setRequestProperty(AppStatics.api_KEY_NAME,AppStatics.api_KEY_VALUE);
				            con.setRequestProperty(AppStatics.api_ACCEPT_NAME,AppStatics.api_ACCEPT_VALUE);
				            con.setConnectTimeout(AppStatics.api_TIME_OUT);
				            // Reading the header fields sends the request, so the status and body
				            // below come from that same response.
				            headerFields = con.getHeaderFields();
							serCode = con.getResponseCode();
				            // A non-200 status leaves content null, which makes the check after
				            // the try fail and moves on to the next attempt.
				            if(serCode == HttpStatus.SC_OK){
								headerFields = con.getHeaderFields();

				                BufferedReader inputReader =
				                        new BufferedReader(new InputStreamReader(con.getInputStream()));

				                String inputLine;
				                if (inputReader != null) {
				                    while ((inputLine = inputReader.readLine()) != null) {
				                        buff.append(inputLine);
				                    }
				                    ret.content = buff.toString();
				                }
				            }

				        }else{
				            trustEveryone(sUrl);
				            HttpsURLConnection con = null;

				            con =  (HttpsURLConnection) url.openConnection();
				        	con.setRequestProperty("X-traceId",AppStatics.api_TRACE_ID_VALUE);
							con.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
							Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);

				            con.setRequestProperty(AppStatics.api_KEY_NAME,AppStatics.api_KEY_VALUE);
				            con.setRequestProperty(AppStatics.api_ACCEPT_NAME,AppStatics.api_ACCEPT_VALUE);
				            con.setConnectTimeout(AppStatics.api_TIME_OUT);

				            // The redirect result is only logged; this method does not follow
				            // redirects itself.
				            boolean redirect = redirect(con);
				            Log.e("REDIRECT", "redirect: " + redirect + " - " +con.getResponseCode());

				            headerFields = con.getHeaderFields();
							serCode = con.getResponseCode();
				            if(serCode == HttpStatus.SC_OK){
								// Any Content-Encoding value equal to "gzip" ignoring case wraps
								// the body in a GZIPInputStream; if none matches, the plain stream
								// is read instead.
								if (headerFields != null) {
									List<String> cokkieHeaders = headerFields.get("Content-Encoding");
									if (cokkieHeaders != null) {
										for (int ii = 0; ii < cokkieHeaders.size(); ii++) {
											if (cokkieHeaders.get(ii) != null) {
												if (cokkieHeaders.get(ii).equalsIgnoreCase("gzip")) {
													gzipped = true;
													urlc = con;
													InputStream is = urlc.getInputStream();
													GZIPInputStream instream = new GZIPInputStream(is);
													in = new BufferedReader(new InputStreamReader(instream));
												}
											}
										}
									}
									if (!gzipped) in = new BufferedReader(new InputStreamReader(con.getInputStream()));
								}

								if (in != null) {
									String line;
									// readLine drops line terminators, so a body of "a\nb" is
									// stored as "ab".
									while ((line = in.readLine()) != null) {
										buff.append(line);
									}
									ret.content = buff.toString();
								}
				            }
				        } // HTTPs Ends here

				    // Headers are copied only on a 200; each value is the List's toString form,
				    // e.g. "[text/html]", and the status line's null key is skipped.
				    if (serCode == HttpURLConnection.HTTP_OK && headerFields!=null && ret!=null) {
				      Set<Entry<String, List<String>>> headers = headerFields.entrySet();
				      Iterator<Entry<String, List<String>>> it = headers.iterator();
				      while (it.hasNext()) {
				        Entry<String, List<String>> header = it.next();
				        if (ret.headers!=null && header.getKey() != null) {
				          ret.headers.put(header.getKey(), (header.getValue()).toString());
				          // Only a key spelled exactly "set-cookie" in lower case is copied into
				          // cookies.
				          if (header.getKey().equals("set-cookie")) {
				            ret.cookies.put(header.getKey(), (header.getValue()).toString());
				          }
				        }
				      }
				    }
					} catch (HttpHostConnectException e) {
						e.printStackTrace();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}

				// Content made only of whitespace counts as a failure, so a 200 with a blank body
				// is retried.
				if (serCode == HttpURLConnection.HTTP_OK && ret != null && ret.content!=null &&  ! ret.content.trim().equalsIgnoreCase("")  ) {
					return ret;
				}
			} catch (OutOfMemoryError oe) {
				oe.printStackTrace();
				break;
			}
		}
		// Reaching here with a 200 and a reachable host means every attempt returned blank
		// content, which is reported as null.
		if (serCode == 200 && connected)
		{
			ret = null;
		}
		else
		{
			String errormsg = serCode + "";
			RequestFail res = new RequestFail();			
			// Mapping examples: connected with 503 gives code -3 "SERVICE_NOT_AVAILABLE" and
			// message "503"; connected with 404 gives code 404 "RESPONSE_CODE_NOT_OK"; 504, 598,
			// 599 or an unreachable host give -2 "No_Internet".
			if (connected && serCode != 599 && serCode != 598 && serCode != 504) {
				if(serCode == 503)
					res = new RequestFail(-3, "SERVICE_NOT_AVAILABLE", errormsg, false, true);
				else
					res = new RequestFail(serCode, "RESPONSE_CODE_NOT_OK", errormsg, false, true);
			}
			else{
				 res = new RequestFail(-2, "No_Internet", "Internet Connection Problem", false, true); 
			}
			 
			// Gson with HTML escaping disabled keeps characters such as '<' and '=' literal in the
			// serialized failure.
			Gson gson = new GsonBuilder().disableHtmlEscaping().create();
			String UpResponse = gson.toJson(res);
	 		System.out.println("Internet Request Made UpResponse: "+UpResponse);
	 		ret.content = UpResponse;
	 	}
		
		return ret;
	}

	/**
	 * Encodes every entry as UTF-8 key=value, appends the separator after each pair including the
	 * last, and sends the result through postHttpStringData.
	 */
	public static HttpData post(String sUrl, Hashtable<String, String> ht) throws Exception {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		StringBuffer data = new StringBuffer();
		Enumeration<String> keys = ht.keys();
		while (keys.hasMoreElements()) {
			String key = keys.nextElement();
			// URLEncoder turns a space into '+', so key "a b" becomes "a+b" in the body.
			data.append(URLEncoder.encode(key, "UTF-8"));
			data.append('=');
			data.append(URLEncoder.encode(ht.get(key), "UTF-8"));
			data.append("&amp;");
		}
		return postHttpStringData(sUrl, data.toString());
	}

	/**
	 * Posts the raw string through the client from HttpUtils and returns the body lines joined
	 * without separators, or null if an I/O error occurs.
	 */
	public static HttpData postHttpStringData_2(String url, String stringData) {
		HttpData httpData = new HttpData();
		trustEveryone(url);
		HttpClient httpclient = HttpUtils.getNewHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader("Content-Type", AppStatics.api_ACCEPT_VALUE);
		httppost.setHeader("X-traceId", AppStatics.api_TRACE_ID_VALUE);
		httppost.setHeader(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
		httppost.setHeader(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
		httppost.setHeader(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
		try {
			// StringEntity built from a String alone uses HttpClient's default ISO-8859-1 charset
			// for the body bytes.
			httppost.setEntity(new StringEntity(stringData));
			HttpResponse resp = httpclient.execute(httppost, localContext);

			HttpEntity ent = resp.getEntity();
			StringBuffer ret = new StringBuffer();
			BufferedReader rd = new BufferedReader(
					new InputStreamReader(ent.getContent()));
			String line = "";
			while ((line = rd.readLine()) != null) {
				ret.append(line);
			}
			httpData.content = ret.toString();
			return httpData;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Prepares a DELETE connection with the common headers and the default connect timeout,
	 * returning an HttpData whose content is always set.
	 */
	public static HttpData deleteHttpStringData(String sUrl, String data) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpURLConnection conn = null;
		OutputStreamWriter writer = null;
		BufferedReader reader = null;
		StringBuffer ret = new StringBuffer();
		HttpData dat = new HttpData();
		int serCode = 0;
		boolean connected = isConnected();
		try {
			URL url = new URL(sUrl);
			if (url != null) {
				Log.e("URL", "url: " + url.toString());
			}
			trustEveryone(sUrl);
			conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				conn.setConnectTimeout(AppStatics.api_TIME_OUT);
				conn.setRequestProperty("Content-Type", AppStatics.api_ACCEPT_VALUE);
				conn.setRequestProperty("X-traceId", AppStatics.api_TRACE_ID_VALUE);
				conn.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
				Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);
				conn.setRequestProperty(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
				conn.setRequestProperty(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
				conn.setRequestMethod("DELETE");
			}
		} catch (FileNotFoundException fex){
			if(fex != null){
				fex.printStackTrace();
				Log.e("ERROR", "ERROR IN CODE - FileNotFoundException: " + fex.getMessage());
			}
			if (serCode == 200 && connected)
			{
				
			}
			else
			{
				String errormsg = serCode + "";
				RequestFail res = new RequestFail();			
				if (connected && serCode != 599 && serCode != 598 && serCode != 504) {
					if(serCode == 503)
						res = new RequestFail(-3, "SERVICE_NOT_AVAILABLE", errormsg, false, true);
					else
						res = new RequestFail(-3, "SERVICE_NOT_AVAILABLE", errormsg, false, true);
				}
				else{
					 res = new RequestFail(-2, "No_Internet", "Internet Connection Problem", false, true); 
				}
				 
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				String UpResponse = gson.toJson(res);
		 		System.out.println("Internet Request Made UpResponse: "+UpResponse);
		 		dat.content = UpResponse;
		 		return dat;
		 	}
		} catch (Exception e) {
			if(e != null){
				e.printStackTrace();
				Log.e("ERROR", "ERROR IN CODE: " + e.getMessage());
			}
		}finally {
			try {
				if (writer != null) writer.close();
				if (reader != null) reader.close();
			} catch (IOException e) {
				if(e != null){
					e.printStackTrace();
				}
			}
		}
		dat.content = ret !=null ? ret.toString() : "";
		return dat;
	}

	/**
	 * Sends data as the request body and returns the response lines joined without separators; on
	 * failure it returns either the failure JSON or whatever text was buffered.
	 */
	public static HttpData postHttpStringData(String sUrl, String data)  {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpURLConnection conn = null;
		OutputStreamWriter writer = null;
		BufferedReader reader = null;
		StringBuffer ret = new StringBuffer();
		HttpData dat = new HttpData();

		int serCode = 0;
		boolean connected = isConnected();
		try {
			// POST
			URL url = new URL(sUrl);
			if (url != null) {
				Log.e("URL", "url: " + url.toString());
			}
			trustEveryone(sUrl);
			conn = (HttpURLConnection) url.openConnection();
			if (conn != null) {
				// Uses the separate api_TIME_OUT_BOOK_POST connect timeout rather than
				// api_TIME_OUT used elsewhere.
				conn.setConnectTimeout(AppStatics.api_TIME_OUT_BOOK_POST);
				conn.setRequestProperty("Content-Type", AppStatics.api_ACCEPT_VALUE);
				conn.setRequestProperty("X-traceId", AppStatics.api_TRACE_ID_VALUE);
				conn.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
				Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);
				conn.setRequestProperty(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
				conn.setRequestProperty(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
				// Enabling output makes HttpURLConnection send a POST instead of its default GET.
				conn.setDoOutput(true);
			}
			if (conn != null) {
				writer = new OutputStreamWriter(conn.getOutputStream());
				// Null or empty data writes no bytes, but the output stream is still opened and
				// flushed, so an empty-bodied POST is sent.
				if (data != null && data.length() > 0)
					writer.write(data);
				writer.flush();
				// HttpURLConnection throws FileNotFoundException here for 404 and 410 responses,
				// which the first catch turns into failure JSON; other error statuses raise
				// IOException and reach the general catch.
				reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line = null;
				while ((line = reader.readLine()) != null) {
					ret.append(line);
				}
			}
		} catch (FileNotFoundException fex){
			if(fex != null){
				fex.printStackTrace();
				Log.e("ERROR", "ERROR IN CODE - FileNotFoundException: " + fex.getMessage());
			}
			// serCode stays 0 in this method, so a reachable host always maps to -3 with message
			// "0", and an unreachable one to -2 "No_Internet".
			if (serCode == 200 && connected)
			{
				
			}
			else
			{
				String errormsg = serCode + "";
				RequestFail res = new RequestFail();			
				if (connected && serCode != 599 && serCode != 598 && serCode != 504) {
					if(serCode == 503)
						res = new RequestFail(-3, "SERVICE_NOT_AVAILABLE", errormsg, false, true);
					else
						res = new RequestFail(-3, "SERVICE_NOT_AVAILABLE", errormsg, false, true);
				}
				else{
					 res = new RequestFail(-2, "No_Internet", "Internet Connection Problem", false, true); 
				}
				 
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				String UpResponse = gson.toJson(res);
		 		System.out.println("Internet Request Made UpResponse: "+UpResponse);
		 		dat.content = UpResponse;
		 		return dat;
		 	}
		} catch (Exception e) {
			if(e != null){
				e.printStackTrace();
				Log.e("ERROR", "ERROR IN CODE: " + e.getMessage());
			}
		}finally {
			// Closes the writer and reader but leaves the connection itself open.
			try {
				if (writer != null) writer.close();
				if (reader != null) reader.close();
			} catch (IOException e) {
				if(e != null){
					e.printStackTrace();
				}
			}
		}
		dat.content = ret !=null ? ret.toString() : "";
		return dat;
	}

	/**
	 * Passes noFiles as true, so the four-argument overload skips the file loop and writes only
	 * the entries of this empty table.
	 */
	public static HttpData post(String sUrl, ArrayList<File> files) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		Hashtable<String, String> ht = new Hashtable<String, String>();
		return post(sUrl, ht, files, true);
	}
	
	/**
	 * Delegates to the single-file upload with an empty, non-null parameter table.
	 */
	public static HttpData post(String sUrl, File file) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		Hashtable<String, String> ht = new Hashtable<String, String>();
		return post(sUrl, ht, file);
	}
	
	/**
	 * Builds a multipart/form-data body by hand from the files (unless noFiles) and the params,
	 * and returns the response text plus headers and cookies.
	 */
	public static HttpData post(String sUrl, Hashtable<String, String> params, ArrayList<File> files, boolean noFiles) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpData ret = new HttpData();
		try {
			String crlf = "\r\n";
			String twoHyphens = "--";
			// The same fixed boundary string is used in the Content-Type header and between parts,
			// so it must not appear inside any file or value.
			String boundary =  "*****************************************";
			int bytesRead, bytesAvailable, bufferSize;
			byte[] buffer;
			int maxBufferSize = 4096;
			
			
			URL url = new URL(sUrl);
			trustEveryone(sUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(AppStatics.api_TIME_OUT);
			con.setRequestProperty("X-traceId", AppStatics.api_TRACE_ID_VALUE);
			con.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
			Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);
			con.setRequestProperty(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
			con.setRequestProperty(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			// Opening the output stream commits the request headers, so every setRequestProperty
			// call must come before this line.
			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			
			if (!noFiles)
			{
				for (int i=0;  files!=null && i<files.size(); ++i) {
					// Opening each file before writing its part means a missing file raises
					// FileNotFoundException and abandons the request, returning ret as it stands.
					FileInputStream fis = new FileInputStream(files.get(i));
					dos.writeBytes(twoHyphens + boundary + crlf);
					dos.writeBytes("Content-Disposition: form-data; name=file_"+i+"\";filename=\"" + files.get(i).getPath() + "\"" + crlf + crlf);
					bytesAvailable = fis.available();
					// Chunks are sized from available(): for a 10,000-byte file the loop writes
					// 4096, 4096 and 1808 bytes, then available() is 0 and the read of 0 bytes
					// ends the loop.
					bufferSize = Math.min(bytesAvailable, maxBufferSize);
					buffer = new byte[bufferSize];
					bytesRead = fis.read(buffer, 0, bufferSize);
					while (bytesRead > 0) {
						dos.write(buffer, 0, bufferSize);
						bytesAvailable = fis.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fis.read(buffer, 0, bufferSize);
					}
					dos.writeBytes(crlf);
					dos.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
					fis.close();
				}
			}
			
			// Only a null table is replaced by one holding the trace id and API key; an empty
			// table sends no fields.
			if (params == null ) {
				params =  new Hashtable<String, String>();
				params.put("X-traceId", AppStatics.api_TRACE_ID_VALUE);
				Log.e("TRACEID", AppStatics.api_TRACE_ID_VALUE);
				params.put(AppStatics.api_KEY_NAME,AppStatics.api_KEY_VALUE);
			} 
			// Hashtable enumeration order is unspecified, so the order of the form fields in the
			// body can vary.
			Enumeration<String> keys = params.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement().toString();
				String val = params.get(key);
				
				dos.writeBytes(twoHyphens + boundary + crlf);
				dos.writeBytes("Content-Disposition: form-data;name=\""+key+"\"" + crlf + crlf + val);
				dos.writeBytes(crlf);
				dos.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
			}
			
			dos.flush();
			BufferedReader rd = new BufferedReader(new InputStreamReader(
					con.getInputStream()));
			String line;
			while ((line = rd.readLine()) != null) {
				// Each response line is appended with "\r\n", so the content ends with a line
				// break.
				ret.content = ret.content + line
						+ "\r\n";
			}
			
			// Copies headers as in get: null status-line key skipped, values in List toString
			// form, and cookies only under lower-case "set-cookie".
			Map<String, List<String>> headerFields = con
					.getHeaderFields();
			Set<Map.Entry<String, List<String>>> headers = headerFields
					.entrySet();
			Iterator<Map.Entry<String, List<String>>> it = headers
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, List<String>> en = it.next();
				// the status line comes with a null key
				if (en.getKey() != null) {
					ret.headers.put(en.getKey(), en
							.getValue().toString());
					if (en.getKey().equals("set-cookie")) {
						ret.cookies.put(en.getKey(),
								en.getValue()
										.toString());
					}
				}
			}
			dos.close();
			rd.close();
		} catch (final MalformedURLException e) {
			e.printStackTrace();
		} catch (final FileNotFoundException fex) {
			fex.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	

	/**
	 * Uploads one file under the field name "photo", then the params, and returns the response
	 * text, or null if an I/O error occurs.
	 */
	public static HttpData post(String sUrl, Hashtable<String, String> params, File file) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		String attachmentName = "photo";
	    String crlf = "\r\n";
	    String twoHyphens = "--";
	    String boundary =  "*****************************************";
	    int bytesRead, bytesAvailable, bufferSize;
	    byte[] buffer;
	    int maxBufferSize = 4*1024;
		try {
			URL url = new URL(sUrl);
			trustEveryone(sUrl);
			HttpURLConnection httpUrlConnection = null;			
			httpUrlConnection = (HttpURLConnection) url.openConnection();
			httpUrlConnection.setConnectTimeout(AppStatics.api_TIME_OUT);
			httpUrlConnection.setRequestProperty("X-traceId", AppStatics.api_TRACE_ID_VALUE);
			httpUrlConnection.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
			Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);
			httpUrlConnection.setRequestProperty(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
			httpUrlConnection.setRequestProperty(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setDoOutput(true);

			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
			httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
			httpUrlConnection.setRequestProperty(
					"Content-Type", "multipart/form-data;boundary=" + boundary);			
			DataOutputStream request = new DataOutputStream(
					httpUrlConnection.getOutputStream());

			// Two part headers for the photo field are written, and the second one is directly
			// followed by the file bytes.
			request.writeBytes(twoHyphens + boundary + crlf);
		    request.writeBytes("Content-Disposition: form-data; name=\"" +
		    		attachmentName + "\";filename=\"" + file.getPath() + "\"" + crlf);
			request.writeBytes(crlf);
			
			FileInputStream fis = new FileInputStream(file);			
			request.writeBytes(twoHyphens + boundary + crlf);		   
		    request.writeBytes("Content-Disposition: form-data; name=photo\";filename=\"" + 
		    		file.getPath() + "\"" + crlf + crlf);
		    
		    // Uses the same available()-sized chunking as the multi-file overload, at most 4096
		    // bytes per write.
		    bytesAvailable = fis.available();
		    bufferSize = Math.min(bytesAvailable, maxBufferSize);
		    buffer = new byte[bufferSize];
		    bytesRead = fis.read(buffer, 0, bufferSize);
		    while (bytesRead > 0) {
		      request.write(buffer, 0, bufferSize);
		      bytesAvailable = fis.available();
		      bufferSize = Math.min(bytesAvailable, maxBufferSize);
		      bytesRead = fis.read(buffer, 0, bufferSize);
		    }
		    
		    request.writeBytes(crlf);
		    request.writeBytes(twoHyphens + boundary + 
		            twoHyphens + crlf);
		    fis.close();
			request.flush();
			
			// params must be non-null; a null table throws NullPointerException, which none of the
			// catches below handle.
			Enumeration<String> keys = params.keys();
			while (keys.hasMoreElements()) {
				String key = keys.nextElement().toString();
				String val = params.get(key);
				
				request.writeBytes(twoHyphens + boundary + crlf);
				request.writeBytes("Content-Disposition: form-data;name=\""+key+"\"" + crlf + crlf + val);
				request.writeBytes(crlf);
				request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
				
			}
			request.flush();			
			HttpData ret = new HttpData();
			InputStream responseStream = new BufferedInputStream(httpUrlConnection.getInputStream());
			BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream));
			String line = "";
			StringBuilder stringBuilder = new StringBuilder();
			while ((line = responseStreamReader.readLine()) != null) {
			    // Lines are joined with "\n", keeping a trailing newline after the last line.
			    stringBuilder.append(line).append("\n");
			}
			responseStreamReader.close();
			String response = stringBuilder.toString();
			ret.content = response;
			request.close();
			return ret;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, so null means the upload failed.
		return null;
	}

	/**
	 * Sends the pairs as a browser-compatible multipart body via a fresh DefaultHttpClient and
	 * returns the response body as a String, or null on an I/O error.
	 */
	public static String post(String sUrl, List<NameValuePair> nameValuePairs) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(sUrl);
		 String result = null;
		trustEveryone(sUrl);
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			for (int i = 0; i < nameValuePairs.size(); i++) {
				// A pair named "photo" in any letter case is treated as a file path and sent as a
				// file part; all others are text parts.
				if (nameValuePairs.get(i).getName().equalsIgnoreCase("photo")) {
					entity.addPart(nameValuePairs.get(i).getName(), new FileBody(new File(nameValuePairs.get(i).getValue())));
				}else {
					entity.addPart(nameValuePairs.get(i).getName(), new StringBody(nameValuePairs.get(i).getValue()));
				}
			}
			
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost, localContext);
			// EntityUtils.toString reads the whole response entity into one string, keeping its
			// line breaks.
			result = EntityUtils.toString(response.getEntity());
		} catch (FileNotFoundException fex) {
			fex.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Same multipart construction as the String-returning overload, but uses the client from
	 * HttpUtils and wraps the result in HttpData.
	 */
	public static  HttpData postHttps(String sUrl, List<NameValuePair> nameValuePairs) {
		if (sUrl != null) sUrl = sUrl.replaceAll(" ", "%20");
		HttpData httpData = new HttpData();
		trustEveryone(sUrl);
		HttpClient httpClient = HttpUtils.getNewHttpClient();
		HttpContext localContext = new BasicHttpContext();		
		HttpPost httpPost = new HttpPost(sUrl);
		String result = null;
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			for (int i = 0; i < nameValuePairs.size(); i++) {
				if (nameValuePairs.get(i).getName().equalsIgnoreCase("photo")) {
					entity.addPart(nameValuePairs.get(i).getName(), new FileBody(new File(nameValuePairs.get(i).getValue())));
				}else {
					entity.addPart(nameValuePairs.get(i).getName(), new StringBody(nameValuePairs.get(i).getValue()));
				}
			}
			httpPost.setEntity(entity);
			trustEveryone(sUrl);
			HttpResponse response = httpClient.execute(httpPost, localContext);
			result = EntityUtils.toString(response.getEntity());
		}  catch (IOException e) {
			e.printStackTrace();
		}
		// On an I/O error the HttpData is still returned, with content null.
		httpData.content = result;
		return httpData;
	}

	
	/**
	 * Returns the result of isConnected.
	 */
	public static boolean isInternetAvailable(Context _context){
			boolean exists = isConnected();
		return exists;
	}
	/**
	 * Probes reachability by resolving the API host from AppController and opening a TCP socket to
	 * it, returning true only if the connection succeeds.
	 */
	public static boolean isConnected() {
		boolean exists = false;
		try {
			
			String appurl  = AppController.getInstance().getApiUrl();			
			System.out.println("appurl = "+appurl);
            URL url = new URL(appurl);

            // A DNS failure throws here and the silent catch turns it into false.
            InetAddress address = InetAddress.getByName(url.getHost());
            String ip = address.getHostAddress();

            // Always connects to port 80, regardless of the scheme or port in the API URL.
            SocketAddress sockaddr = new InetSocketAddress(ip, 80);

            Socket sock = new Socket();
            int timeoutMs = 2000; //2 seconds
            // Blocks for up to 2000 ms; a timeout or refusal is swallowed, leaving exists false.
            sock.connect(sockaddr, timeoutMs);
            exists = true;
            sock.close();
        }
        catch (Exception e){
        }
		System.out.println("exists === "+exists);
    return exists;
	}

	/**
	 * Sends a PUT to endpoint and returns the body on status 200, null on any other status, or an
	 * HttpData without content if an exception occurs.
	 */
	public HttpData putRequest(String endpoint, Map<String, String> params, String data) 
	{
		if (endpoint != null) endpoint = endpoint.replaceAll(" ", "%20");
		HttpData httpData = new HttpData();
		trustEveryone(endpoint);
		URL url;
	    try {
	    	System.out.println("Dana Used putRequest: endpoint:"+endpoint);
	    	
	      url = new URL(endpoint);
	    } catch (MalformedURLException e) {
	      // A malformed URL is rethrown unchecked, so it propagates to the caller instead of being
	      // printed.
	      throw new IllegalArgumentException("invalid url: " + endpoint);
	    }
	    StringBuilder bodyBuilder = new StringBuilder();
	    String body = "";
	    
	    // params take precedence over data; entries are joined unencoded, e.g. {a=1, b=2} gives
	    // "a=1&b=2" in the map's iteration order.
	    if(params != null){
		    Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
		    // constructs the request body using the parameters
		    while (iterator.hasNext()) {
		      Entry<String, String> param = iterator.next();
		      bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
		      if (iterator.hasNext()) {
		        bodyBuilder.append('&');
		      }
		    }
		    body = bodyBuilder.toString();
	    }else if(data != null){
	    	bodyBuilder.append(data);
	    	body = bodyBuilder.toString();
	    }
	    System.out.println("Dana Used putRequest: body:"+body);
	    System.out.println("Dana Used putRequest: url:"+url);
	    byte[] bytes = body.getBytes();
	    HttpURLConnection conn = null;
	    try {
	      conn = (HttpURLConnection) url.openConnection();
	      if (conn != null) {
	    	  conn.setDoOutput(true);
		      conn.setUseCaches(false);
		      // The declared fixed length comes from body, while the writer below sends data; the
		      // two byte counts agree when params is null and data is sent in the platform default
		      // charset.
		      conn.setFixedLengthStreamingMode(bytes.length);
		      conn.setRequestMethod("PUT");
		      System.out.println(AppStatics.api_CONTENT_TYPE + " - " + AppStatics.api_ACCEPT_VALUE);
		      conn.setRequestProperty(AppStatics.api_CONTENT_TYPE, AppStatics.api_ACCEPT_VALUE);
		      conn.setRequestProperty("X-traceId", AppStatics.api_TRACE_ID_VALUE);
			  conn.setRequestProperty(AppStatics.XHEADER_APP_VERSION, AppStatics.X_appVersion);
			  Log.e("XHEADER_APP_VERSION", "X_appVersion: " + AppStatics.X_appVersion);
		      conn.addRequestProperty(AppStatics.api_KEY_NAME, AppStatics.api_KEY_VALUE);
		      conn.addRequestProperty(AppStatics.api_AIRLINE_NAME,AppStatics.api_AIRLINE_CODE);
		      conn.addRequestProperty(AppStatics.api_ACCEPT_NAME, AppStatics.api_ACCEPT_VALUE);
		      
		      // The output stream is opened only when data is non-empty.
		      if (conn != null && data != null && data.length() > 0) {
		    	  OutputStreamWriter writer = new OutputStreamWriter(
							conn.getOutputStream());
		    	  if (data != null && data.length() > 0)
						writer.write(data);
					writer.flush();
			  }
		      int status = conn.getResponseCode();
		      // A non-200 status returns null, which callers can tell apart from an exception,
		      // where a non-null HttpData is returned.
		      if(status != HttpURLConnection.HTTP_OK){
			    	httpData = null;
			    	return httpData;
			  }
		      System.out.println("Put Status: "+status);
		       InputStreamReader isr =  new InputStreamReader(conn.getInputStream());
			   BufferedReader in = new BufferedReader(isr);
		       StringBuffer buff = new StringBuffer();
		       for (String str; (str = in.readLine()) != null;) {
					buff.append(str);
				}
		        

		        httpData.content = buff.toString();
	     }
	    } catch (IOException e) {
	    	if(e != null){
	    		e.printStackTrace();
	    	}
	    }catch (Exception e) {
	    	if(e != null){
	    		e.printStackTrace();
	    	}
		}finally {
	      // The connection is disconnected on every path, including the early null return.
	      if (conn != null) {
		        conn.disconnect();
	      }
	      
	    }
	    return httpData;
		
	}
	
	
}
