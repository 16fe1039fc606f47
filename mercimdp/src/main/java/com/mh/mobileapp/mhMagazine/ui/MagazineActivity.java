/*
 * Hosts the magazine fragment in one container and overrides back to call Navigator.navigateHome
 * instead of the default back handling.
 */
package com.mh.mobileapp.mhMagazine.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;

import app.client.mobile.magazine.R;
import shared.app.core.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        Navigator.navigateHome(this);
    }

    /**
     * The content view is set first so magazine_fragment_container exists when the fragment is
     * placed.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_magazine);
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the fragment itself, so adding one here would stack a second copy.
        if (bundle != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "");
        transaction.replace(R.id.magazine_fragment_container, MagazineFragment.Companion.newInstance());
        transaction.commit();
    }
}
