/*
 * Shows one menu result list by hosting a single MenuResultFragment built from the intent extras
 * that InflightSearchActivity fills: the item list, a title and a menu type. Back navigation goes
 * through the Navigator's back route.
 */
package com.mh.mobileapp.inflightServices.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.mh.mobileapp.mhUtils.network.response.InflightMenuData;

import java.util.ArrayList;

import shared.app.mobile.inflight.R;
import shared.app.core.navigation.Navigator;

public final class MenuResultActivity extends BaseActivity {

    @Override
    public void onBackPressed() {

        Navigator.navigateTo(
                Navigator.getBackRoute(),
                this
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inflight_menu_list);
        // After recreation the FragmentManager restores the existing fragment, so no second one is
        // added.
        if (savedInstanceState != null) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A missing intent or list becomes an empty list, so the fragment always receives a
        // non-null list, while title and type may still be null.
        ArrayList<InflightMenuData> menuItems = getIntent() != null ? getIntent().getParcelableArrayListExtra("menu_result_fragment") : null;
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }

        transaction.replace(
                R.id.fragmentContainer,
                MenuResultFragment.Companion.newInstance(
                        getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("menu_result_title") : null ,
                        menuItems ,
                        getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("menu_result_type") : null
                )
        );

        transaction.commit();
    }
}
