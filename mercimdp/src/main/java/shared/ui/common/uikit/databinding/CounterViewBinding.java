/*
 * Binds layout counter_view. inflate creates it and optionally attaches it, and bind finds the
 * minus button, the count text and the plus button by id, throwing on the first one missing.
 */
package shared.ui.common.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout counter_view. */
public final class CounterViewBinding {
    private final LinearLayout rootView;
    /**
     * These ids are the same R.id values TabViewIds exposes, so clicks on the two buttons can be
     * told apart by view id.
     */
    public final ImageView minusButton;
    public final TextView counterText;
    public final ImageView plusButton;

    private CounterViewBinding(LinearLayout rootView, ImageView minusButton, TextView counterText, ImageView plusButton) {
        this.rootView = rootView;
        this.minusButton = minusButton;
        this.counterText = counterText;
        this.plusButton = plusButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CounterViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root itself, so bind always gets the counter's own
     * root; attachToParent true needs a non-null parent.
     */
    public static CounterViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.counter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which missing id is reported, and rootView must be a
     * LinearLayout or the final cast throws.
     */
    public static CounterViewBinding bind(View rootView) {
        ImageView minusButton = rootView.findViewById(R.id.minusButton);
        if (minusButton == null) {
            throw new NullPointerException("Missing required view with ID: minusButton");
        }
        TextView counterText = rootView.findViewById(R.id.counterText);
        if (counterText == null) {
            throw new NullPointerException("Missing required view with ID: counterText");
        }
        ImageView plusButton = rootView.findViewById(R.id.plusButton);
        if (plusButton == null) {
            throw new NullPointerException("Missing required view with ID: plusButton");
        }
        return new CounterViewBinding((LinearLayout) rootView, minusButton, counterText, plusButton);
    }
}
