/*
 * Binds the views of web_view_layout. inflate builds the view tree and hands it to bind, which
 * looks up the header, the web view and the movable button by ID and keeps them in one immutable
 * holder together with the root.
 */
package com.dalrotia.mdp.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dalrotia.mdp.uiKitCommon.movablefloatingactionbutton.MovableFloatingActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout web_view_layout. */
public final class WebViewLayoutBinding {
    private final RelativeLayout rootView;
    public final PageHeader webViewHeader;
    public final WebView webview;
    public final MovableFloatingActionButton wvMFAB;

    private WebViewLayoutBinding(RelativeLayout rootView, PageHeader webViewHeader, WebView webview, MovableFloatingActionButton wvMFAB) {
        this.rootView = rootView;
        this.webViewHeader = webViewHeader;
        this.webview = webview;
        this.wvMFAB = wvMFAB;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from the XML, and the caller must add the
     * root to a view itself.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root here; addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All three views are required. The first one missing stops binding with a
     * NullPointerException that names its ID, and a root that is not a RelativeLayout fails at the
     * cast with ClassCastException.
     */
    public static WebViewLayoutBinding bind(View rootView) {
        PageHeader webViewHeader = rootView.findViewById(R.id.webViewHeader);
        if (webViewHeader == null) {
            throw new NullPointerException("Missing required view with ID: webViewHeader");
        }
        WebView webview = rootView.findViewById(R.id.webview);
        if (webview == null) {
            throw new NullPointerException("Missing required view with ID: webview");
        }
        MovableFloatingActionButton wvMFAB = rootView.findViewById(R.id.wvMFAB);
        if (wvMFAB == null) {
            throw new NullPointerException("Missing required view with ID: wvMFAB");
        }
        return new WebViewLayoutBinding((RelativeLayout) rootView, webViewHeader, webview, wvMFAB);
    }
}
