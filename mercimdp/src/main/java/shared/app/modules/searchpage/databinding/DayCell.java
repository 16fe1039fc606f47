/*
 * Holds the views of the recent search card. bind casts the root to ConstraintLayout and looks up
 * nine children by id through the generic required helper. Each child's type is taken from the
 * constructor parameter it fills. inflate inflates detached and adds the root to the parent only
 * when asked.
 */
package shared.app.modules.searchpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.joooonho.SelectableRoundedImageView;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout recent_search_card (the recent search card). */
public final class DayCell {
    private final ConstraintLayout rootView;
    public final SelectableRoundedImageView destImg;
    public final TextView departureCode;
    public final TextView arrivalCode;
    public final ImageView arrowIcon;
    public final TextView dateText;
    public final TextView cabinText;
    public final TextView paxText;
    /**
     * The same object as rootView: bind passes root for both.
     */
    public final ConstraintLayout recentSearchLayout;
    public final ImageView passImg;
    public final TextView cityCountView;

    private DayCell(ConstraintLayout rootView, SelectableRoundedImageView destImg, TextView departureCode, TextView arrivalCode,
                    ImageView arrowIcon, TextView dateText, TextView cabinText, TextView paxText, ConstraintLayout recentSearchLayout,
                    ImageView passImg, TextView cityCountView) {
        this.rootView = rootView;
        this.destImg = destImg;
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
        this.arrowIcon = arrowIcon;
        this.dateText = dateText;
        this.cabinText = cabinText;
        this.paxText = paxText;
        this.recentSearchLayout = recentSearchLayout;
        this.passImg = passImg;
        this.cityCountView = cityCountView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DayCell inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DayCell inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.recent_search_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred at each call from the parameter it fills. A view of another type shows up as a
     * ClassCastException in bind, not here.
     */
    private static <T extends View> T required(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the plain field name passed in, not the resource name.
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }

    public static DayCell bind(View rootView) {
        // The root must be a ConstraintLayout, or this cast throws before any lookup.
        ConstraintLayout root = (ConstraintLayout) rootView;
        return new DayCell(root, required(rootView, R.id.destImg, "destImg"), required(rootView, R.id.departureCode, "departureCode"),
                required(rootView, R.id.arrivalCode, "arrivalCode"), required(rootView, R.id.arrowIcon, "arrowIcon"),
                required(rootView, R.id.dateText, "dateText"), required(rootView, R.id.cabinText, "cabinText"),
                required(rootView, R.id.paxText, "paxText"), root, required(rootView, R.id.passImg, "passImg"),
                required(rootView, R.id.cityCountView, "cityCountView"));
    }
}
