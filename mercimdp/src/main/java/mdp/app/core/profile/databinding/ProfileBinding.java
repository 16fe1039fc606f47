/*
 * Holds typed references to the views of the profile layout, so callers reach them without
 * lookups. inflate builds the layout and passes its root to bind. bind finds each required view by
 * id and stops with NullPointerException at the first one that is missing; only after all lookups
 * succeed does it run the private constructor. Every public field of a built binding is therefore
 * non-null. getRoot gives the inflated CoordinatorLayout.
 */
package mdp.app.core.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.dalrotia.mdp.uiKitCommon.enrichStatusButton.CustomProfileButton;
import com.dalrotia.mdp.uiKitCommon.expiringPoints.ExpiringPointsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mh.mobileapp.uiKit.CustomTravelPassBox;
import com.mh.mobileapp.uiKit.profile.CustomTierBox;
import com.mh.mobileapp.uiKit.profile.ProfileProgressBox;
import com.mh.mobileapp.uiKit.profile.ProgressView;
import mdp.app.core.profile.R;

/** View binding of layout profile. */
public final class ProfileBinding {
    /**
     * A private root, exposed only through getRoot; its CoordinatorLayout type comes from the cast
     * at the end of bind.
     */
    private final CoordinatorLayout rootView;
    /**
     * Every public field from here on is final, assigned once by the constructor, and non-null,
     * because bind throws before construction when any of them is missing.
     */
    public final AppBarLayout mainAppbar;
    /**
     * A CollapsingToolbarLayout from the Material library; bind requires the view with this id to
     * be that class or a subclass of it.
     */
    public final CollapsingToolbarLayout mainCollapsing;
    /**
     * Typed as FrameLayout, so a different layout class under mainCollapsingFrame, such as a
     * LinearLayout, fails in bind with ClassCastException.
     */
    public final FrameLayout mainCollapsingFrame;
    /**
     * ImageView fields such as this one also accept any ImageView subclass in the layout,
     * ImageButton included.
     */
    public final ImageView mainBackdrop;
    public final TextView profileTitle;
    public final TextView email;
    /**
     * A custom view type: findViewById matches only the id, and the type is checked by the
     * implicit cast when bind assigns it.
     */
    public final ProgressView pvProfileCompleteness;
    /**
     * headerSpace and profileLoyaltyCard are both typed LinearLayout; changing either to another
     * layout class in the XML means changing the type here and in bind too.
     */
    public final LinearLayout headerSpace;
    public final LinearLayout profileLoyaltyCard;
    public final TextView cardNumber;
    /**
     * The ImageView that callers draw into; any ImageView subclass under this id passes bind.
     */
    public final ImageView qrCode;
    public final TextView cardUserType;
    public final TextView cardEnrollmentDateLabel;
    public final TextView cardEnrollmentDate;
    public final TextView cardExpiryLabel;
    public final TextView cardExpiry;
    /**
     * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar; a
     * framework Toolbar under this id fails the cast in bind.
     */
    public final Toolbar mainToolbar;
    public final TextView headerTopIndicatorToolbar;
    public final ImageView toolbarNavIcon;
    public final TextView toolbarText;
    public final TextView toolbarMenu;
    /**
     * Declared as plain View, so any widget under this id is accepted; only its absence makes bind
     * fail.
     */
    public final View toolbarBottomStrip;
    /**
     * Required even when the screen keeps it hidden: findViewById finds views whatever their
     * visibility, and bind checks presence only.
     */
    public final ConstraintLayout clMaintenanceView;
    public final TextView tvMaintenanceTitle;
    public final TextView tvMaintenanceSubtitle;
    /**
     * Custom widget fields like this one give callers the widget's own methods without a cast of
     * their own, because bind has already cast to the concrete type.
     */
    public final CustomTierBox ctbAccountSummaryTierBox;
    /**
     * clAccountSummary, clEnrichPoints and clLifetimePoints are each looked up on their own in the
     * whole tree, so how they nest in the layout does not matter to bind.
     */
    public final ConstraintLayout clAccountSummary;
    public final TextView tvAccountSummaryTitle;
    public final ConstraintLayout clEnrichPoints;
    public final TextView tvAccountSummaryEnrichTitle;
    public final TextView tvAccountSummaryEnrichValue;
    public final ConstraintLayout clLifetimePoints;
    public final TextView tvAccountSummaryLifetimeTitle;
    public final TextView tvAccountSummaryLifetimeValue;
    public final ProfileProgressBox ppbAccountSummaryProgressElite;
    /**
     * Typed CustomProfileButton from the uiKitCommon package; a plain TextView under this id would
     * fail the cast in bind.
     */
    public final CustomProfileButton tvAccountSummaryEnrichStatus;
    public final ExpiringPointsView expiringPointsView;
    /**
     * The last field and the last constructor argument. A new view needs a field, a constructor
     * parameter, an assignment, a lookup in bind and an argument in the final call, all in the
     * same position.
     */
    public final CustomTravelPassBox ctbTravelPassBox;

