/*
 * Binds the enrich_point layout: a LinearLayout root holding a CardView container and a txtPoints
 * text. bind resolves both after either inflate overload creates the tree.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout enrich_point. */
public final class EnrichPointBinding {
    private final LinearLayout rootView;
    public final CardView container;
    public final TextView txtPoints;

    private EnrichPointBinding(LinearLayout rootView, CardView container, TextView txtPoints) {
        this.rootView = rootView;
        this.container = container;
        this.txtPoints = txtPoints;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attach, so the caller is responsible for adding getRoot to a view
     * hierarchy.
     */
    public static EnrichPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    public static EnrichPointBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.enrich_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * container is checked before txtPoints, so a layout lacking both reports container. The root
     * cast afterward throws ClassCastException for a non-LinearLayout root.
     */
    public static EnrichPointBinding bind(View rootView) {
        CardView container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: container");
        }
        TextView txtPoints = rootView.findViewById(R.id.txtPoints);
        if (txtPoints == null) {
            throw new NullPointerException("Missing required view with ID: txtPoints");
        }
        return new EnrichPointBinding((LinearLayout) rootView, container, txtPoints);
    }
}
