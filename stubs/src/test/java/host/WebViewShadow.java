package host;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's web view shadow, which also keeps what the app asked the view to load last, posted forms and pages given
 * as a string included, and the page the host's browser shows in it.
 */
@Implements(WebView.class)
public class WebViewShadow extends ShadowWebView {
    /** Counts the app's load requests, so that the browser sees a new one. */
    int requests;
    String requestedUrl;
    byte[] postData;
    /** A page given as a string (loadData, loadDataWithBaseURL), its address in requestedUrl; null for a load by address. */
    String data;
    /** The requests the browser has carried out, and the address and text of the page it shows. */
    int served;
    String shownUrl;
    String html = "";

    /** Both loads (loadUrl(url) passes here), with or without extra headers. */
    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        request(url, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] data) {
        request(url, data);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        request("data:" + mimeType, null);
        this.data = data;
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        request(baseUrl == null || baseUrl.isEmpty() ? "about:blank" : baseUrl, null);
        this.data = data;
    }

    private void request(String url, byte[] data) {
        requests++;
        requestedUrl = url;
        postData = data;
        this.data = null;
    }
}
