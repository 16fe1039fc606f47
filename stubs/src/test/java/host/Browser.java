package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web engine's part for the app's web views, which under Robolectric load nothing: loads (or posts) what the app
 * asked a visible web view to load, or shows the page it gave as a string, tells its client each page (onPageStarted,
 * onLoadResource, onPageFinished) and each link or redirect followed (shouldOverrideUrlLoading, which may take it over),
 * prints the page's text and follows a link or submits a form by its label, as a device's web view would.
 */
public class Browser {
    private WebView view;
    /** The shadow of view, which keeps the address and text of the page shown in it. */
    private WebViewShadow shown;

    /**
     * Loads a new request of the web view of the top window (a dialog's, else the top activity's); true when it loaded
     * anything. A web view shown again keeps its page, as on a device.
     */
    boolean sync(View window, Activity top) throws IOException {
        WebView found = find(window);
        if (found == null) found = find(top.getWindow().getDecorView());
        if (found != view) {
            view = found;
            shown = view == null ? null : Shadow.extract(view);
        }
        if (view == null) return false;
        WebViewShadow shadow = shown;
        if (shadow.requests == shadow.served || shadow.requestedUrl == null) return false;
        shadow.served = shadow.requests;
        if (shadow.requestedUrl.startsWith("javascript:")) return false; // a script run in the shown page, no new page
        if (shadow.data != null) { // a page given as a string: shown at once, its client told as for a loaded page
            WebViewClient client = shadow.getWebViewClient() != null ? shadow.getWebViewClient() : new WebViewClient();
            shadow.shownUrl = shadow.requestedUrl;
            shadow.html = shadow.data;
            client.onPageStarted(view, shadow.shownUrl, null);
            client.onPageFinished(view, shadow.shownUrl);
            return true;
        }
        load(shadow.requestedUrl, shadow.postData == null ? null : new String(shadow.postData, StandardCharsets.UTF_8), false);
        return true;
    }

    private static WebView find(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Follows the link or presses the submit button with that label (or link id) on the shown page. */
    void press(String label) throws IOException {
        if (shown == null) throw new IllegalArgumentException("no link or button '" + label + "': no web view shows a page");
        Matcher link = Pattern.compile("<a (?:id=\"([^\"]*)\" )?href=\"([^\"]*)\">([^<]*)</a>").matcher(shown.html);
        while (link.find()) {
            if (label.equals(link.group(1)) || label.equals(unescape(link.group(3)))) {
                if (unescape(link.group(2)).startsWith("javascript:")) {
                    bridgeCall(unescape(link.group(2)));
                    return;
                }
                load(URI.create(shown.shownUrl).resolve(unescape(link.group(2))).toString(), null, true);
                return;
            }
        }
        Matcher form = Pattern.compile("<form method=\"(\\w+)\" action=\"([^\"]*)\">(.*?)</form>", Pattern.DOTALL).matcher(shown.html);
        while (form.find()) {
            Matcher button = Pattern.compile("<button type=\"submit\" name=\"([^\"]*)\" value=\"([^\"]*)\">" + Pattern.quote(label) + "</button>")
                    .matcher(form.group(3));
            if (!button.find()) continue;
            StringBuilder body = new StringBuilder();
            Matcher input = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(form.group(3));
            while (input.find()) field(body, input.group(1), input.group(2));
            field(body, button.group(1), button.group(2));
            load(URI.create(shown.shownUrl).resolve(unescape(form.group(2))).toString(), body.toString(), true);
            return;
        }
        throw new IllegalArgumentException("no link or button '" + label + "' on " + shown.shownUrl);
    }

    /**
     * Runs a link's script of the form javascript:Name.method('arg', ...) as the page's call of the object the app
     * added to the web view under Name (addJavascriptInterface), on a thread of its own as a device's web view does.
     */
    private void bridgeCall(String script) throws IOException {
        Matcher call = Pattern.compile("javascript:\\s*(\\w+)\\.(\\w+)\\((.*)\\);?\\s*", Pattern.DOTALL).matcher(script);
        if (!call.matches()) throw new IllegalArgumentException("not a bridge call: " + script);
        Object bridge = ((WebViewShadow) Shadow.extract(view)).getJavascriptInterface(call.group(1));
        if (bridge == null) throw new IllegalArgumentException("no object " + call.group(1) + " in the web view");
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'|\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(call.group(3));
        while (arg.find()) args.add((arg.group(1) != null ? arg.group(1) : arg.group(2)).replaceAll("\\\\(.)", "$1"));
        for (Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(call.group(2)) || m.getParameterCount() != args.size() || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Throwable[] failure = new Throwable[1];
            Thread thread = new Thread(() -> {
                try {
                    m.invoke(bridge, args.toArray());
                } catch (ReflectiveOperationException e) {
                    failure[0] = e.getCause() != null ? e.getCause() : e;
                }
            }, "JavaBridge");
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (failure[0] != null) throw new IllegalStateException("bridge call " + script, failure[0]);
            return;
        }
        throw new IllegalArgumentException("no bridge method " + call.group(2) + " taking " + args.size() + " arguments");
    }

    /** Loads target; a navigation (a link, a redirect; a form's POST is not) is offered to the client first. */
    private void load(String target, String postData, boolean navigation) throws IOException {
        WebViewClient client = ((WebViewShadow) Shadow.extract(view)).getWebViewClient();
        if (client == null) client = new WebViewClient();
        while (target != null) {
            if (navigation && postData == null && client.shouldOverrideUrlLoading(view, target)) return;
            shown.shownUrl = target;
            shown.html = "";
            client.onPageStarted(view, target, null);
            client.onLoadResource(view, target);
            if (!target.startsWith("http://") && !target.startsWith("https://")) return; // a scheme the web view can't load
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
            shown.html = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            connection.disconnect();
            if (status / 100 != 3 || location == null) {
                client.onPageFinished(view, target);
                return;
            }
            postData = null;
            navigation = true;
            target = URI.create(target).resolve(location).toString();
        }
    }

    /** The shown page: its address, then its text with links and buttons as [label]; null when no web view shows. */
    String page() {
        if (view == null || shown.shownUrl == null) return null;
        String text = shown.html.replaceAll("(?s)<head>.*?</head>", "")
                .replaceAll("<(button|a)[^>]*>([^<]*)</(button|a)>", " [$2] ")
                .replaceAll("</(h1|p|form)>", "\n")
                .replaceAll("<[^>]+>", "");
        return shown.shownUrl + "\n" + unescape(text).trim();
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
        in.transferTo(out);
        in.close();
        return out.toString(StandardCharsets.UTF_8);
    }
}