    /**
     * Private, so a binding can only come from bind. The arguments arrive in field order and are
     * stored without further checks, because the null checks have already run in bind.
     */
    private ProfileBinding(CoordinatorLayout rootView, AppBarLayout mainAppbar, CollapsingToolbarLayout mainCollapsing, FrameLayout mainCollapsingFrame, ImageView mainBackdrop, TextView profileTitle, TextView email, ProgressView pvProfileCompleteness, LinearLayout headerSpace, LinearLayout profileLoyaltyCard, TextView cardNumber, ImageView qrCode, TextView cardUserType, TextView cardEnrollmentDateLabel, TextView cardEnrollmentDate, TextView cardExpiryLabel, TextView cardExpiry, Toolbar mainToolbar, TextView headerTopIndicatorToolbar, ImageView toolbarNavIcon, TextView toolbarText, TextView toolbarMenu, View toolbarBottomStrip, ConstraintLayout clMaintenanceView, TextView tvMaintenanceTitle, TextView tvMaintenanceSubtitle, CustomTierBox ctbAccountSummaryTierBox, ConstraintLayout clAccountSummary, TextView tvAccountSummaryTitle, ConstraintLayout clEnrichPoints, TextView tvAccountSummaryEnrichTitle, TextView tvAccountSummaryEnrichValue, ConstraintLayout clLifetimePoints, TextView tvAccountSummaryLifetimeTitle, TextView tvAccountSummaryLifetimeValue, ProfileProgressBox ppbAccountSummaryProgressElite, CustomProfileButton tvAccountSummaryEnrichStatus, ExpiringPointsView expiringPointsView, CustomTravelPassBox ctbTravelPassBox) {
        this.rootView = rootView;
        this.mainAppbar = mainAppbar;
        this.mainCollapsing = mainCollapsing;
        this.mainCollapsingFrame = mainCollapsingFrame;
        this.mainBackdrop = mainBackdrop;
        this.profileTitle = profileTitle;
        this.email = email;
        this.pvProfileCompleteness = pvProfileCompleteness;
        this.headerSpace = headerSpace;
        this.profileLoyaltyCard = profileLoyaltyCard;
        this.cardNumber = cardNumber;
        this.qrCode = qrCode;
        this.cardUserType = cardUserType;
        this.cardEnrollmentDateLabel = cardEnrollmentDateLabel;
        this.cardEnrollmentDate = cardEnrollmentDate;
        this.cardExpiryLabel = cardExpiryLabel;
        this.cardExpiry = cardExpiry;
        this.mainToolbar = mainToolbar;
        this.headerTopIndicatorToolbar = headerTopIndicatorToolbar;
        this.toolbarNavIcon = toolbarNavIcon;
        this.toolbarText = toolbarText;
        this.toolbarMenu = toolbarMenu;
        this.toolbarBottomStrip = toolbarBottomStrip;
        this.clMaintenanceView = clMaintenanceView;
        this.tvMaintenanceTitle = tvMaintenanceTitle;
        this.tvMaintenanceSubtitle = tvMaintenanceSubtitle;
        this.ctbAccountSummaryTierBox = ctbAccountSummaryTierBox;
        this.clAccountSummary = clAccountSummary;
        this.tvAccountSummaryTitle = tvAccountSummaryTitle;
        this.clEnrichPoints = clEnrichPoints;
        this.tvAccountSummaryEnrichTitle = tvAccountSummaryEnrichTitle;
        this.tvAccountSummaryEnrichValue = tvAccountSummaryEnrichValue;
        this.clLifetimePoints = clLifetimePoints;
        this.tvAccountSummaryLifetimeTitle = tvAccountSummaryLifetimeTitle;
        this.tvAccountSummaryLifetimeValue = tvAccountSummaryLifetimeValue;
        this.ppbAccountSummaryProgressElite = ppbAccountSummaryProgressElite;
        this.tvAccountSummaryEnrichStatus = tvAccountSummaryEnrichStatus;
        this.expiringPointsView = expiringPointsView;
        this.ctbTravelPassBox = ctbTravelPassBox;
    }

