package app.mdp.shared.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout toggle_info. */
public final class ToggleInfoBinding {
    private final ConstraintLayout rootView;
    public final TextView toggleText;
    public final TextView toggleText2;
    public final ImageView infoImage;
    public final ToggleView toggleSwitch;
    public final ProgressBar milesProgressBar;

    private ToggleInfoBinding(ConstraintLayout rootView, TextView toggleText, TextView toggleText2, ImageView infoImage, ToggleView toggleSwitch, ProgressBar milesProgressBar) {
        this.rootView = rootView;
        this.toggleText = toggleText;
        this.toggleText2 = toggleText2;
        this.infoImage = infoImage;
        this.toggleSwitch = toggleSwitch;
        this.milesProgressBar = milesProgressBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToggleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToggleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toggle_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToggleInfoBinding bind(View rootView) {
        TextView toggleText = rootView.findViewById(R.id.toggleText);
        if (toggleText == null) {
            throw new NullPointerException("Missing required view with ID: toggleText");
        }
        TextView toggleText2 = rootView.findViewById(R.id.toggleText2);
        if (toggleText2 == null) {
            throw new NullPointerException("Missing required view with ID: toggleText2");
        }
        ImageView infoImage = rootView.findViewById(R.id.infoImage);
        if (infoImage == null) {
            throw new NullPointerException("Missing required view with ID: infoImage");
        }
        ToggleView toggleSwitch = rootView.findViewById(R.id.toggleSwitch);
        if (toggleSwitch == null) {
            throw new NullPointerException("Missing required view with ID: toggleSwitch");
        }
        ProgressBar milesProgressBar = rootView.findViewById(R.id.milesProgressBar);
        if (milesProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: milesProgressBar");
        }
        return new ToggleInfoBinding((ConstraintLayout) rootView, toggleText, toggleText2, infoImage, toggleSwitch, milesProgressBar);
    }
}
