/*
 * Each call builds its own Cipher and random IV, so concurrent calls share only the immutable key,
 * and the same text encrypts differently each time.
 */
package br.com.branovia.itl.ui.view.login

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Cifra as credenciais do login (CypherLogin): Base64 de IV (16 bytes) + AES/CBC/PKCS5Padding.
 */
object EncryptionLoginUtil {

    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest("itl-login-v1".toByteArray(Charsets.UTF_8)).copyOf(16),
        "AES"
    )

    fun encrypt(text: String): String? {
        return try {
            // 16 bytes, matching the AES block size that CBC requires for its IV.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            // Example: a 5-byte text pads to one 16-byte block, giving 32 bytes with the IV, which
            // is 44 Base64 characters without line breaks.
            Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure yields null rather than an exception, so callers must handle null.
            e.printStackTrace()
            null
        }
    }
}
