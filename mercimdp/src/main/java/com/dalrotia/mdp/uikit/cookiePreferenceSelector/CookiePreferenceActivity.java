/*
 * Shows the cookie preference screen. onCreate inflates the view binding and copies each bound
 * view into a field: the header, title, content, five toggle rows, three dividers, footer and
 * accept button. It then hands itself to a CookiePreferencePresenter and starts it. The presenter
 * reaches the views only through the CookiePreferenceContract getters, which are the overrides
 * here, while the plain setters fill the matching fields. Every getter throws if its field is
 * still null, so views can be read only after onCreate has assigned them. Back presses are
 * ignored, so the system back action does not leave this screen.
 */
package com.dalrotia.mdp.uikit.cookiePreferenceSelector;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import shared.ui.common.uikit.databinding.CookiePreferenceBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CookiePreferenceActivity extends BaseActivity implements CookiePreferenceContract {
    /**
     * The view fields are public but are filled once in onCreate from the binding. Read them
     * through the getters, which fail fast when a field is unset instead of returning null.
     */
    public ActionButton acceptCookies;
    /**
     * Holds the inflated layout. It is assigned at the start of onCreate and only read there, to
     * pull out the individual views.
     */
    private CookiePreferenceBinding binding;
    public TextView cookieContent;
    public ToggleInfoView cookieFive;
    public ToggleInfoView cookieFour;

    public PageHeader cookieHeader;
    public ToggleInfoView cookieOne;
    public ToggleInfoView cookieThree;
    public TextView cookieTitle;

    public ToggleInfoView cookieTwo;

    /**
     * Only these three dividers are exposed through the contract, for the presenter to work on.
     */
    public View dividerFive;
    public View dividerFour;

    public View dividerThree;

    public TextView pageFooter;
    /**
     * Created and started at the end of onCreate, after every view field has been assigned.
     */
    private CookiePreferencePresenter presenter;

    /**
     * The empty override does not call super, so the default back behaviour never runs and the
     * activity stays open when back is pressed.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate before this activity does its own setup. Here that means
        // before the layout is inflated and set.
        super.onCreate(savedInstanceState);
        CookiePreferenceBinding cookiePreferenceBindingInflate = CookiePreferenceBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(cookiePreferenceBindingInflate, "inflate(layoutInflater)");
        this.binding = cookiePreferenceBindingInflate;
        // Each read of binding in this method is preceded by the same guard. The guard throws an
        // uninitialized-property exception naming binding if the field is null.
        if (cookiePreferenceBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBindingInflate = null;
        }
        // The inflated root becomes the content view before any child view is read out of the
        // binding.
        setContentView(cookiePreferenceBindingInflate.getRoot());
        CookiePreferenceBinding cookiePreferenceBinding = this.binding;
        if (cookiePreferenceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding = null;
        }
        // Each view follows the same three steps: read it from the binding, null-check it, and
        // store it through its setter, which rejects null again. The pattern repeats for all
        // thirteen views in a fixed order that matters only in that all of them must finish before
        // the presenter starts.
        ToggleInfoView cookieOne = cookiePreferenceBinding.cookieOne;
        Intrinsics.checkNotNullExpressionValue(cookieOne, "binding.cookieOne");
        setCookieOne(cookieOne);
        CookiePreferenceBinding cookiePreferenceBinding2 = this.binding;
        if (cookiePreferenceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding2 = null;
        }
        ToggleInfoView cookieTwo = cookiePreferenceBinding2.cookieTwo;
        Intrinsics.checkNotNullExpressionValue(cookieTwo, "binding.cookieTwo");
        setCookieTwo(cookieTwo);
        CookiePreferenceBinding cookiePreferenceBinding3 = this.binding;
        if (cookiePreferenceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding3 = null;
        }
        ToggleInfoView cookieThree = cookiePreferenceBinding3.cookieThree;
        Intrinsics.checkNotNullExpressionValue(cookieThree, "binding.cookieThree");
        setCookieThree(cookieThree);
        CookiePreferenceBinding cookiePreferenceBinding4 = this.binding;
        if (cookiePreferenceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding4 = null;
        }
        ToggleInfoView cookieFour = cookiePreferenceBinding4.cookieFour;
        Intrinsics.checkNotNullExpressionValue(cookieFour, "binding.cookieFour");
        setCookieFour(cookieFour);
        CookiePreferenceBinding cookiePreferenceBinding5 = this.binding;
        if (cookiePreferenceBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding5 = null;
        }
        ToggleInfoView cookieFive = cookiePreferenceBinding5.cookieFive;
        Intrinsics.checkNotNullExpressionValue(cookieFive, "binding.cookieFive");
        setCookieFive(cookieFive);
        CookiePreferenceBinding cookiePreferenceBinding6 = this.binding;
        if (cookiePreferenceBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding6 = null;
        }
        TextView cookieTitle = cookiePreferenceBinding6.cookieTitle;
        Intrinsics.checkNotNullExpressionValue(cookieTitle, "binding.cookieTitle");
        setCookieTitle(cookieTitle);
        CookiePreferenceBinding cookiePreferenceBinding7 = this.binding;
        if (cookiePreferenceBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding7 = null;
        }
        TextView cookieContent = cookiePreferenceBinding7.cookieContent;
        Intrinsics.checkNotNullExpressionValue(cookieContent, "binding.cookieContent");
        setCookieContent(cookieContent);
        CookiePreferenceBinding cookiePreferenceBinding8 = this.binding;
        if (cookiePreferenceBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding8 = null;
        }
        ActionButton acceptCookies = cookiePreferenceBinding8.acceptCookies;
        Intrinsics.checkNotNullExpressionValue(acceptCookies, "binding.acceptCookies");
        setAcceptCookies(acceptCookies);
        CookiePreferenceBinding cookiePreferenceBinding9 = this.binding;
        if (cookiePreferenceBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding9 = null;
        }
        // The binding calls this view cookieHeader, and it is stored in the PageHeader field of
        // the same name.
        PageHeader pageHeader = cookiePreferenceBinding9.cookieHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeader, "binding.cookieHeader");
        setCookieHeader(pageHeader);
        CookiePreferenceBinding cookiePreferenceBinding10 = this.binding;
        if (cookiePreferenceBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding10 = null;
        }
        TextView pageFooter = cookiePreferenceBinding10.pageFooter;
        Intrinsics.checkNotNullExpressionValue(pageFooter, "binding.pageFooter");
        setPageFooter(pageFooter);
        CookiePreferenceBinding cookiePreferenceBinding11 = this.binding;
        if (cookiePreferenceBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding11 = null;
        }
        // Only dividers three, four and five are copied out, matching the divider getters the
        // contract declares.
        View divider3 = cookiePreferenceBinding11.dividerThree;
        Intrinsics.checkNotNullExpressionValue(divider3, "binding.dividerThree");
        setDividerThree(divider3);
        CookiePreferenceBinding cookiePreferenceBinding12 = this.binding;
        if (cookiePreferenceBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding12 = null;
        }
        View divider4 = cookiePreferenceBinding12.dividerFour;
        Intrinsics.checkNotNullExpressionValue(divider4, "binding.dividerFour");
        setDividerFour(divider4);
        CookiePreferenceBinding cookiePreferenceBinding13 = this.binding;
        if (cookiePreferenceBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            cookiePreferenceBinding13 = null;
        }
        View divider5 = cookiePreferenceBinding13.dividerFive;
        Intrinsics.checkNotNullExpressionValue(divider5, "binding.dividerFive");
        setDividerFive(divider5);
        // The activity is passed for both constructor arguments. start runs only here, after all
        // thirteen view fields are set, so any getter the presenter calls finds its view.
        CookiePreferencePresenter cookiePreferencePresenter = new CookiePreferencePresenter(this, this);
        this.presenter = cookiePreferencePresenter;
        if (cookiePreferencePresenter != null) {
            cookiePreferencePresenter.start();
        }
    }

    @Override
    public PageHeader getCookieHeader() {
        // Returns the stored header, or throws an uninitialized-property exception naming the
        // field. The return null after the throw is never reached, because that call always
        // throws.
        PageHeader pageHeader = this.cookieHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieHeader");
        return null;
    }

    public void setCookieHeader(PageHeader pageHeader) {
        // Every setter rejects null with checkNotNullParameter. Once set, a field can only be
        // replaced by another view and can never be cleared back to null.
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.cookieHeader = pageHeader;
    }

    @Override
    public TextView getPageFooter() {
        TextView textView = this.pageFooter;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageFooter");
        return null;
    }

    public void setPageFooter(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.pageFooter = textView;
    }

    /**
     * The five toggle getters follow the same get-or-throw pattern as the header. Calling any of
     * them before onCreate has run throws instead of handing the presenter a null row.
     */
    @Override
    public ToggleInfoView getCookieOne() {
        ToggleInfoView toggleInfoView = this.cookieOne;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieOne");
        return null;
    }

    public void setCookieOne(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieOne = toggleInfoView;
    }

    @Override
    public ToggleInfoView getCookieTwo() {
        ToggleInfoView toggleInfoView = this.cookieTwo;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieTwo");
        return null;
    }

    public void setCookieTwo(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieTwo = toggleInfoView;
    }

    @Override
    public ToggleInfoView getCookieThree() {
        ToggleInfoView toggleInfoView = this.cookieThree;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieThree");
        return null;
    }

    /**
     * Like the other setters, this is called only from onCreate. Calling it later swaps the view
     * the presenter sees on its next getter call.
     */
    public void setCookieThree(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieThree = toggleInfoView;
    }

    @Override
    public ToggleInfoView getCookieFour() {
        ToggleInfoView toggleInfoView = this.cookieFour;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieFour");
        return null;
    }

    public void setCookieFour(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieFour = toggleInfoView;
    }

    @Override
    public ToggleInfoView getCookieFive() {
        ToggleInfoView toggleInfoView = this.cookieFive;
        if (toggleInfoView != null) {
            return toggleInfoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieFive");
        return null;
    }

    public void setCookieFive(ToggleInfoView toggleInfoView) {
        Intrinsics.checkNotNullParameter(toggleInfoView, "<set-?>");
        this.cookieFive = toggleInfoView;
    }

    /**
     * The divider getters also throw if onCreate has not yet stored the divider. Callers never
     * need their own null checks.
     */
    @Override
    public View getDividerThree() {
        View view = this.dividerThree;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dividerThree");
        return null;
    }

    public void setDividerThree(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerThree = view;
    }

    @Override
    public View getDividerFour() {
        View view = this.dividerFour;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dividerFour");
        return null;
    }

    public void setDividerFour(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerFour = view;
    }

    @Override
    public View getDividerFive() {
        View view = this.dividerFive;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dividerFive");
        return null;
    }

    public void setDividerFive(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dividerFive = view;
    }

    /**
     * The title and content getters return the TextViews taken from the binding. The presenter's
     * getter calls reach these same views.
     */
    @Override
    public TextView getCookieTitle() {
        TextView textView = this.cookieTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieTitle");
        return null;
    }

    public void setCookieTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cookieTitle = textView;
    }

    @Override
    public TextView getCookieContent() {
        TextView textView = this.cookieContent;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookieContent");
        return null;
    }

    public void setCookieContent(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cookieContent = textView;
    }

    /**
     * The accept button getter is usable only after onCreate, like the rest. It returns the
     * ActionButton taken from the binding's acceptCookies view.
     */
    @Override
    public ActionButton getAcceptCookies() {
        ActionButton actionButton = this.acceptCookies;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("acceptCookies");
        return null;
    }

    /**
     * Stores the accept button. Null is rejected before the field changes, so a failed call leaves
     * the previous button in place.
     */
    public void setAcceptCookies(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.acceptCookies = actionButton;
    }
}
