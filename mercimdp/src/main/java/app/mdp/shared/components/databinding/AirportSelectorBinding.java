package app.mdp.shared.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout airport_selector. */
public final class AirportSelectorBinding {
    private final RelativeLayout rootView;
    public final ConstraintLayout departureContainer;
    public final ConstraintLayout arrivalContainer;
    public final TextView depAirportCode;
    public final TextView depAirportCity;
    public final TextView arrAirportCode;
    public final TextView arrAirportCity;
    public final ImageView depAirportIcon;
    public final ImageView arrAirportIcon;
    public final ImageView airportSwitch;
    public final View depAirportDivider;
    public final View arrAirportDivider;

    private AirportSelectorBinding(RelativeLayout rootView, ConstraintLayout departureContainer, ConstraintLayout arrivalContainer, TextView depAirportCode, TextView depAirportCity, TextView arrAirportCode, TextView arrAirportCity, ImageView depAirportIcon, ImageView arrAirportIcon, ImageView airportSwitch, View depAirportDivider, View arrAirportDivider) {
        this.rootView = rootView;
        this.departureContainer = departureContainer;
        this.arrivalContainer = arrivalContainer;
        this.depAirportCode = depAirportCode;
        this.depAirportCity = depAirportCity;
        this.arrAirportCode = arrAirportCode;
        this.arrAirportCity = arrAirportCity;
        this.depAirportIcon = depAirportIcon;
        this.arrAirportIcon = arrAirportIcon;
        this.airportSwitch = airportSwitch;
        this.depAirportDivider = depAirportDivider;
        this.arrAirportDivider = arrAirportDivider;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AirportSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AirportSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.airport_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AirportSelectorBinding bind(View rootView) {
        ConstraintLayout departureContainer = rootView.findViewById(R.id.departureContainer);
        if (departureContainer == null) {
            throw new NullPointerException("Missing required view with ID: departureContainer");
        }
        ConstraintLayout arrivalContainer = rootView.findViewById(R.id.arrivalContainer);
        if (arrivalContainer == null) {
            throw new NullPointerException("Missing required view with ID: arrivalContainer");
        }
        TextView depAirportCode = rootView.findViewById(R.id.depAirportCode);
        if (depAirportCode == null) {
            throw new NullPointerException("Missing required view with ID: depAirportCode");
        }
        TextView depAirportCity = rootView.findViewById(R.id.depAirportCity);
        if (depAirportCity == null) {
            throw new NullPointerException("Missing required view with ID: depAirportCity");
        }
        TextView arrAirportCode = rootView.findViewById(R.id.arrAirportCode);
        if (arrAirportCode == null) {
            throw new NullPointerException("Missing required view with ID: arrAirportCode");
        }
        TextView arrAirportCity = rootView.findViewById(R.id.arrAirportCity);
        if (arrAirportCity == null) {
            throw new NullPointerException("Missing required view with ID: arrAirportCity");
        }
        ImageView depAirportIcon = rootView.findViewById(R.id.depAirportIcon);
        if (depAirportIcon == null) {
            throw new NullPointerException("Missing required view with ID: depAirportIcon");
        }
        ImageView arrAirportIcon = rootView.findViewById(R.id.arrAirportIcon);
        if (arrAirportIcon == null) {
            throw new NullPointerException("Missing required view with ID: arrAirportIcon");
        }
        ImageView airportSwitch = rootView.findViewById(R.id.airportSwitch);
        if (airportSwitch == null) {
            throw new NullPointerException("Missing required view with ID: airportSwitch");
        }
        View depAirportDivider = rootView.findViewById(R.id.depAirportDivider);
        if (depAirportDivider == null) {
            throw new NullPointerException("Missing required view with ID: depAirportDivider");
        }
        View arrAirportDivider = rootView.findViewById(R.id.arrAirportDivider);
        if (arrAirportDivider == null) {
            throw new NullPointerException("Missing required view with ID: arrAirportDivider");
        }
        return new AirportSelectorBinding((RelativeLayout) rootView, departureContainer, arrivalContainer, depAirportCode, depAirportCity, arrAirportCode, arrAirportCity, depAirportIcon, arrAirportIcon, airportSwitch, depAirportDivider, arrAirportDivider);
    }
}
