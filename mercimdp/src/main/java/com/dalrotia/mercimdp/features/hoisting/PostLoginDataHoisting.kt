package com.dalrotia.mercimdp.features.hoisting

import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilderHelper
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mercimdp.AppController

/**
 * At start, lifts what a sign-in left in storage into the running app: a stored profile answer
 * means the user is signed in, for the home page's facts and the session, and that the first
 * screen refreshes the profile.
 */
object PostLoginDataHoisting {

    fun trigger(app: AppController) {
        DbStorage.read("DB_USERPROFILES_RESPONSE") { profiles ->
            app.refreshProfileOnLaunch = !profiles.isNullOrEmpty()
            if (!profiles.isNullOrEmpty()) {
                PushTokenManager.isLoggedIn = true
                DynamicViewBuilderHelper.setValue("login", "true")
            }
        }
    }
}
