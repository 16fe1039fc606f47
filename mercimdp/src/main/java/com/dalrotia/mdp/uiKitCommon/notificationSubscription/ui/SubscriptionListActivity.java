/*
 * Hosts the subscription list fragment, hands it the extras of the launching intent, and sends
 * back presses through the navigation stack.
 */
package com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;

import app.shared.common.uikit.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import shared.app.core.navigation.NavigationStack;
import shared.app.core.navigation.RouteRequest;

public  final class SubscriptionListActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished here; instead a route naming this
        // screen and MainActivity is pushed, along with a weak reference to this activity.
        NavigationStack.push(new ArrayList<>(Arrays.asList("SubscriptionListActivity", "MainActivity")), new RouteRequest(new WeakReference<>(this)));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscription_list);
        // After recreation the fragment manager restores the existing fragment, so the transaction
        // runs only on first creation to avoid replacing the restored instance.
        if (bundle != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = R.id.fragment_container;
        SubscriptionListFragment.Companion companion = SubscriptionListFragment.Companion;
        Intent requestIntent = getIntent();
         int containerIdResource = containerId;
        transaction.replace(containerIdResource, companion.newInstance(
                requestIntent == null ? null : requestIntent.getExtras()));
         transaction.commit();
    }
}
