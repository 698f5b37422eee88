/*
 * Holds a reason and a latest version, plus four optional strings that default to null.
 * ForceUpdateInfoSerializer handles its encoding.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ForceUpdateInfoSerializer::class)
data class ForceUpdateInfo(
    val reason: String,
    val latestVersion: String,
    val minVersion: String? = null,
    val storeName: String? = null,
    val url: String? = null,
    val webUrl: String? = null,
)
