package host;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's web view shadow, which also keeps what the app asked the view to load last, posted forms included. */
@Implements(WebView.class)
public class WebViewShadow extends ShadowWebView {
    /** Counts the app's load requests, so that the browser sees a new one. */
    int requests;
    String requestedUrl;
    byte[] postData;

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

    private void request(String url, byte[] data) {
        requests++;
        requestedUrl = url;
        postData = data;
    }
}
