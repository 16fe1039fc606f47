/*
 * Binds the views of activity_app_sharing. inflate builds the layout and bind wraps its root, and
 * the constructor looks up the four child views once.
 */
package com.dalrotia.mercimdp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import aero.sita.lab.resmobileweb.android.mh.R;

/** View binding of layout activity_app_sharing. */
public final class ActivityAppSharingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ActionButton shareButton;
    public final TextView textLater;
    public final TextView textInvite;
    public final LottieAnimationView lottieAnimation;

    private ActivityAppSharingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each field is whatever findViewById returns under the root, so a field is null when the
        // layout has no view with that ID.
        this.shareButton = rootView.findViewById(R.id.share_button);
        this.textLater = rootView.findViewById(R.id.text_later);
        this.textInvite = rootView.findViewById(R.id.text_invite);
        this.lottieAnimation = rootView.findViewById(R.id.lottie_animation);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAppSharingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is not attached and gets no layout parameters from a
        // parent.
        return bind(inflater.inflate(R.layout.activity_app_sharing, null, false));
    }

    /**
     * The view must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static ActivityAppSharingBinding bind(View view) {
        return new ActivityAppSharingBinding((LinearLayout) view);
    }
}
