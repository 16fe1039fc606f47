package host;

import android.webkit.WebView;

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

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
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
