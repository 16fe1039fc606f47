/*
 * Shows the fix plan screen. It inflates its layout through a view binding and sets the binding's
 * root as the content. On first creation it puts a new FixPlanFragment into
 * fix_plan_fragment_container, and back presses go to Navigator.navigateHome.
 */
package com.mh.mobileapp.mhFixPlan.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;

import app.client.mobile.fixplan.ui.R;
import app.client.mobile.fixplan.ui.databinding.ActivityFixPlanBinding;
import shared.app.core.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class FixPlanActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        Navigator.navigateHome(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFixPlanBinding binding = ActivityFixPlanBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        setContentView(binding.getRoot());
        // A saved bundle means the fragment manager restores the earlier fragment, so adding one
        // here would duplicate it.
        if (bundle != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "");
        transaction.replace(R.id.fix_plan_fragment_container, FixPlanFragment.Companion.newInstance());
        transaction.commit();
    }
}
