/*
 * Shows one inbox message. The activity inflates a layout with a fragment container and, on a
 * fresh start only, puts in a detail fragment built from the InboxMessage carried in the intent
 * extras under "inbox_info". Back always leads home.
 */
package com.mh.mobileapp.notificationCenter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.reduxAppStore.models.inbox.InboxMessage;

import shared.app.core.navigation.Navigator;
import shared.feature.notifications.R;

public final class NotificationDetailActivity extends BaseActivity {

    /* Handling on Back Pressed */
    @Override
    public void onBackPressed() {
        // Super is not called, so the default finish is replaced by navigation to the home screen.
        Navigator.navigateHome(NotificationDetailActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // On recreation the fragment manager restores the existing fragment, and replacing it here
        // would build a second one.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        // A missing intent, extras or key all give null, which is then passed to the factory.
        InboxMessage inboxMessage = extras != null ? (InboxMessage) extras.getParcelable("inbox_info") : null;
        transaction.replace(R.id.fragment_container, NotificationDetailFragments.factory.create(inboxMessage));
        transaction.commit();
    }
}
