/*
 * Holds the views of layout tab_view: its root LinearLayout and the tabViewLayout tab layout.
 * inflate() inflates without attaching, adds the root to the parent when asked, and then calls
 * bind(). bind() finds tabViewLayout by id and throws a NullPointerException naming that id when
 * it is absent.
 */
package app.common.base.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout tab_view. */
public final class TabViewBinding {
    private final LinearLayout rootView;
    public final CustomTabLayout tabViewLayout;

    private TabViewBinding(LinearLayout rootView, CustomTabLayout tabViewLayout) {
        this.rootView = rootView;
        this.tabViewLayout = tabViewLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout, so binding a view of another type throws
     * ClassCastException rather than the missing-view error.
     */
    public static TabViewBinding bind(View rootView) {
        CustomTabLayout tabViewLayout = rootView.findViewById(R.id.tabViewLayout);
        if (tabViewLayout == null) {
            throw new NullPointerException("Missing required view with ID: tabViewLayout");
        }
        return new TabViewBinding((LinearLayout) rootView, tabViewLayout);
    }
}
