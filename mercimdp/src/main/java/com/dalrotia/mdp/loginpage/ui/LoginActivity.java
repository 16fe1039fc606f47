/*
 * Shows the login screen: it sets the activity layout and, on a fresh start only, places a new
 * LoginFragment into the login container.
 */
package com.dalrotia.mdp.loginpage.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dalrotia.mdp.androidCommon.activity.BaseActivity;
import com.dalrotia.mdp.loginpage.R;

public final class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // A saved state means the fragment manager restores the existing fragment itself, so a
        // second one is not put in its place.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Show the login fragment created with its default arguments
            transaction.replace(R.id.login_container, LoginFragment.Companion.newInstance(null));
            transaction.commit();
        }
    }
}
