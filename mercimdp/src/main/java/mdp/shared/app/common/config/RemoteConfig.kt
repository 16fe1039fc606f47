package mdp.shared.app.common.config

import android.content.Context
import com.app.common.firebase.FirebaseConfigManager
import shared.app.core.data.config.LocalizedStrings

/** The page and picture addresses the profile opens (site parameters of these keys). */
private val configKeys = listOf(
    "URL_LCP_TRAVEL_PASS", "URL_LCP_BUY_POINTS", "URL_LCP_CLAIM_MISSING_POINTS", "URL_LCP_MFA_VERIFY_MOBILE",
    "URL_ENRICH_TC", "URL_JOURNIFY_SHOP", "URL_LCP_ACTIVITY_DETAILS_WEB", "URL_LCP_STATEMENT_DETAILS_WEB",
    "URL_LCP_LOGIN_DETAILS_WEB", "MC_PROFILE_IMG_URL"
)

/** The set values of the config keys. */
fun getRemoteConfig(): Map<String, Any?> = configKeys.associateWith { LocalizedStrings.get(it) }.filterValues { it.isNotEmpty() }

/** A config value: the site's, else the remote config's; null when neither has one. */
fun getRemoteConfigValue(context: Context, key: String): String? =
    LocalizedStrings.get(key).ifEmpty { FirebaseConfigManager.getValue(key).asString() }.ifEmpty { null }
