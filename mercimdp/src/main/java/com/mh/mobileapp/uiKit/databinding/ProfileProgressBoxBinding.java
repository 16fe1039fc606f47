/*
 * Binds the profile_progress_box layout: a LinearLayout root holding title and total texts, a
 * ConstraintLayout frame with two plain views, and start and end texts. Callers either inflate
 * through one of the two overloads or pass an existing tree to bind. Both paths reach the same
 * checked lookups and produce one holder whose public fields never change after construction. The
 * two bar views are typed only as View, so only View-level methods are available on them without a
 * cast.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout profile_progress_box. */
public final class ProfileProgressBoxBinding {
    private final LinearLayout rootView;
    public final TextView tvProfileProgressBoxTitle;
    public final TextView tvProfileProgressBoxTotal;
    public final ConstraintLayout clProfileProgressBarFrame;
    public final View vProfileProgressBarBg;
    public final View vProfileProgressBarLine;
    public final TextView tvProfileProgressBoxStart;
    public final TextView tvProfileProgressBoxEnd;

    private ProfileProgressBoxBinding(LinearLayout rootView, TextView tvProfileProgressBoxTitle, TextView tvProfileProgressBoxTotal, ConstraintLayout clProfileProgressBarFrame, View vProfileProgressBarBg, View vProfileProgressBarLine, TextView tvProfileProgressBoxStart, TextView tvProfileProgressBoxEnd) {
        this.rootView = rootView;
        this.tvProfileProgressBoxTitle = tvProfileProgressBoxTitle;
        this.tvProfileProgressBoxTotal = tvProfileProgressBoxTotal;
        this.clProfileProgressBarFrame = clProfileProgressBarFrame;
        this.vProfileProgressBarBg = vProfileProgressBarBg;
        this.vProfileProgressBarLine = vProfileProgressBarLine;
        this.tvProfileProgressBoxStart = tvProfileProgressBoxStart;
        this.tvProfileProgressBoxEnd = tvProfileProgressBoxEnd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
     * params. Whoever later adds this root to a container must supply params.
     */
    public static ProfileProgressBoxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent but not attached, so the root's layout_ attributes
     * become parent-specific params. addView then attaches it, while bind still receives the
     * inflated root rather than the parent. attachToParent true with a null parent throws at
     * addView.
     */
    public static ProfileProgressBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_progress_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven children in field order and throws at the first one whose lookup returns
     * null. For example, if only the start and end texts were missing, the message would name
     * tvProfileProgressBoxStart. The root cast to LinearLayout happens only after every lookup
     * succeeds.
     */
    public static ProfileProgressBoxBinding bind(View rootView) {
        TextView tvProfileProgressBoxTitle = rootView.findViewById(R.id.tvProfileProgressBoxTitle);
        if (tvProfileProgressBoxTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvProfileProgressBoxTitle");
        }
        TextView tvProfileProgressBoxTotal = rootView.findViewById(R.id.tvProfileProgressBoxTotal);
        if (tvProfileProgressBoxTotal == null) {
            throw new NullPointerException("Missing required view with ID: tvProfileProgressBoxTotal");
        }
        ConstraintLayout clProfileProgressBarFrame = rootView.findViewById(R.id.clProfileProgressBarFrame);
        if (clProfileProgressBarFrame == null) {
            throw new NullPointerException("Missing required view with ID: clProfileProgressBarFrame");
        }
        View vProfileProgressBarBg = rootView.findViewById(R.id.vProfileProgressBarBg);
        if (vProfileProgressBarBg == null) {
            throw new NullPointerException("Missing required view with ID: vProfileProgressBarBg");
        }
        View vProfileProgressBarLine = rootView.findViewById(R.id.vProfileProgressBarLine);
        if (vProfileProgressBarLine == null) {
            throw new NullPointerException("Missing required view with ID: vProfileProgressBarLine");
        }
        TextView tvProfileProgressBoxStart = rootView.findViewById(R.id.tvProfileProgressBoxStart);
        if (tvProfileProgressBoxStart == null) {
            throw new NullPointerException("Missing required view with ID: tvProfileProgressBoxStart");
        }
        TextView tvProfileProgressBoxEnd = rootView.findViewById(R.id.tvProfileProgressBoxEnd);
        if (tvProfileProgressBoxEnd == null) {
            throw new NullPointerException("Missing required view with ID: tvProfileProgressBoxEnd");
        }
        return new ProfileProgressBoxBinding((LinearLayout) rootView, tvProfileProgressBoxTitle, tvProfileProgressBoxTotal, clProfileProgressBarFrame, vProfileProgressBarBg, vProfileProgressBarLine, tvProfileProgressBoxStart, tvProfileProgressBoxEnd);
    }
}
