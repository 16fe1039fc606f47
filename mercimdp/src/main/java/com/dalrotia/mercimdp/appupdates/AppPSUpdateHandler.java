/*
 * Checks the Play Store for an app update each time the observed lifecycle resumes, and tells
 * callers what to do through two LiveData streams. On resume it creates an AppUpdateManager and
 * registers the install-state listener. Once the backoff period has passed, it asks for update
 * info, and handleUpdateStatus routes the answer either to a fresh decision or to resuming an
 * update already in progress. The chosen kind is saved under the "update_type" preference (1
 * immediate, 0 flexible, -1 none), so a later resume can tell how an in-progress update began.
 * Install progress goes to the integer LiveData and decisions go to the triple LiveData.
 */
package com.dalrotia.mercimdp.appupdates;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CommonUtils;
import com.app.common.firebase.FirebaseConfigManager;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;
import com.dalrotia.mercimdp.util.AppStateChecker;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;

import timber.log.Timber;

/**
 * The in-app update manager for play store build.
 *
 */
public final class AppPSUpdateHandler implements LifecycleObserver {
    private final Lifecycle lifecycle;
    private final Context context;
    /**
     * Lifecycle callbacks read the context through this reference, and destroy clears it, so a
     * later checkForUpdate does nothing.
     */
    private WeakReference<Context> contextRef;

    /**
     * Both LiveData objects are built on first access and the same instance is returned after
     * that, so observers and posts share one stream.
     */
    private final Lazy updateResultLiveDataDelegate;
    private final Lazy installStateLiveDataDelegate;
    private AppUpdateManager appUpdateManager;
    private final InstallStateUpdatedListener installStateListener;

