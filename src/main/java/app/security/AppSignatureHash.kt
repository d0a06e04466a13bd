/*
 * Builds a string from the app's own signing certificates: each one is hashed with SHA-1,
 * Base64-encoded, and the results are joined with colons. If the package or the algorithm can't be
 * found, it falls back to an empty result.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHash {

    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val packageName: String = ctx.packageName
            val packageInfo =
                ctx.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures!!
            val sb = StringBuilder()

            val md: MessageDigest = MessageDigest.getInstance("SHA1")

            for (signature in signatures) {
                md.update(signature.toByteArray())
                // digest() also resets md, so each certificate's hash is independent of the ones
                // before it.
                sb.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                sb.append(":")
            }

            if (sb.isNotEmpty())
                // Drops the trailing colon, so two certificates give "H1:H2" rather than "H1:H2:".
                sb.setLength(sb.length - 1)

            return sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
