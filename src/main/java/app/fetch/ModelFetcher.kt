/*
 * Converts an image model into a different form, picked by the integer type fixed at construction:
 * a ByteBuffer over a byte array, a File for a local file Uri, a field of a uc.o_2 value, an
 * android.resource Uri, or a Uri parsed from a string. Each branch casts data to the class it
 * expects, so a model of another class throws ClassCastException. A null result means the model
 * has no mapping.
 */
package app.fetch

import a6.m_2
import android.content.res.Resources
import android.net.Uri
import e6.e_2
import java.io.File
import java.nio.ByteBuffer

// Maps an image model to the data that is fetched; [type] selects which mapping applies.
class ModelFetcher(
    @JvmField val type: Int,
) {
    fun load(
        data: Any,
        options: m_2,
    ): Any? {
        when (type) {
            0 -> return ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                // Only local absolute paths map to a File
                if (!e_2.c(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if (ac.s_2.Q0(path ?: "", '/') && eb.o_2.i0(uri.pathSegments) as String? != null) {
                            // A Uri with no scheme is turned into a path through its full string,
                            // while a file Uri uses only its path part.
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                return null
            }
            2 -> return (data as uc.o_2).h
            3 -> {
                val resId = (data as Number).toInt()
                val context = options.a
                try {
                    // Only an id that names an existing entry gets a Uri; an unknown id raises
                    // NotFoundException and yields null.
                    if (context.resources.getResourceEntryName(resId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                // Resolves android.resource://package/type/name to a numeric resource id
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !ac.s_2.D0(authority) && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val resourceType = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], resourceType, packageName)
                        // getIdentifier returns 0 for an unknown name, and that case is thrown as
                        // an error rather than returned as null.
                        if (id == 0) throw IllegalStateException("Invalid android.resource URI: $uri")
                        return Uri.parse("android.resource://" + packageName + "/" + id)
                    }
                }
                return null
            }
            else -> return Uri.parse(data as String)
        }
    }
}
