package com.mh.mobileapp.mhFixPlan.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;

import app.client.mobile.fixplan.ui.R;
import app.client.mobile.fixplan.ui.databinding.ActivityFixPlanBinding;
import app.platform.core.navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fix plan screen. Its layout comes from a view binding rather than a layout resource id.
 */
public final class FixPlanActivity extends BaseActivity {
    /**
     * Back always goes to the default route, not the previous screen.
     */
    @Override
    public void onBackPressed() {
        // The int before the trailing null is a default-argument mask.
        NavigationHelper.navigate$default(NavigationHelper.createRoute$default(null, 0, 3, null), this, null, null, null, 28, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFixPlanBinding binding = ActivityFixPlanBinding.inflate(getLayoutInflater());
        Intrinsics.e(binding, "inflate(layoutInflater)");
        // The binding root must be set as content before the fragment is placed, so that
        // fix_plan_fragment_container exists.
        setContentView(binding.getRoot());
        FragmentTransaction transaction = getSupportFragmentManager().k();
        Intrinsics.e(transaction, "");
        // Mask 1 makes the factory use its default first argument instead of the null.
        transaction.r(R.id.fix_plan_fragment_container, FixPlanFragment.Companion.newInstance$default(FixPlanFragment.COMPANION, null, 1, null));
        transaction.j();
    }
}
