/*
 * Binds the progress_view layout: a LinearLayout root with a title, a ConstraintLayout frame
 * holding a background view and a line view, and an ImageButton. inflate creates the tree,
 * optionally attaches it and delegates to bind. bind resolves and null-checks each of the five
 * children before building the immutable holder.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout progress_view. */
public final class ProgressViewBinding {
    private final LinearLayout rootView;
    public final TextView tvProgressViewTitle;
    /**
     * The frame and both bar views are required. bind rejects any tree that lacks one of them,
     * even if a caller only uses the title.
     */
    public final ConstraintLayout clProgressViewBarFrame;
    public final View vProgressViewBarBg;
    public final View vProgressViewBarLine;
    public final ImageButton ibProfileProgressViewImageBtn;

    private ProgressViewBinding(LinearLayout rootView, TextView tvProgressViewTitle, ConstraintLayout clProgressViewBarFrame, View vProgressViewBarBg, View vProgressViewBarLine, ImageButton ibProfileProgressViewImageBtn) {
        this.rootView = rootView;
        this.tvProgressViewTitle = tvProgressViewTitle;
        this.clProgressViewBarFrame = clProgressViewBarFrame;
        this.vProgressViewBarBg = vProgressViewBarBg;
        this.vProgressViewBarLine = vProgressViewBarLine;
        this.ibProfileProgressViewImageBtn = ibProfileProgressViewImageBtn;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment. The returned root is detached, and its XML
     * layout_ attributes are not turned into layout params.
     */
    public static ProgressViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, title first and image button last. The root is cast to
     * LinearLayout only at the end, so a tree with a different root type passes every lookup and
     * then fails with ClassCastException.
     */
    public static ProgressViewBinding bind(View rootView) {
        TextView tvProgressViewTitle = rootView.findViewById(R.id.tvProgressViewTitle);
        if (tvProgressViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvProgressViewTitle");
        }
        ConstraintLayout clProgressViewBarFrame = rootView.findViewById(R.id.clProgressViewBarFrame);
        if (clProgressViewBarFrame == null) {
            throw new NullPointerException("Missing required view with ID: clProgressViewBarFrame");
        }
        View vProgressViewBarBg = rootView.findViewById(R.id.vProgressViewBarBg);
        if (vProgressViewBarBg == null) {
            throw new NullPointerException("Missing required view with ID: vProgressViewBarBg");
        }
        View vProgressViewBarLine = rootView.findViewById(R.id.vProgressViewBarLine);
        if (vProgressViewBarLine == null) {
            throw new NullPointerException("Missing required view with ID: vProgressViewBarLine");
        }
        ImageButton ibProfileProgressViewImageBtn = rootView.findViewById(R.id.ibProfileProgressViewImageBtn);
        if (ibProfileProgressViewImageBtn == null) {
            throw new NullPointerException("Missing required view with ID: ibProfileProgressViewImageBtn");
        }
        return new ProgressViewBinding((LinearLayout) rootView, tvProgressViewTitle, clProgressViewBarFrame, vProgressViewBarBg, vProgressViewBarLine, ibProfileProgressViewImageBtn);
    }
}
