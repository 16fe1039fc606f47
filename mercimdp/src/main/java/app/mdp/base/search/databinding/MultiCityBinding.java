package app.mdp.base.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout multi_city. */
public final class MultiCityBinding {
    private final LinearLayout rootView;
    public final RecyclerView mcRecyclerView;
    public final ActionButton addFlightButton;

    private MultiCityBinding(LinearLayout rootView, RecyclerView mcRecyclerView, ActionButton addFlightButton) {
        this.rootView = rootView;
        this.mcRecyclerView = mcRecyclerView;
        this.addFlightButton = addFlightButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MultiCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.multi_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MultiCityBinding bind(View rootView) {
        RecyclerView mcRecyclerView = rootView.findViewById(R.id.mcRecyclerView);
        if (mcRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: mcRecyclerView");
        }
        ActionButton addFlightButton = rootView.findViewById(R.id.addFlightButton);
        if (addFlightButton == null) {
            throw new NullPointerException("Missing required view with ID: addFlightButton");
        }
        return new MultiCityBinding((LinearLayout) rootView, mcRecyclerView, addFlightButton);
    }
}
