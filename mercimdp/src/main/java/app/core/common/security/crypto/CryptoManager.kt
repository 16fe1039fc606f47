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
 * Decrypts what the app keeps encrypted (the sign-in tokens) with the app's AES key (preference
 * "AES_Key", Base64), off the main thread; encrypts with it under a fresh random IV each time,
 * making a random key the first time. An encrypted value is the byte 1, its IV and the ciphertext;
 * one of whole blocks is of the earlier form, under the IV of preference "encryptionIV".
 */
object CryptoManager {

    private val executor = Executors.newSingleThreadExecutor()

    fun decrypt(context: Context, tag: String, data: ByteArray, callback: CryptoCallback) {
        executor.execute {
            val prefs = PreferencesHolder.getPreferences()
            val key = prefs.getString("AES_Key", "") ?: ""
            val iv = prefs.getString("encryptionIV", "") ?: ""
            val ownIv = data.size % 16 == 1
            if (key.isEmpty() || (!ownIv && iv.isEmpty())) {
                callback.onError(tag, "no key")
                return@execute
            }
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                    if (ownIv) IvParameterSpec(data, 1, 16) else IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))
                )
                callback.onSuccess(tag, if (ownIv) cipher.doFinal(data, 17, data.size - 17) else cipher.doFinal(data))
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
            val random = SecureRandom()
            if (prefs.getString("AES_Key", "").isNullOrEmpty()) {
                val key = ByteArray(32).also { random.nextBytes(it) }
                prefs.edit(commit = true) {
                    putString("AES_Key", Base64.encodeToString(key, Base64.NO_WRAP))
                }
            }
            try {
                val iv = ByteArray(16).also { random.nextBytes(it) }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(Base64.decode(prefs.getString("AES_Key", ""), Base64.DEFAULT), "AES"),
                    IvParameterSpec(iv)
                )
                callback.onSuccess(tag, byteArrayOf(1) + iv + cipher.doFinal(data))
            } catch (e: GeneralSecurityException) {
                callback.onError(tag, e.toString())
            }
        }
    }
}
