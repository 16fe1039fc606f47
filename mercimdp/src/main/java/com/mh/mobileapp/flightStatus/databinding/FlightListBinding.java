/*
 * Connects the views of the flight_list layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate method builds the layout and hands the root to bind.
 * bind finds every view by id and fails fast with a NullPointerException naming the first missing
 * id. It then passes all the views to the private constructor. After that the instance only holds
 * the references, and getRoot gives back the root for attaching, for instance as a fragment's
 * view.
 */
package com.mh.mobileapp.flightStatus.databinding;

import aero.sita.lab.resmobileweb.android.mh.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

/** View binding of layout flight_list. */
public final class FlightListBinding {
    /**
     * Kept private and returned through getRoot. bind casts the root to FrameLayout, so a layout
     * whose root is another type fails there with a ClassCastException.
     */
    private final FrameLayout rootView;
    public final View backgroundView;
    public final ConstraintLayout mainLayoutHolder;
    public final TextView txtTitleFrom;
    public final TextView txtTitleFromSub;
    public final TextView txtTitleTo;
    public final TextView txtTitleToSub;
    public final PageHeader pageHeader;
    public final TabView tabFlightList;
    public final View gateBaggageLayout;
    public final View searchResultLayout;
    public final ViewPager viewPager;

    /**
     * Called only from bind, after every view has been found, so none of the public fields is ever
     * null.
     */
    private FlightListBinding(FrameLayout rootView, View backgroundView, ConstraintLayout mainLayoutHolder, TextView txtTitleFrom, TextView txtTitleFromSub, TextView txtTitleTo, TextView txtTitleToSub, PageHeader pageHeader, TabView tabFlightList, View gateBaggageLayout, View searchResultLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.mainLayoutHolder = mainLayoutHolder;
        this.txtTitleFrom = txtTitleFrom;
        this.txtTitleFromSub = txtTitleFromSub;
        this.txtTitleTo = txtTitleTo;
        this.txtTitleToSub = txtTitleToSub;
        this.pageHeader = pageHeader;
        this.tabFlightList = tabFlightList;
        this.gateBaggageLayout = gateBaggageLayout;
        this.searchResultLayout = searchResultLayout;
        this.viewPager = viewPager;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent, so the root is inflated without parent
     * layout params and is not attached anywhere.
     */
    public static FlightListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlightListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned root is the
        // layout's own root and not the parent. It is then added by hand. A given parent still
        // supplies the layout params during inflation.
        View root = inflater.inflate(R.layout.flight_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a root that is already inflated, from inflate or elsewhere, and looks up each required
     * id under it. The checks run in field order, so the message names only the first missing
     * view.
     */
    public static FlightListBinding bind(View rootView) {
        View backgroundView = rootView.findViewById(R.id.backgroundView);
        if (backgroundView == null) {
            throw new NullPointerException("Missing required view with ID: backgroundView");
        }
        ConstraintLayout mainLayoutHolder = rootView.findViewById(R.id.mainLayoutHolder);
        if (mainLayoutHolder == null) {
            throw new NullPointerException("Missing required view with ID: mainLayoutHolder");
        }
        TextView txtTitleFrom = rootView.findViewById(R.id.txtTitleFrom);
        if (txtTitleFrom == null) {
            throw new NullPointerException("Missing required view with ID: txtTitleFrom");
        }
        TextView txtTitleFromSub = rootView.findViewById(R.id.txtTitleFromSub);
        if (txtTitleFromSub == null) {
            throw new NullPointerException("Missing required view with ID: txtTitleFromSub");
        }
        TextView txtTitleTo = rootView.findViewById(R.id.txtTitleTo);
        if (txtTitleTo == null) {
            throw new NullPointerException("Missing required view with ID: txtTitleTo");
        }
        TextView txtTitleToSub = rootView.findViewById(R.id.txtTitleToSub);
        if (txtTitleToSub == null) {
            throw new NullPointerException("Missing required view with ID: txtTitleToSub");
        }
        PageHeader pageHeader = rootView.findViewById(R.id.pageHeader);
        if (pageHeader == null) {
            throw new NullPointerException("Missing required view with ID: pageHeader");
        }
        TabView tabFlightList = rootView.findViewById(R.id.tabFlightList);
        if (tabFlightList == null) {
            throw new NullPointerException("Missing required view with ID: tabFlightList");
        }
        View gateBaggageLayout = rootView.findViewById(R.id.gateBaggageLayout);
        if (gateBaggageLayout == null) {
            throw new NullPointerException("Missing required view with ID: gateBaggageLayout");
        }
        View searchResultLayout = rootView.findViewById(R.id.searchResultLayout);
        if (searchResultLayout == null) {
            throw new NullPointerException("Missing required view with ID: searchResultLayout");
        }
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: viewPager");
        }
        // Every lookup has succeeded by this point. The root is cast because getRoot returns a
        // FrameLayout.
        return new FlightListBinding((FrameLayout) rootView, backgroundView, mainLayoutHolder, txtTitleFrom, txtTitleFromSub, txtTitleTo, txtTitleToSub, pageHeader, tabFlightList, gateBaggageLayout, searchResultLayout, viewPager);
    }
}
