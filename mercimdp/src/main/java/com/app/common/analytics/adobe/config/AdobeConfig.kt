/*
 * Each setter passes a one-entry map holding only its own key to MobileCore.updateConfiguration.
 * The map is typed Any, but every value given here is a String.
 */
package com.app.common.analytics.adobe.config

import com.adobe.marketing.mobile.MobileCore

/** The app's facts in the marketing SDK's configuration: environment, version and device. */
object AdobeConfig {

    fun setEnvironment(environment: String) = MobileCore.updateConfiguration(mapOf<String, Any>("build.environment" to environment))

    fun setVersionCode(code: String) = MobileCore.updateConfiguration(mapOf<String, Any>("app.versionCode" to code))

    fun setVersionName(name: String) = MobileCore.updateConfiguration(mapOf<String, Any>("app.versionName" to name))

    fun setDeviceId(id: String) = MobileCore.updateConfiguration(mapOf<String, Any>("app.deviceId" to id))
}
