/*
 * Binds layout date_picker to typed fields. inflate builds the tree and passes its root to bind,
 * which requires six children found by id: the departure and return containers and their title and
 * date texts. Unlike the card and header bindings, both containers are separate children here, and
 * the root LinearLayout is reachable only through getRoot.
 */
package com.dalrotia.mdp.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout date_picker. */
public final class DatePickerBinding {
    /**
     * Returned only by getRoot. departureContainer and returnContainer are children found by id.
     */
    private final LinearLayout rootView;
    public final LinearLayout departureContainer;
    public final LinearLayout returnContainer;
    public final TextView departureTitleText;
    public final TextView departureDateText;
    public final TextView returnTitleText;
    public final TextView returnDateText;

    private DatePickerBinding(LinearLayout rootView, LinearLayout departureContainer, LinearLayout returnContainer, TextView departureTitleText, TextView departureDateText, TextView returnTitleText, TextView returnDateText) {
        this.rootView = rootView;
        this.departureContainer = departureContainer;
        this.returnContainer = returnContainer;
        this.departureTitleText = departureTitleText;
        this.departureDateText = departureDateText;
        this.returnTitleText = returnTitleText;
        this.returnDateText = returnDateText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout attributes produce no LayoutParams, and the container
     * supplies defaults when the view is added.
     */
    public static DatePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand so that bind receives this layout's root rather than the
        // parent. attachToParent set to true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the six ids is required. The first one missing throws NullPointerException naming
     * it, and a root that is not a LinearLayout throws ClassCastException at the end.
     */
    public static DatePickerBinding bind(View rootView) {
        LinearLayout departureContainer = rootView.findViewById(R.id.departureContainer);
        if (departureContainer == null) {
            throw new NullPointerException("Missing required view with ID: departureContainer");
        }
        LinearLayout returnContainer = rootView.findViewById(R.id.returnContainer);
        if (returnContainer == null) {
            throw new NullPointerException("Missing required view with ID: returnContainer");
        }
        TextView departureTitleText = rootView.findViewById(R.id.departureTitleText);
        if (departureTitleText == null) {
            throw new NullPointerException("Missing required view with ID: departureTitleText");
        }
        TextView departureDateText = rootView.findViewById(R.id.departureDateText);
        if (departureDateText == null) {
            throw new NullPointerException("Missing required view with ID: departureDateText");
        }
        TextView returnTitleText = rootView.findViewById(R.id.returnTitleText);
        if (returnTitleText == null) {
            throw new NullPointerException("Missing required view with ID: returnTitleText");
        }
        TextView returnDateText = rootView.findViewById(R.id.returnDateText);
        if (returnDateText == null) {
            throw new NullPointerException("Missing required view with ID: returnDateText");
        }
        // The arguments follow the constructor's order: the two containers first, then the four
        // texts.
        return new DatePickerBinding((LinearLayout) rootView, departureContainer, returnContainer, departureTitleText, departureDateText, returnTitleText, returnDateText);
    }
}
