/*
 * Shows the lifestyle list by placing a new list fragment in its container on first creation. On
 * back it either shows the rating dialog tagged "LIFESTYLE_PAGE", when RatingPrompt says so, or
 * goes to Navigator.navigateHome.
 */
package com.mh.mobileapp.lifestyle.ui.lifestylelist;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.mh.mobileapp.uiKit.RatingDialog;

import app.client.mobile.lifestyle.R;
import app.platform.core.feedback.rating.prompt.RatingPrompt;
import shared.app.core.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class LifestyleListActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // When the dialog is shown the activity stays open; only the other branch leaves for home.
        if (RatingPrompt.COMPANION.shouldShow()) {
            RatingDialog.Companion.newInstance("LIFESTYLE_PAGE").show(getSupportFragmentManager(), "RATING_DIALOG");
        } else {
            Navigator.navigateHome(this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lifestyle_list);
        // On recreation the restored fragment is kept, so no second one is added.
        if (bundle != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "");
        transaction.replace(R.id.lifestyle_fragment_container,
                LifestyleListFragment.Companion.newInstance());
        transaction.commit();
    }
}
