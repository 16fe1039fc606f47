/*
 * Base activity that copies the application's resource locale into its own configuration on
 * creation. It passes a session start time to GsonHolder on each start and stores a pause
 * timestamp in shared preferences on each stop.
 */
package com.dalrotia.mdp.androidCommon.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;

public class BaseActivity extends AppCompatActivity {
    // Copies the application's locale into this activity's configuration.
    private final void applyLocaleConfiguration() {
        // LocaleList and setLocales exist only from API 24, so older releases copy the single
        // Locale field instead.
        if (Build.VERSION.SDK_INT >= 24) {
            getResources().getConfiguration().setLocales(getApplicationContext().getResources().getConfiguration().getLocales());
        } else {
            getResources().getConfiguration().locale = getApplicationContext().getResources().getConfiguration().locale;
        }
    }

    /**
     * Lets a subclass that overrides onBackPressed still run the default back handling, bypassing
     * its own override.
     */
    public final void callSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        super.onCreate(bundle, persistableBundle);
        applyLocaleConfiguration();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GsonHolder.setSessionStartTime(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
        editor.putLong("session_pause_timestamp", System.currentTimeMillis());
        // apply makes the value visible in memory at once, but it writes to disk asynchronously,
        // so the write may still be pending when onStop returns.
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyLocaleConfiguration();
    }
}
