package com.mh.mobileapp.lifestyle.ui.lifestylelist;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.mh.mobileapp.uiKit.RatingDialog;

import app.client.mobile.lifestyle.R;
import app.platform.core.feedback.rating.prompt.RatingPrompt;
import app.platform.core.navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifestyle list screen. Back may show a rating dialog instead of leaving.
 */
public final class LifestyleListActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // When the rating prompt is due, back only shows the dialog, tagged "RATING_DIALOG".
        // Otherwise it navigates to the default route.
        if (RatingPrompt.COMPANION.shouldShow()) {
            // Mask 2 applies the default for the second argument, so the false passed there is
            // ignored.
            RatingDialog.Companion.newInstance$default(RatingDialog.COMPANION, "LIFESTYLE_PAGE", false, 2, null).u8(getSupportFragmentManager(), "RATING_DIALOG");
        } else {
            // The int before the trailing null is a default-argument mask.
            NavigationHelper.navigate$default(NavigationHelper.createRoute$default(null, 0, 3, null), this, null, null, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lifestyle_list);
        FragmentTransaction transaction = getSupportFragmentManager().k();
        Intrinsics.e(transaction, "");
        // Mask 1 applies the default for the first factory argument in place of the null passed.
        transaction.r(R.id.lifestyle_fragment_container,
                LifestyleListFragment.Companion.newInstance$default(LifestyleListFragment.COMPANION, null, 1, null));
        transaction.j();
    }
}
