/*
 * Holds the views of layout empty_view: an icon, a heading, a content text and an ActionButton
 * under a LinearLayout root. inflate() inflates without attaching, adds the root to the parent
 * when asked, and calls bind(). bind() finds each child by id in a fixed order and throws a
 * NullPointerException that names the first missing one, so a returned binding has all four views.
 */
package app.common.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout empty_view. */
public final class EmptyViewBinding {
    private final LinearLayout rootView;
    public final ImageView emptyIcon;
    public final TextView emptyHeadingText;
    public final TextView emptyContentText;
    public final ActionButton emptyViewButton;

    private EmptyViewBinding(LinearLayout rootView, ImageView emptyIcon, TextView emptyHeadingText, TextView emptyContentText, ActionButton emptyViewButton) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyHeadingText = emptyHeadingText;
        this.emptyContentText = emptyContentText;
        this.emptyViewButton = emptyViewButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root gets no parent layout params and stays detached until the caller
     * adds it.
     */
    public static EmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so the inflater returns the layout root; if attachToParent is true
     * with a null parent, the addView call throws.
     */
    public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups go through emptyIcon, emptyHeadingText, emptyContentText, then emptyViewButton.
     * Only the first missing id is reported, and the root is then cast to LinearLayout.
     */
    public static EmptyViewBinding bind(View rootView) {
        ImageView emptyIcon = rootView.findViewById(R.id.emptyIcon);
        if (emptyIcon == null) {
            throw new NullPointerException("Missing required view with ID: emptyIcon");
        }
        TextView emptyHeadingText = rootView.findViewById(R.id.emptyHeadingText);
        if (emptyHeadingText == null) {
            throw new NullPointerException("Missing required view with ID: emptyHeadingText");
        }
        TextView emptyContentText = rootView.findViewById(R.id.emptyContentText);
        if (emptyContentText == null) {
            throw new NullPointerException("Missing required view with ID: emptyContentText");
        }
        ActionButton emptyViewButton = rootView.findViewById(R.id.emptyViewButton);
        if (emptyViewButton == null) {
            throw new NullPointerException("Missing required view with ID: emptyViewButton");
        }
        return new EmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyHeadingText, emptyContentText, emptyViewButton);
    }
}
