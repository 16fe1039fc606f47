package com.dalrotia.mercimdp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

import app.core.common.data.network.RequestStateTracker;
import com.dalrotia.mdp.androidCommon.mdpstorage.LifestyleDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.NotificationDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.cache.SearchCacheHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.ProfileDatabase;
import com.dalrotia.mdp.network.config.PushTokenManager;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.theme.ThemeManager;

/**
 * Robolectric keeps static fields between tests: after a test, this drops the site data, session,
 * open databases (their files are new per test) and WorkManager it left, so that the next test's
 * application starts as in a new process. (The application is made before a test's @Before.)
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {LocalizedStrings.class, ThemeManager.class, SearchCacheHolder.class, RequestStateTracker.class,
                AppDatabase.class, GlobalListDatabase.class, ProfileDatabase.class, LifestyleDatabase.class, NotificationDatabase.class,
                Class.forName("androidx.work.impl.WorkManagerImpl"), androidx.core.content.FileProvider.class}) {
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) || field.getType().isPrimitive() && Modifier.isFinal(mod)) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map && Modifier.isFinal(mod)) ((Map<?, ?>) value).clear();
                else if (value instanceof Collection && Modifier.isFinal(mod)) ((Collection<?>) value).clear();
                else if (!Modifier.isFinal(mod) && !field.getType().isPrimitive() && isInstanceHolder(type, field)) field.set(null, null);
                else if (!Modifier.isFinal(mod) && field.getType() == boolean.class) field.setBoolean(null, false);
            }
        }
        PushTokenManager.language = "";
        PushTokenManager.country = "";
        PushTokenManager.isLoggedIn = false;
        PushTokenManager.appGuidanceVersion = "0";
    }

    /** A cached instance: a database's "instance", WorkManager's default and delegated ones. */
    private static boolean isInstanceHolder(Class<?> type, Field field) {
        return field.getType() == type || type.isAssignableFrom(field.getType()) || field.getName().equals("instance");
    }
}
