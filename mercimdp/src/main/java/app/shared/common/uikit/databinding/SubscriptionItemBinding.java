package app.shared.common.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.shared.common.uikit.R;
import com.dalrotia.mdp.uiKitCommon.inboxItem.SwipeRevealLayout;

/** View binding of layout subscription_item. */
public final class SubscriptionItemBinding implements ViewBinding {
    private final SwipeRevealLayout rootView;
    public final SwipeRevealLayout srlSubscriptionItem;
    public final LinearLayout llUnsubscribeLayout;
    public final ConstraintLayout clItemView;
    public final TextView tvLineOne;
    public final TextView tvLineTwo;
    public final TextView tvLineThree;
    public final TextView tvCategory;

    private SubscriptionItemBinding(SwipeRevealLayout rootView) {
        this.rootView = rootView;
        this.srlSubscriptionItem = rootView;
        this.llUnsubscribeLayout = rootView.findViewById(R.id.llUnsubscribeLayout);
        this.clItemView = rootView.findViewById(R.id.clItemView);
        this.tvLineOne = rootView.findViewById(R.id.tvLineOne);
        this.tvLineTwo = rootView.findViewById(R.id.tvLineTwo);
        this.tvLineThree = rootView.findViewById(R.id.tvLineThree);
        this.tvCategory = rootView.findViewById(R.id.tvCategory);
    }

    @Override
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    public static SubscriptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SubscriptionItemBinding bind(View view) {
        return new SubscriptionItemBinding((SwipeRevealLayout) view);
    }
}
