/*
 * Binds layout cookie_preference to typed fields. inflate turns the layout into views, optionally
 * adds the root to a parent, then hands it to bind, which looks up all thirteen child views by id
 * and fails fast if one is absent. The resulting object only holds view references; it keeps no
 * other state and wires no listeners.
 */
package shared.ui.common.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout cookie_preference. */
public final class CookiePreferenceBinding {
    /**
     * The layout's root, returned by getRoot; bind casts whatever view it is given to
     * LinearLayout, so a root of another type fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    public final PageHeader cookieHeader;
    public final TextView cookieTitle;
    public final TextView cookieContent;
    public final TextView pageFooter;
    /**
     * The five toggle rows of the page, each bound by its own id.
     */
    public final ToggleInfoView cookieOne;
    public final ToggleInfoView cookieTwo;
    public final ToggleInfoView cookieThree;
    public final ToggleInfoView cookieFour;
    public final ToggleInfoView cookieFive;
    public final ActionButton acceptCookies;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CookiePreferenceBinding(LinearLayout rootView, PageHeader cookieHeader, TextView cookieTitle, TextView cookieContent, TextView pageFooter, ToggleInfoView cookieOne, ToggleInfoView cookieTwo, ToggleInfoView cookieThree, ToggleInfoView cookieFour, ToggleInfoView cookieFive, ActionButton acceptCookies, View dividerThree, View dividerFour, View dividerFive) {
        this.rootView = rootView;
        this.cookieHeader = cookieHeader;
        this.cookieTitle = cookieTitle;
        this.cookieContent = cookieContent;
        this.pageFooter = pageFooter;
        this.cookieOne = cookieOne;
        this.cookieTwo = cookieTwo;
        this.cookieThree = cookieThree;
        this.cookieFour = cookieFour;
        this.cookieFive = cookieFive;
        this.acceptCookies = acceptCookies;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached.
     */
    public static CookiePreferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false and adds the root itself, so bind gets the layout's own
     * root rather than the parent, while the parent still supplies layout params. With
     * attachToParent true, parent must not be null or addView throws.
     */
    public static CookiePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cookie_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required id under rootView in the order of the fields. The first missing view
     * throws NullPointerException naming its id, and later views are not checked. rootView may be
     * any view with these descendants, but it must itself be a LinearLayout.
     */
    public static CookiePreferenceBinding bind(View rootView) {
        PageHeader cookieHeader = rootView.findViewById(R.id.cookieHeader);
        if (cookieHeader == null) {
            throw new NullPointerException("Missing required view with ID: cookieHeader");
        }
        TextView cookieTitle = rootView.findViewById(R.id.cookieTitle);
        if (cookieTitle == null) {
            throw new NullPointerException("Missing required view with ID: cookieTitle");
        }
        TextView cookieContent = rootView.findViewById(R.id.cookieContent);
        if (cookieContent == null) {
            throw new NullPointerException("Missing required view with ID: cookieContent");
        }
        TextView pageFooter = rootView.findViewById(R.id.pageFooter);
        if (pageFooter == null) {
            throw new NullPointerException("Missing required view with ID: pageFooter");
        }
        ToggleInfoView cookieOne = rootView.findViewById(R.id.cookieOne);
        if (cookieOne == null) {
            throw new NullPointerException("Missing required view with ID: cookieOne");
        }
        ToggleInfoView cookieTwo = rootView.findViewById(R.id.cookieTwo);
        if (cookieTwo == null) {
            throw new NullPointerException("Missing required view with ID: cookieTwo");
        }
        ToggleInfoView cookieThree = rootView.findViewById(R.id.cookieThree);
        if (cookieThree == null) {
            throw new NullPointerException("Missing required view with ID: cookieThree");
        }
        ToggleInfoView cookieFour = rootView.findViewById(R.id.cookieFour);
        if (cookieFour == null) {
            throw new NullPointerException("Missing required view with ID: cookieFour");
        }
        ToggleInfoView cookieFive = rootView.findViewById(R.id.cookieFive);
        if (cookieFive == null) {
            throw new NullPointerException("Missing required view with ID: cookieFive");
        }
        ActionButton acceptCookies = rootView.findViewById(R.id.acceptCookies);
        if (acceptCookies == null) {
            throw new NullPointerException("Missing required view with ID: acceptCookies");
        }
        View dividerThree = rootView.findViewById(R.id.dividerThree);
        if (dividerThree == null) {
            throw new NullPointerException("Missing required view with ID: dividerThree");
        }
        View dividerFour = rootView.findViewById(R.id.dividerFour);
        if (dividerFour == null) {
            throw new NullPointerException("Missing required view with ID: dividerFour");
        }
        View dividerFive = rootView.findViewById(R.id.dividerFive);
        if (dividerFive == null) {
            throw new NullPointerException("Missing required view with ID: dividerFive");
        }
        // The cast is the last check; it runs only after all thirteen lookups have succeeded.
        return new CookiePreferenceBinding((LinearLayout) rootView, cookieHeader, cookieTitle, cookieContent, pageFooter, cookieOne, cookieTwo, cookieThree, cookieFour, cookieFive, acceptCookies, dividerThree, dividerFour, dividerFive);
    }
}
