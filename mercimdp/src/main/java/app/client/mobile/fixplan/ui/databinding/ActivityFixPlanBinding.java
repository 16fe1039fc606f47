/*
 * Holds the views of layout activity_fix_plan. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind(). The root
 * FrameLayout is itself the fragment container, so bind() looks nothing up and cannot report a
 * missing view.
 */
package app.client.mobile.fixplan.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.client.mobile.fixplan.ui.R;

/** View binding of layout activity_fix_plan. */
public final class ActivityFixPlanBinding {
    private final FrameLayout rootView;
    public final FrameLayout fixPlanFragmentContainer;

    private ActivityFixPlanBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The container is the root view itself, so both fields point to the same FrameLayout.
        this.fixPlanFragmentContainer = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFixPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFixPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which the binding
        // needs; the root is added to the parent separately.
        View root = inflater.inflate(R.layout.activity_fix_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFixPlanBinding bind(View rootView) {
        return new ActivityFixPlanBinding((FrameLayout) rootView);
    }
}
