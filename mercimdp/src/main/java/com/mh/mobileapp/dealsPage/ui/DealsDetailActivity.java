package com.mh.mobileapp.dealsPage.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.mh.mobileapp.dealsPage.R;
import shared.app.core.navigation.Navigator;

public final class DealsDetailActivity extends BaseActivity {
	@Override
	public void onBackPressed() {
		// Back always opens the default route. super is not called, so this activity is not popped
		// by the back press itself.
		Navigator.navigateHome(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deals_detail);
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// This runs only on a fresh start; on a restore the fragment manager brings back the
			// fragment in the container.
			transaction.replace(R.id.container, DayCell.Companion.newInstance());
			transaction.commit();
		}
	}
}
