/*
 * Shows the details of one lifestyle card. onCreate reads a DHPLifestyleCardObject from the
 * launching intent's "lifestyle_info" extra. Only on a fresh start with a card present does it put
 * a fragment built from that card into the container. Back presses go to Navigator.navigateHome
 * instead of the default back behaviour.
 */
package com.mh.mobileapp.lifestyle.ui.lifestyledetails;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.reduxAppStore.models.lifestyleCards.DHPLifestyleCardObject;

import app.client.mobile.lifestyle.R;
import shared.app.core.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class LifestyleDetailsActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        Navigator.navigateHome(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Bundle extras;
        super.onCreate(bundle);
        setContentView(R.layout.activity_lifestyle_details);
        Intent intent = getIntent();
        DHPLifestyleCardObject parcelable = null;
        if (!(intent == null || (extras = intent.getExtras()) == null)) {
            parcelable = (DHPLifestyleCardObject) extras.getParcelable("lifestyle_info");
        }
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so replacing it again would rebuild it for nothing.
        if (parcelable != null && bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "");
            transaction.replace(R.id.lifestyle_fragment_container,
                    LifestyleDetailsFragment.Companion.newInstance(
                    parcelable));
            transaction.commit();
        }
    }
}
