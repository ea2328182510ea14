/*
 * Hashes a byte array with MD5 and returns the digest as lowercase hex.
 */
package br.com.branovia.itl.utils.files

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    @Throws(NoSuchAlgorithmException::class)
    fun getMd5(bytes: ByteArray):String {
        // Each of the 16 digest bytes becomes two hex digits, so the result is 32 characters; byte
        // -1 formats as "ff".
        return MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { String.format("%02x", it) }
    }
}
