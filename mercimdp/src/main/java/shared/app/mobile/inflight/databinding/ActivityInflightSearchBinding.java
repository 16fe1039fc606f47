/*
 * Finds the views of activity_inflight_search, namely its background, page header, tab view and
 * view pager, and holds them. inflate always inflates detached, so that the layout params come
 * from the parent, and then adds the root itself when asked. bind looks up the four views through
 * required, which fails at once if one is missing.
 */
package shared.app.mobile.inflight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

import shared.app.mobile.inflight.R;

/** View binding of layout activity_inflight_search. */
public final class ActivityInflightSearchBinding {
    private final View rootView;
    public final View background;
    public final PageHeader pageHeader;
    public final TabView tabView;
    public final ViewPager viewPager;

    private ActivityInflightSearchBinding(View rootView, View background, PageHeader pageHeader, TabView tabView, ViewPager viewPager) {
        this.rootView = rootView;
        this.background = background;
        this.pageHeader = pageHeader;
        this.tabView = tabView;
        this.viewPager = viewPager;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityInflightSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInflightSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_inflight_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInflightSearchBinding bind(View rootView) {
        // Each cast assumes that the view under the id has the stated type; a view of another type
        // throws ClassCastException here.
        return new ActivityInflightSearchBinding(rootView, required(rootView, R.id.background), (PageHeader) required(rootView, R.id.pageHeader),
                (TabView) required(rootView, R.id.tabView), (ViewPager) required(rootView, R.id.viewPager));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message names the resource of the missing id, as getResourceName gives it.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