    /**
     * Returns the same root view that bind received, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without parent layout params and left unattached; the
     * caller has to add it somewhere itself.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent still supplies layout params, then adds
        // the view itself. With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside the
        // parent.
        return bind(root);
    }

    /**
     * Lookups run in the fixed order below, and each searches the whole subtree under rootView,
     * the root included; a duplicate id resolves to the first match found.
     */
    public static ProfileBinding bind(View rootView) {
        // findViewById is generic, so the cast to the declared type happens on this assignment: a
        // view of another type throws ClassCastException here instead of giving null.
        AppBarLayout mainAppbar = rootView.findViewById(R.id.mainAppbar);
        // The message names the id, so a crash points straight to the missing layout entry; once
        // one lookup fails, no later view is looked up.
        if (mainAppbar == null) {
            throw new NullPointerException("Missing required view with ID: mainAppbar");
        }
        CollapsingToolbarLayout mainCollapsing = rootView.findViewById(R.id.mainCollapsing);
        if (mainCollapsing == null) {
            throw new NullPointerException("Missing required view with ID: mainCollapsing");
        }
        FrameLayout mainCollapsingFrame = rootView.findViewById(R.id.mainCollapsingFrame);
        if (mainCollapsingFrame == null) {
            throw new NullPointerException("Missing required view with ID: mainCollapsingFrame");
        }
        ImageView mainBackdrop = rootView.findViewById(R.id.mainBackdrop);
        if (mainBackdrop == null) {
            throw new NullPointerException("Missing required view with ID: mainBackdrop");
        }
        TextView profileTitle = rootView.findViewById(R.id.profileTitle);
        if (profileTitle == null) {
            throw new NullPointerException("Missing required view with ID: profileTitle");
        }
        TextView email = rootView.findViewById(R.id.email);
        if (email == null) {
            throw new NullPointerException("Missing required view with ID: email");
        }
        ProgressView pvProfileCompleteness = rootView.findViewById(R.id.pvProfileCompleteness);
        if (pvProfileCompleteness == null) {
            throw new NullPointerException("Missing required view with ID: pvProfileCompleteness");
        }
        LinearLayout headerSpace = rootView.findViewById(R.id.headerSpace);
        if (headerSpace == null) {
            throw new NullPointerException("Missing required view with ID: headerSpace");
        }
        LinearLayout profileLoyaltyCard = rootView.findViewById(R.id.profileLoyaltyCard);
        if (profileLoyaltyCard == null) {
            throw new NullPointerException("Missing required view with ID: profileLoyaltyCard");
        }
        TextView cardNumber = rootView.findViewById(R.id.cardNumber);
        if (cardNumber == null) {
            throw new NullPointerException("Missing required view with ID: cardNumber");
        }
        // qrCode has to resolve like the card text views around it; none of the card views is
        // optional.
        ImageView qrCode = rootView.findViewById(R.id.qrCode);
        if (qrCode == null) {
            throw new NullPointerException("Missing required view with ID: qrCode");
        }
        TextView cardUserType = rootView.findViewById(R.id.cardUserType);
        if (cardUserType == null) {
            throw new NullPointerException("Missing required view with ID: cardUserType");
        }
        TextView cardEnrollmentDateLabel = rootView.findViewById(R.id.cardEnrollmentDateLabel);
        if (cardEnrollmentDateLabel == null) {
            throw new NullPointerException("Missing required view with ID: cardEnrollmentDateLabel");
        }
        TextView cardEnrollmentDate = rootView.findViewById(R.id.cardEnrollmentDate);
        if (cardEnrollmentDate == null) {
            throw new NullPointerException("Missing required view with ID: cardEnrollmentDate");
        }
        TextView cardExpiryLabel = rootView.findViewById(R.id.cardExpiryLabel);
        if (cardExpiryLabel == null) {
            throw new NullPointerException("Missing required view with ID: cardExpiryLabel");
        }
        TextView cardExpiry = rootView.findViewById(R.id.cardExpiry);
        if (cardExpiry == null) {
            throw new NullPointerException("Missing required view with ID: cardExpiry");
        }
        // The appcompat class must match here; an android.widget.Toolbar with this id passes the
        // null check's lookup only to fail on the cast.
        Toolbar mainToolbar = rootView.findViewById(R.id.mainToolbar);
        if (mainToolbar == null) {
            throw new NullPointerException("Missing required view with ID: mainToolbar");
        }
        TextView headerTopIndicatorToolbar = rootView.findViewById(R.id.headerTopIndicatorToolbar);
        if (headerTopIndicatorToolbar == null) {
            throw new NullPointerException("Missing required view with ID: headerTopIndicatorToolbar");
        }
        ImageView toolbarNavIcon = rootView.findViewById(R.id.toolbarNavIcon);
        if (toolbarNavIcon == null) {
            throw new NullPointerException("Missing required view with ID: toolbarNavIcon");
        }
        TextView toolbarText = rootView.findViewById(R.id.toolbarText);
        if (toolbarText == null) {
            throw new NullPointerException("Missing required view with ID: toolbarText");
        }
        TextView toolbarMenu = rootView.findViewById(R.id.toolbarMenu);
        if (toolbarMenu == null) {
            throw new NullPointerException("Missing required view with ID: toolbarMenu");
        }
        // The only lookup typed as plain View, so for this id the type can never fail, only a
        // missing view.
        View toolbarBottomStrip = rootView.findViewById(R.id.toolbarBottomStrip);
        if (toolbarBottomStrip == null) {
            throw new NullPointerException("Missing required view with ID: toolbarBottomStrip");
        }
        // The maintenance views are checked like the rest, so removing them from the layout breaks
        // bind even on screens that never show them.
        ConstraintLayout clMaintenanceView = rootView.findViewById(R.id.clMaintenanceView);
        if (clMaintenanceView == null) {
            throw new NullPointerException("Missing required view with ID: clMaintenanceView");
        }
        TextView tvMaintenanceTitle = rootView.findViewById(R.id.tvMaintenanceTitle);
        if (tvMaintenanceTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvMaintenanceTitle");
        }
        TextView tvMaintenanceSubtitle = rootView.findViewById(R.id.tvMaintenanceSubtitle);
        if (tvMaintenanceSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: tvMaintenanceSubtitle");
        }
        // Custom classes from the uiKit packages are checked here the same way as platform
        // widgets: exact class or subclass.
        CustomTierBox ctbAccountSummaryTierBox = rootView.findViewById(R.id.ctbAccountSummaryTierBox);
        if (ctbAccountSummaryTierBox == null) {
            throw new NullPointerException("Missing required view with ID: ctbAccountSummaryTierBox");
        }
        ConstraintLayout clAccountSummary = rootView.findViewById(R.id.clAccountSummary);
        if (clAccountSummary == null) {
            throw new NullPointerException("Missing required view with ID: clAccountSummary");
        }
        TextView tvAccountSummaryTitle = rootView.findViewById(R.id.tvAccountSummaryTitle);
        if (tvAccountSummaryTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryTitle");
        }
        ConstraintLayout clEnrichPoints = rootView.findViewById(R.id.clEnrichPoints);
        if (clEnrichPoints == null) {
            throw new NullPointerException("Missing required view with ID: clEnrichPoints");
        }
        TextView tvAccountSummaryEnrichTitle = rootView.findViewById(R.id.tvAccountSummaryEnrichTitle);
        if (tvAccountSummaryEnrichTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryEnrichTitle");
        }
        TextView tvAccountSummaryEnrichValue = rootView.findViewById(R.id.tvAccountSummaryEnrichValue);
        if (tvAccountSummaryEnrichValue == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryEnrichValue");
        }
        // Found directly by its own id, not through clAccountSummary, so moving it elsewhere in
        // the layout keeps bind working.
        ConstraintLayout clLifetimePoints = rootView.findViewById(R.id.clLifetimePoints);
        if (clLifetimePoints == null) {
            throw new NullPointerException("Missing required view with ID: clLifetimePoints");
        }
        TextView tvAccountSummaryLifetimeTitle = rootView.findViewById(R.id.tvAccountSummaryLifetimeTitle);
        if (tvAccountSummaryLifetimeTitle == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryLifetimeTitle");
        }
        TextView tvAccountSummaryLifetimeValue = rootView.findViewById(R.id.tvAccountSummaryLifetimeValue);
        if (tvAccountSummaryLifetimeValue == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryLifetimeValue");
        }
        ProfileProgressBox ppbAccountSummaryProgressElite = rootView.findViewById(R.id.ppbAccountSummaryProgressElite);
        if (ppbAccountSummaryProgressElite == null) {
            throw new NullPointerException("Missing required view with ID: ppbAccountSummaryProgressElite");
        }
        CustomProfileButton tvAccountSummaryEnrichStatus = rootView.findViewById(R.id.tvAccountSummaryEnrichStatus);
        if (tvAccountSummaryEnrichStatus == null) {
            throw new NullPointerException("Missing required view with ID: tvAccountSummaryEnrichStatus");
        }
        ExpiringPointsView expiringPointsView = rootView.findViewById(R.id.expiringPointsView);
        if (expiringPointsView == null) {
            throw new NullPointerException("Missing required view with ID: expiringPointsView");
        }
        // The last required lookup; reaching the constructor call below means all 38 views were
        // found with the right types.
        CustomTravelPassBox ctbTravelPassBox = rootView.findViewById(R.id.ctbTravelPassBox);
        if (ctbTravelPassBox == null) {
            throw new NullPointerException("Missing required view with ID: ctbTravelPassBox");
        }
        // The cast assumes the root passed in is a CoordinatorLayout. Any other root, such as a
        // view handed straight to bind, throws ClassCastException here even after every lookup has
        // passed.
        return new ProfileBinding((CoordinatorLayout) rootView, mainAppbar, mainCollapsing, mainCollapsingFrame, mainBackdrop, profileTitle, email, pvProfileCompleteness, headerSpace, profileLoyaltyCard, cardNumber, qrCode, cardUserType, cardEnrollmentDateLabel, cardEnrollmentDate, cardExpiryLabel, cardExpiry, mainToolbar, headerTopIndicatorToolbar, toolbarNavIcon, toolbarText, toolbarMenu, toolbarBottomStrip, clMaintenanceView, tvMaintenanceTitle, tvMaintenanceSubtitle, ctbAccountSummaryTierBox, clAccountSummary, tvAccountSummaryTitle, clEnrichPoints, tvAccountSummaryEnrichTitle, tvAccountSummaryEnrichValue, clLifetimePoints, tvAccountSummaryLifetimeTitle, tvAccountSummaryLifetimeValue, ppbAccountSummaryProgressElite, tvAccountSummaryEnrichStatus, expiringPointsView, ctbTravelPassBox);
    }
}
