package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web engine's part for the checkout's web view, which under Robolectric loads nothing: loads the
 * page the web view was opened with (its URL, Method and PostData extras), prints its text, submits
 * its forms by a button's label and follows redirects, telling the web view's client each page
 * (onLoadResource) and each redirect (shouldOverrideUrlLoading, which may take it over) as a device would.
 */
public class WebPages {
    private Activity activity;
    private String url;
    private String html = "";

    /** Loads the page of a web view activity seen for the first time; prints the current page. */
    public void show(Activity webViewActivity) throws IOException {
        if (webViewActivity != activity) {
            activity = webViewActivity;
            String start = activity.getIntent().getStringExtra("URL");
            String postData = activity.getIntent().getStringExtra("PostData");
            load(start, "POST".equals(activity.getIntent().getStringExtra("Method")) ? postData : null);
        }
        System.out.println("== page: " + url);
        System.out.println(text());
    }

    /** Clicks the button labelled label: posts its form (hidden fields and the button's name=value). */
    public void submit(String label) throws IOException {
        Matcher form = Pattern.compile("<form method=\"(\\w+)\" action=\"([^\"]*)\">(.*?)</form>", Pattern.DOTALL).matcher(html);
        while (form.find()) {
            Matcher button = Pattern.compile("<button type=\"submit\" name=\"([^\"]*)\" value=\"([^\"]*)\">" + Pattern.quote(label) + "</button>")
                    .matcher(form.group(3));
            if (!button.find()) continue;
            StringBuilder body = new StringBuilder();
            Matcher input = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(form.group(3));
            while (input.find()) field(body, input.group(1), input.group(2));
            field(body, button.group(1), button.group(2));
            load(unescape(form.group(2)), body.toString());
            return;
        }
        throw new IllegalArgumentException("no button '" + label + "' on " + url);
    }

    private void load(String target, String postData) throws IOException {
        WebView view = webView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        while (target != null) {
            client.onLoadResource(view, target);
            if (!target.startsWith("http://") && !target.startsWith("https://")) {
                url = target;
                html = "";
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setInstanceFollowRedirects(false);
            if (postData != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(postData.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            url = target;
            html = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            connection.disconnect();
            if (status / 100 != 3 || location == null) return;
            postData = null;
            target = location.contains("://") ? location : new URL(new URL(target), location).toString();
            if (client.shouldOverrideUrlLoading(view, target)) {
                url = target;
                html = "";
                return;
            }
        }
    }

    private WebView webView() {
        int id = activity.getResources().getIdentifier("redirection_webView", "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    /** The page's text; buttons as [label]. */
    public String text() {
        String text = html.replaceAll("(?s)<head>.*?</head>", "")
                .replaceAll("<button[^>]*>([^<]*)</button>", " [$1] ")
                .replaceAll("</(h1|p|form)>", "\n")
                .replaceAll("<[^>]+>", "");
        return unescape(text).trim();
    }

    private static void field(StringBuilder body, String name, String value) throws IOException {
        if (body.length() > 0) body.append('&');
        body.append(URLEncoder.encode(unescape(name), "UTF-8")).append('=').append(URLEncoder.encode(unescape(value), "UTF-8"));
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
