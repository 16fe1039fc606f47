package app.shared.common.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.shared.common.uikit.R;

/** View binding of layout inbox_tab. */
public final class InboxTabBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clMainView;
    public final ImageView ivTabIcon;
    public final TextView tvTabTitle;

    private InboxTabBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.clMainView = rootView;
        this.ivTabIcon = rootView.findViewById(R.id.ivTabIcon);
        this.tvTabTitle = rootView.findViewById(R.id.tvTabTitle);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InboxTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inbox_tab, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InboxTabBinding bind(View view) {
        return new InboxTabBinding((ConstraintLayout) view);
    }
}
