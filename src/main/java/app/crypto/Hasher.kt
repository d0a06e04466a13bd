package app.crypto

import java.security.MessageDigest

/**
 * SHA-256 of a UTF-8 string as lower-case hex, used for the request "sign" header.
 */
object Hasher {
    fun sha256(data: String): String =
        MessageDigest.getInstance("SHA-256").digest(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
