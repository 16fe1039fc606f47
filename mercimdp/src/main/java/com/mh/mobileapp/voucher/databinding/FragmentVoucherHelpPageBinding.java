/*
 * Binds the fragment_voucher_help_page layout, whose root is a ScrollView, to an
 * ExpandableQuestionnaire and a help text view. inflate creates the tree and optionally adds it to
 * a parent. bind finds both views by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.mh.mobileapp.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.mh.mobileapp.uiKit.ExpandableQuestionnaire;
import com.mh.mobileapp.voucher.R;

/** View binding of layout fragment_voucher_help_page. */
public final class FragmentVoucherHelpPageBinding {
    /**
     * Typed as ScrollView because bind casts the root to it; a root of any other type makes bind
     * throw ClassCastException.
     */
    private final ScrollView rootView;
    public final ExpandableQuestionnaire questionLayout;
    public final TextView helpText;

    private FragmentVoucherHelpPageBinding(ScrollView rootView, ExpandableQuestionnaire questionLayout, TextView helpText) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.helpText = helpText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentVoucherHelpPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVoucherHelpPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only below, and only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_voucher_help_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVoucherHelpPageBinding bind(View rootView) {
        // questionLayout is checked before helpText, so when both are absent the message names
        // questionLayout.
        ExpandableQuestionnaire questionLayout = rootView.findViewById(R.id.questionLayout);
        if (questionLayout == null) {
            throw new NullPointerException("Missing required view with ID: questionLayout");
        }
        TextView helpText = rootView.findViewById(R.id.helpText);
        if (helpText == null) {
            throw new NullPointerException("Missing required view with ID: helpText");
        }
        return new FragmentVoucherHelpPageBinding((ScrollView) rootView, questionLayout, helpText);
    }
}
