/*
 * Hosts the games screens. On first creation it records a level_start analytics event with the
 * launch source and installs GamesMainFragment. Back presses go to the visible home fragment, else
 * unwind the back stack, else go to the app home screen.
 */
package com.mh.mobileapp.games.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mh.mobileapp.games.R;
import com.mh.mobileapp.games.ui.fragments.GameHomeFragment;
import com.mh.mobileapp.games.ui.fragments.GamesMainFragment;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import shared.app.core.analytics.AnalyticsTracker;
import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import shared.app.core.navigation.Navigator;

public final class GameMainActivity extends BaseActivity
{
	/**
	 * Stays empty when the intent carries no GAME_SOURCE extra; the analytics call then reports
	 * MORE_PAGE.
	 */
	private String gameSource = "";

	private final void logLevelStart(String itemId)
	{
		Bundle bundle = BundleKt.bundleOf(TuplesKt.to("item_id", itemId));
		AnalyticsTracker.logEvent("level_start", bundle);
	}

	@Nullable
	private final Fragment findHomeFragment()
	{
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("Game home fragment");

		if (fragment != null && fragment.isVisible())
			return fragment;

		return null;
	}

	/**
	 * super is never called, so the default finish never happens and every back outcome is chosen
	 * below.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed()
	{
		Fragment homeFragment = findHomeFragment();

		// The tag lookup returns only a visible fragment, so a hidden home fragment falls through
		// to back stack handling.
		if (homeFragment != null && (homeFragment instanceof GameHomeFragment))
		{
			((GameHomeFragment) homeFragment).onBackPressed();
		}
		else
		{
			FragmentManager supportFragmentManager = getSupportFragmentManager();

			if (supportFragmentManager.getBackStackEntryCount() != 0)
				getSupportFragmentManager().popBackStack("Game landing fragment", 1);
			else
				Navigator.navigateHome(this);
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
			WindowManager.LayoutParams.FLAG_SECURE);

		Intent intent = getIntent();

		Bundle intentExtras = intent.getExtras();
		if (intentExtras != null)
		{
			gameSource = intentExtras.getString("GAME_SOURCE");
			if (gameSource == null)
				gameSource = "";
		}

		// A null bundle means a fresh start, so recreation after rotation does not log a second
		// level_start.
		if (savedInstanceState == null)
			logLevelStart(StringsKt.isBlank((CharSequence) gameSource) ? "MORE_PAGE" : gameSource);

		setContentView(R.layout.layout_activity_game);

		// On recreation the fragment manager restores the existing fragment, so the replace runs
		// only on a fresh start.
		if (savedInstanceState == null)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.gamesMainFragmentContainer, GamesMainFragment.Companion.newInstance());
			transaction.commit();
		}
	}
}
