/*
 * Holds typed references to the views of the inbox_item layout, whose root is a SwipeRevealLayout.
 * inflate builds the layout and passes its root to bind. bind casts the root, and the private
 * constructor then looks up each child view by id once, so callers read fields instead of
 * searching the tree again.
 */
package app.ui.common.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrotia.mdp.uiKitCommon.R;
import com.dalrotia.mdp.uiKitCommon.inboxItem.SwipeRevealLayout;

/** View binding of layout inbox_item. */
public final class InboxItemBinding implements ViewBinding {
    private final SwipeRevealLayout rootView;
    public final SwipeRevealLayout srlInboxItem;
    public final LinearLayout llItemView;
    public final LinearLayout llMenuItemTrash;
    public final ConstraintLayout clItemView;
    public final ConstraintLayout clCategory;
    public final TextView tvTitle;
    public final TextView tvDateTime;
    public final TextView tvContent;
    public final TextView tvSummary;
    public final ImageView ivReadIndicator;
    public final ImageView ivExpand;
    public final ImageView ivCategory;

    private InboxItemBinding(SwipeRevealLayout rootView) {
        this.rootView = rootView;
        // srlInboxItem is the very same object as rootView, so both names reach the swipe layout.
        this.srlInboxItem = rootView;
        // findViewById searches the whole tree under the root and returns null for an id the
        // layout lacks.
        this.llItemView = rootView.findViewById(R.id.llItemView);
        this.llMenuItemTrash = rootView.findViewById(R.id.llMenuItemTrash);
        this.clItemView = rootView.findViewById(R.id.clItemView);
        this.clCategory = rootView.findViewById(R.id.clCategory);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvDateTime = rootView.findViewById(R.id.tvDateTime);
        this.tvContent = rootView.findViewById(R.id.tvContent);
        this.tvSummary = rootView.findViewById(R.id.tvSummary);
        this.ivReadIndicator = rootView.findViewById(R.id.ivReadIndicator);
        this.ivExpand = rootView.findViewById(R.id.ivExpand);
        this.ivCategory = rootView.findViewById(R.id.ivCategory);
    }

    @Override
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    public static InboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which bind needs; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.inbox_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static InboxItemBinding bind(View view) {
        // A view that is not a SwipeRevealLayout makes this cast throw ClassCastException.
        return new InboxItemBinding((SwipeRevealLayout) view);
    }
}
