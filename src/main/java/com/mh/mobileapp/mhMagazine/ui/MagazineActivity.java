package com.mh.mobileapp.mhMagazine.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;

import app.client.mobile.magazine.R;
import app.platform.core.navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // The int before the trailing null is a default-argument mask.
        NavigationHelper.navigate$default(NavigationHelper.createRoute$default(null, 0, 3, null), this, null, null, null, 28, null);
    }

    /**
     * The content view is set first so magazine_fragment_container exists when the fragment is
     * placed.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_magazine);
        FragmentTransaction transaction = getSupportFragmentManager().k();
        Intrinsics.e(transaction, "");
        // Mask 1 makes the factory use its default first argument instead of the null.
        transaction.r(R.id.magazine_fragment_container, MagazineFragment.Companion.newInstance$default(MagazineFragment.COMPANION, null, 1, null));
        transaction.j();
    }
}
