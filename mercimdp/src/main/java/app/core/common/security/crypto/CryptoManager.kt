package app.core.common.security.crypto

import android.content.Context
import android.util.Base64
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import java.security.GeneralSecurityException
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Where a decryption reports: the tag it was asked with and the plain bytes, or an error. */
interface CryptoCallback {
    fun onSuccess(reqTag: String, data: ByteArray)
    fun onError(reqTag: String, error: String)
}

/**
 * Decrypts what the app keeps encrypted (the sign-in tokens) with the app's AES key and IV
 * (preferences "AES_Key" and "encryptionIV", Base64), off the main thread.
 */
object CryptoManager {

    private val executor = Executors.newSingleThreadExecutor()

    fun decrypt(context: Context, tag: String, data: ByteArray, callback: CryptoCallback) {
        executor.execute {
            val prefs = PreferencesHolder.getPreferences()
            val key = prefs.getString("AES_Key", "") ?: ""
            val iv = prefs.getString("encryptionIV", "") ?: ""
            if (key.isEmpty() || iv.isEmpty()) {
                callback.onError(tag, "no key")
                return@execute
            }
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                    IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
                )
                callback.onSuccess(tag, cipher.doFinal(data))
            } catch (e: GeneralSecurityException) {
                callback.onError(tag, e.toString())
            } catch (e: IllegalArgumentException) {
                callback.onError(tag, e.toString())
            }
        }
    }
}
