package app.core.common.security.crypto

import android.content.Context
import android.util.Base64
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import androidx.core.content.edit
import java.security.GeneralSecurityException
import java.security.SecureRandom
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
 * (preferences "AES_Key" and "encryptionIV", Base64), off the main thread; encrypts with them,
 * making a random key and IV the first time.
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

    fun encrypt(context: Context, tag: String, data: ByteArray, callback: CryptoCallback) {
        executor.execute {
            val prefs = PreferencesHolder.getPreferences()
            if (prefs.getString("AES_Key", "").isNullOrEmpty() || prefs.getString("encryptionIV", "").isNullOrEmpty()) {
                val random = SecureRandom()
                val key = ByteArray(32).also { random.nextBytes(it) }
                val iv = ByteArray(16).also { random.nextBytes(it) }
                prefs.edit(commit = true) {
                    putString("AES_Key", Base64.encodeToString(key, Base64.NO_WRAP))
                    putString("encryptionIV", Base64.encodeToString(iv, Base64.NO_WRAP))
                }
            }
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(Base64.decode(prefs.getString("AES_Key", ""), Base64.DEFAULT), "AES"),
                    IvParameterSpec(Base64.decode(prefs.getString("encryptionIV", ""), Base64.DEFAULT))
                )
                callback.onSuccess(tag, cipher.doFinal(data))
            } catch (e: GeneralSecurityException) {
                callback.onError(tag, e.toString())
            }
        }
    }
}