    public AppPSUpdateHandler(Lifecycle lifecycle, Context context) {
        this.lifecycle = lifecycle;
        this.context = context;
        this.contextRef = new WeakReference<>(this.context);
        this.updateResultLiveDataDelegate = LazyKt.lazy(UpdateResultLiveDataFactory.INSTANCE);
        this.installStateLiveDataDelegate = LazyKt.lazy(IntLiveDataFactory.INSTANCE);
        // Assigned before addObserver below, because adding an observer to an already resumed
        // lifecycle dispatches ON_RESUME at once, and checkForUpdate registers this listener.
        this.installStateListener = state -> onInstallStateChanged(this, state);
        this.lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void checkForUpdate() {
        Context context = this.contextRef.get();
        if (context != null) {
            // A new manager is created on every resume, and pauseListeners unregisters the
            // listener from whichever manager was created last.
            this.appUpdateManager = AppUpdateManagerFactory.create(context);
            AppUpdateManager manager = this.appUpdateManager;
            manager.registerListener(this.installStateListener);
            TimeUnit unit = TimeUnit.MINUTES;
            // The default backoff is 180 minutes, held as 10,800,000 milliseconds.
            long timeInMinutes = unit.toMillis(180L);
            try {
                // The remote value is read in minutes and converted to milliseconds. If reading it
                // throws, the 180-minute default stays.
                timeInMinutes = unit.toMillis(FirebaseConfigManager.INSTANCE.getValue("time_in_app_update_backoff_minutes").asLong());
            } catch (Exception e) {
                Timber.e(e.toString());
            }

            if (CommonUtils.isDebugBuild()) {
                // Debug builds use zero backoff, so any positive elapsed time passes the check
                // below.
                timeInMinutes = 0L;
            }

            long storedAppVersionCheckTime = PreferencesHolder.INSTANCE.getPreferences().getLong("last_app_update_check_time", 0L);
            // Example: with the default backoff and a stored time 200 minutes ago, 12,000,000 >
            // 10,800,000 ms, so update info is requested. With no stored time, the default 0 makes
            // the elapsed time equal to the full clock value.
            if (Calendar.getInstance().getTimeInMillis() - storedAppVersionCheckTime > timeInMinutes) {
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppUpdate - Update check is valid");
                }

                manager = this.appUpdateManager;
                // Only the success callback is attached, so a failed request leaves both LiveData
                // streams unchanged.
                manager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> onUpdateInfoReceived(this, appUpdateInfo));
            } else if (Timber.treeCount() != 0) {
                Timber.d("MHInAppUpdate - Update check tried within 24 hours");
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void pauseListeners() {
        if (Timber.treeCount() != 0) {
            Timber.d("MHInAppPSUpdate - ON_PAUSE");
        }

        AppUpdateManager manager = this.appUpdateManager;
        // Stops install-state pushes while paused. checkForUpdate registers the listener again on
        // the next resume.
        manager.unregisterListener(this.installStateListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        this.contextRef.clear();
        this.lifecycle.removeObserver(this);
    }

    /**
     * Each value is (manager, info, update type), where the type is 1 for immediate and 0 for
     * flexible, matching the preference written alongside it.
     */
    public final MutableLiveData<Triple<AppUpdateManager, AppUpdateInfo, Integer>> getUpdateResultLiveData() {
        return (MutableLiveData<Triple<AppUpdateManager, AppUpdateInfo, Integer>>) this.updateResultLiveDataDelegate.getValue();
    }

    public final MutableLiveData<Integer> getInstallStateLiveData() {
        return (MutableLiveData<Integer>) this.installStateLiveDataDelegate.getValue();
    }

    /**
     * Resumes an update already under way after 200 ms, on a Handler bound to the calling thread's
     * looper. Because the runnable uses setValue, that thread must be the main thread.
     */
    private final void resumeInProgressUpdate(final AppUpdateInfo appUpdateInfo) {
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            public final void run() {
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS");
                }

                // A missing record (-1) takes the immediate branch like a stored 1, since only a
                // stored 0 leads to the flexible checks.
                int updateType = PreferencesHolder.INSTANCE.getPreferences().getInt("update_type", -1);
                AppUpdateManager manager;
                if (updateType != 0) {
                    if (Timber.treeCount() != 0) {
                        Timber.d("MHInAppPSUpdate - Was immediate update, block user");
                    }

                    manager = AppPSUpdateHandler.this.appUpdateManager;

                    AppPSUpdateHandler.this.goForImmediateUpdate(manager, appUpdateInfo);
                } else {
                    if (Timber.treeCount() != 0) {
                        Timber.d("MHInAppPSUpdate - Was flexible update, check if update is downloaded?");
                    }

                    // For a flexible update, the installing, installed and downloaded states are
                    // published, states 0, 5 and 6 restart the update as immediate, and pending or
                    // downloading is only logged.
                    switch(appUpdateInfo.installStatus()) {
                        case 3:
                            if (Timber.treeCount() != 0) {
                                Timber.d("MHInAppPSUpdate - Was flexible update, current state INSTALLING");
                            }

                            AppPSUpdateHandler.this.getInstallStateLiveData().setValue(3);
                            break;
                        case 4:
                            // An installed update ends the flow, so the stored type is reset to -1
                            // before the state is published.
                            AppPSUpdateHandler.this.clearUpdateType();
                            if (Timber.treeCount() != 0) {
                                Timber.d("MHInAppPSUpdate - Was flexible update, current state INSTALLED");
                            }

                            AppPSUpdateHandler.this.getInstallStateLiveData().setValue(4);
                            break;
                        case 11:
                            if (Timber.treeCount() != 0) {
                                Timber.d("MHInAppPSUpdate - Was flexible update, and downloaded!");
                            }

                            AppPSUpdateHandler.this.getInstallStateLiveData().setValue(11);
                            break;
                        case 0:
                        case 5:
                        case 6:
                            if (Timber.treeCount() != 0) {
                                Timber.d("MHInAppPSUpdate -  Was flexible update, current state ".concat(String.valueOf(appUpdateInfo.installStatus())));
                            }

                            manager = AppPSUpdateHandler.this.appUpdateManager;

                            AppPSUpdateHandler.this.goForImmediateUpdate(manager, appUpdateInfo);
                            break;
                        case 1:
                        case 2:
                            if (Timber.treeCount() != 0) {
                                Timber.d("MHInAppPSUpdate - Was flexible update, current state PENDING/DOWNLOADING");
                            }
                    }
                }

            }
        }), 200L);
    }

    private final void handleUpdateStatus(AppUpdateInfo appUpdateInfo) {
        // Availability 1 clears the stored type, 2 starts a new decision, 3 resumes an update in
        // progress, and 0 is only logged.
        switch(appUpdateInfo.updateAvailability()) {
            case 1:
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - Update Not Available");
                }

                this.clearUpdateType();
                AppStateChecker.onUpdateNotAvailable();
                break;
            case 2:
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - UPDATE_AVAILABLE");
                }

                AppUpdateManager manager = this.appUpdateManager;

                this.handleUpdateAvailability(appUpdateInfo, manager);
                break;
            case 3:
                this.resumeInProgressUpdate(appUpdateInfo);
                break;
            case 0:
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - Update Status Unknown");
                }
        }

    }

    private final void clearUpdateType() {
        SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
        editor.putInt("update_type", -1);
        // commit writes synchronously, so the cleared value is seen by any read that follows.
        editor.commit();
    }

    private final void goForImmediateUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (Timber.treeCount() != 0) {
            Timber.d("MHInAppPSUpdate - goForImmediateUpdate");
        }

        // The type is saved before the post, so an in-progress update found on a later resume is
        // routed as immediate.
        SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
        editor.putInt("update_type", 1);
        editor.commit();
        this.getUpdateResultLiveData().postValue(new Triple<>(appUpdateManager, appUpdateInfo, 1));
    }

    private final void goForFlexibleUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (Timber.treeCount() != 0) {
            Timber.d("MHInAppPSUpdate - goForFlexibleUpdate");
        }

        SharedPreferences.Editor editor = PreferencesHolder.INSTANCE.getPreferences().edit();
        editor.putInt("update_type", 0);
        editor.commit();
        this.getUpdateResultLiveData().postValue(new Triple<>(appUpdateManager, appUpdateInfo, 0));
    }

    /**
     * Forces an upgrade when the remote flag is on. Otherwise it forces one only when a non-empty
     * minimum version makes AppStateChecker.compareVersion return exactly 1. A null remote value
     * counts as off or empty.
     */
    private final boolean isForceUpgradeRequired() {
        boolean forceUpgradeRequired = false;
        FirebaseConfigManager remoteConfig = FirebaseConfigManager.INSTANCE;
        FirebaseRemoteConfigValue enableValue = remoteConfig.getValue("ENABLE_FORCE_UPGRADE");
        boolean enabledUpgrade = false;
        if (enableValue != null) {
            enabledUpgrade = enableValue.asBoolean();
        }

        if (enabledUpgrade) {
            forceUpgradeRequired = true;
        } else {
            FirebaseRemoteConfigValue minVersionValue = remoteConfig.getValue("FORCE_UPGRADE_VERSION_MIN");
            String forceUpgradeVersionMin = minVersionValue != null ? minVersionValue.asString() : null;
            String minVersion;
            if (forceUpgradeVersionMin != null) {
                minVersion = forceUpgradeVersionMin;
            } else {
                minVersion = "";
            }

            // An empty minimum version never forces the upgrade
            forceUpgradeRequired = minVersion.length() != 0 && AppStateChecker.compareVersion(minVersion) == 1;
        }

        return forceUpgradeRequired;
    }

    private static final void onUpdateInfoReceived(AppPSUpdateHandler handler, final AppUpdateInfo appUpdateInfo) {
        handler.handleUpdateStatus(appUpdateInfo);
    }

    private static final void onInstallStateChanged(AppPSUpdateHandler handler, InstallState it) {
        if (Timber.treeCount() != 0) {
            Timber.d("MHInAppPSUpdate - InstallStateUpdatedListener Pushing " + it.installStatus());
        }

        // postValue may be called from any thread. If several statuses are posted before the main
        // thread runs, only the last is delivered.
        handler.getInstallStateLiveData().postValue(it.installStatus());
    }

    /**
     * Priority 4 or above prefers immediate and falls back to flexible; below 4, only flexible is
     * considered. In every flexible path, isForceUpgradeRequired can raise the choice to
     * immediate. Example: priority 5, only flexible allowed, force off gives flexible; priority 2,
     * only immediate allowed gives nothing.
     */
    private final void handleUpdateAvailability(AppUpdateInfo appUpdateInfo, AppUpdateManager appUpdateManager) {
        int priority = appUpdateInfo.updatePriority();
        boolean highPriority = false;
        if (priority >= 4) {
            highPriority = true;
        }
        if (highPriority) {
            if (Timber.treeCount() != 0) {
                Timber.d("MHInAppPSUpdate - HIGH_PRIORITY_UPDATE");
            }

            if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - IMMEDIATE");
                }

                this.goForImmediateUpdate(appUpdateManager, appUpdateInfo);
            } else if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - FLEXIBLE");
                }

                if (this.isForceUpgradeRequired()) {
                    if (Timber.treeCount() != 0) {
                        Timber.d("MHInAppPSUpdate - Overriding FLEXIBLE with IMMEDIATE");
                    }

                    this.goForImmediateUpdate(appUpdateManager, appUpdateInfo);
                } else {
                    this.goForFlexibleUpdate(appUpdateManager, appUpdateInfo);
                }
            } else if (Timber.treeCount() != 0) {
                Timber.d("MHInAppPSUpdate - NOTHING ALLOWED");
            }
        } else {
            if (Timber.treeCount() != 0) {
                Timber.d("MHInAppPSUpdate - NOT A HIGH_PRIORITY_UPDATE");
            }

            // A low-priority update goes immediate only through the force check, and even then
            // only when flexible is allowed.
            if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                if (Timber.treeCount() != 0) {
                    Timber.d("MHInAppPSUpdate - FLEXIBLE");
                }

                if (this.isForceUpgradeRequired()) {
                    if (Timber.treeCount() != 0) {
                        Timber.d("MHInAppPSUpdate - Overriding FLEXIBLE with IMMEDIATE");
                    }

                    this.goForImmediateUpdate(appUpdateManager, appUpdateInfo);
                } else {
                    this.goForFlexibleUpdate(appUpdateManager, appUpdateInfo);
                }
            } else if (Timber.treeCount() != 0) {
                Timber.d("MHInAppPSUpdate - NOTHING ALLOWED");
            }
        }

    }
}
