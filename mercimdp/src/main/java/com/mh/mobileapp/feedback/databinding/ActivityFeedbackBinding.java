/*
 * Binds the views of the feedback activity layout. inflate inflates the layout and hands its root
 * to bind. bind looks up the header, frame and progress views by id and throws with the missing
 * view's resource name if any is absent.
 */
package com.mh.mobileapp.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.mh.mobileapp.feedback.R;

/** View binding of layout activity_feedback. */
public final class ActivityFeedbackBinding {
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout overviewCoordinatorLayout;
    public final PageHeader pageHeader;
    public final View frameLayout;
    public final View lntProgressBack;

    private ActivityFeedbackBinding(CoordinatorLayout rootView, PageHeader pageHeader, View frameLayout, View lntProgressBack) {
        this.rootView = rootView;
        // The root is itself the coordinator layout, so both fields refer to the same view.
        this.overviewCoordinatorLayout = rootView;
        this.pageHeader = pageHeader;
        this.frameLayout = frameLayout;
        this.lntProgressBack = lntProgressBack;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps the result the inflated
        // layout; inflating attached would return the parent instead.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackBinding bind(View rootView) {
        // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
        return new ActivityFeedbackBinding((CoordinatorLayout) rootView, (PageHeader) required(rootView, R.id.pageHeader),
                required(rootView, R.id.frameLayout), required(rootView, R.id.lntProgressBack));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
