package app.mdp.base.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uikit.counterview.CounterView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout pax_selector. */
public final class PaxSelectorBinding {
    private final LinearLayout rootView;
    public final ImageView paxTypeIcon;
    public final TextView paxTypeTitle;
    public final TextView paxTypeDesc;
    public final CounterView counterComponent;
    public final View paxTypeDivider;

    private PaxSelectorBinding(LinearLayout rootView, ImageView paxTypeIcon, TextView paxTypeTitle, TextView paxTypeDesc, CounterView counterComponent, View paxTypeDivider) {
        this.rootView = rootView;
        this.paxTypeIcon = paxTypeIcon;
        this.paxTypeTitle = paxTypeTitle;
        this.paxTypeDesc = paxTypeDesc;
        this.counterComponent = counterComponent;
        this.paxTypeDivider = paxTypeDivider;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PaxSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaxSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pax_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaxSelectorBinding bind(View rootView) {
        ImageView paxTypeIcon = rootView.findViewById(R.id.paxTypeIcon);
        if (paxTypeIcon == null) {
            throw new NullPointerException("Missing required view with ID: paxTypeIcon");
        }
        TextView paxTypeTitle = rootView.findViewById(R.id.paxTypeTitle);
        if (paxTypeTitle == null) {
            throw new NullPointerException("Missing required view with ID: paxTypeTitle");
        }
        TextView paxTypeDesc = rootView.findViewById(R.id.paxTypeDesc);
        if (paxTypeDesc == null) {
            throw new NullPointerException("Missing required view with ID: paxTypeDesc");
        }
        CounterView counterComponent = rootView.findViewById(R.id.counterComponent);
        if (counterComponent == null) {
            throw new NullPointerException("Missing required view with ID: counterComponent");
        }
        View paxTypeDivider = rootView.findViewById(R.id.paxTypeDivider);
        if (paxTypeDivider == null) {
            throw new NullPointerException("Missing required view with ID: paxTypeDivider");
        }
        return new PaxSelectorBinding((LinearLayout) rootView, paxTypeIcon, paxTypeTitle, paxTypeDesc, counterComponent, paxTypeDivider);
    }
}
