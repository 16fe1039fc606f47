/*
 * Shows a web page described by a serialized PagerObject, under a header whose Done button calls
 * the inherited PressBack. onCreateView reads the object from the "Object" argument bytes, sets
 * the header title from its HTML title and loads its URL; without the object nothing is loaded.
 * The chrome client reports load progress in the activity title and progress bar. The web client
 * keeps navigation inside the WebView and shows at most one progress dialog per page, coordinated
 * through the pageLoaded flag and the progrDialog field.
 */
package aero.developer.iTravel.foo.fragments.airlineInfo;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.PagerObject;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class Webview extends BaseFragment {

    private Context context;

    private Bundle args;
    /**
     * Set while a progress dialog created in onLoadResource is pending, and cleared on dismissal
     * so the next page can create a new one.
     */
    private ProgressDialog progrDialog;
    /**
     * True once onPageFinished has run for the current page; it is reset before each load so that
     * the page's resource requests can open the progress dialog.
     */
    private boolean pageLoaded;
    private TypedArray icons;
    private PagerObject pagerObject;


    static Webview newInstance(int sourceType) {
        Webview fragment = new Webview();
        Bundle args = new Bundle();
        args.putInt("SourceType", sourceType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // Rebuilds the page description from the bytes stored under the "Object" key; a null
        // result skips all of the loading below.
        pagerObject = (PagerObject) Serializer.deserializeObject(args.getByteArray("Object"));
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View Layout = inflater.cloneInContext(context).inflate(R.layout.displaytexthtml, container, false);
        Button left = (Button) Layout.findViewById(R.id.header_leftAction);
        left.setVisibility(View.INVISIBLE);
        Button done = (Button) Layout.findViewById(R.id.header_rightAction);
        done.setVisibility(View.VISIBLE);
        done.setText(Functions.GetTranslation(context, "Profile_done"));
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes this fragment and the themed context to the inherited PressBack.
                PressBack(Webview.this, context);
            }
        });

        TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(Functions.GetTranslation(context, "AirlineInfo"));
        WebView webview = (WebView) Layout.findViewById(R.id.textContentView);

        if (pagerObject != null) {
            // Turns on the window progress indicator that onProgressChanged drives.
            getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

            header_title.setText(Html.fromHtml(pagerObject.getTitle()));

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The callback can arrive after the fragment is detached, when getActivity
                    // returns null, so the title and progress updates are skipped then.
                    if (getActivity() != null) {
                        getActivity().setTitle("Loading...");
                        // WebView reports 0 to 100 while Activity progress runs 0 to 10000, hence
                        // the factor: 45 becomes 4500, and 100 becomes 10000, which marks the bar
                        // complete.
                        getActivity().setProgress(progress * 100);
                        if (progress == 100)
                            getActivity().setTitle(Html.fromHtml(pagerObject.getTitle()));
                    }
                }
            });


            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Clearing pageLoaded lets onLoadResource show the dialog again for the new
                    // page; returning true after loadUrl keeps the navigation in this WebView.
                    pageLoaded = false;
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    // A page loads many resources, so a dialog is created only when none exists
                    // and the page has not finished.
                    if (progrDialog == null && !pageLoaded) {
                        progrDialog = new ProgressDialog(getActivity());
                        progrDialog.setMessage(getString(R.string.loading));
                        progrDialog.show();
                    }
                }

                public void onPageFinished(WebView view, String url) {
                    pageLoaded = true;
                    // The catch also covers a page that finishes before any resource load created
                    // a dialog, when progrDialog is still null.
                    try {
                        if (progrDialog.isShowing()) {
                            progrDialog.dismiss();
                            progrDialog = null;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                /**
                 * Tells the user about a certificate error and cancels the load.
                 */
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getResources().getString(R.string.certificate_not_trusted));
                    builder.setPositiveButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.paymentinfo_Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            // JavaScript is enabled before the first loadUrl, so scripts run on the initial page
            // too.
            webview.getSettings().setJavaScriptEnabled(true);
            // Reset before the first load so that the page's first resource request opens the
            // progress dialog.
            pageLoaded = false;
            webview.loadUrl(pagerObject.getUrl());
        } else {
            System.out.println("Object is null");
        }
        return Layout;
    }

}
