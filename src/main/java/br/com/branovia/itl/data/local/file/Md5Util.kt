/*
 * Hashes bytes with MD5 into a lowercase hex string.
 */
package br.com.branovia.itl.data.local.file

import java.security.MessageDigest

object Md5Util {

	fun getMd5(bytes: ByteArray): String {
		val md5 = MessageDigest
			.getInstance("MD5")
			.digest(bytes)
		// Each byte becomes two hex digits, giving 32 characters.
		return md5.joinToString("") { String.format("%02x", it) }
	}

}
