/*
 * Holds the views of layout error_box_view: the root ConstraintLayout, an inner clErrorBox layout,
 * the image ivErrorBox and the text tvErrorBox. The inflate overloads inflate without attaching,
 * add the root to the parent only when asked, and then call bind(). bind() finds each child by id
 * and throws a NullPointerException that names the first missing id, so a returned binding has all
 * its fields set.
 */
package app.common.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout error_box_view. */
public final class ErrorBoxViewBinding {
    private final ConstraintLayout rootView;
    /**
     * clErrorBox is found by id, so it is a separate view from the root, even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout clErrorBox;
    public final ImageView ivErrorBox;
    public final TextView tvErrorBox;

    private ErrorBoxViewBinding(ConstraintLayout rootView, ConstraintLayout clErrorBox, ImageView ivErrorBox, TextView tvErrorBox) {
        this.rootView = rootView;
        this.clErrorBox = clErrorBox;
        this.ivErrorBox = ivErrorBox;
        this.tvErrorBox = tvErrorBox;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ErrorBoxViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout root that bind() needs, and addView
     * then attaches it when asked.
     */
    public static ErrorBoxViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_box_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of checks is clErrorBox, ivErrorBox, then tvErrorBox; the cast of the root to
     * ConstraintLayout comes last.
     */
    public static ErrorBoxViewBinding bind(View rootView) {
        ConstraintLayout clErrorBox = rootView.findViewById(R.id.clErrorBox);
        if (clErrorBox == null) {
            throw new NullPointerException("Missing required view with ID: clErrorBox");
        }
        ImageView ivErrorBox = rootView.findViewById(R.id.ivErrorBox);
        if (ivErrorBox == null) {
            throw new NullPointerException("Missing required view with ID: ivErrorBox");
        }
        TextView tvErrorBox = rootView.findViewById(R.id.tvErrorBox);
        if (tvErrorBox == null) {
            throw new NullPointerException("Missing required view with ID: tvErrorBox");
        }
        return new ErrorBoxViewBinding((ConstraintLayout) rootView, clErrorBox, ivErrorBox, tvErrorBox);
    }
}
