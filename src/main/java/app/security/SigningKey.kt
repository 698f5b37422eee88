/*
 * Reads the app's own signing certificate through PackageManager and formats its SHA-256 digest.
 * From Android P on it uses the signing-certificate info, and before that the older signatures
 * field. Any exception or a missing certificate yields null.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The SHA-256 digest of the certificate this app is signed with, as colon-separated hex (the
 * developer-info text, ActionTask kind 3); null when it cannot be read.
 */
@Suppress("DEPRECATION")
fun signingKeyDigest(context: Context): String? = runCatching {
    val cert = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        // Only the first signer is used, and a missing signingInfo falls through to null.
        info.signingInfo?.apkContentsSigners?.firstOrNull()
    } else {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
    } ?: return@runCatching null
    // Each digest byte becomes two uppercase hex digits, so the result is 32 pairs joined by
    // colons, 95 characters long.
    MessageDigest.getInstance("SHA-256").digest(cert.toByteArray()).joinToString(":") { "%02X".format(it) }
}.getOrNull()
