/*
 * A data class of thirteen optional configuration values, each nullable and defaulting to null, so
 * input may omit any of them. Its encoding is delegated to AppConfigResponseSerializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = AppConfigResponseSerializer::class)
data class AppConfigResponse(
    val latestIOSVersion: String? = null,
    val latestAndroidVersion: String? = null,
    val androidUpdate: AndroidUpdateInfo? = null,
    val updateNudgePacing: UpdateNudgePacingInfo? = null,
    val forceUpdate: ForceUpdateInfo? = null,
    val androidReview: AndroidReviewInfo? = null,
    val backend: BackendBuildInfo? = null,
    val contactWhatsAppUrl: String? = null,
    val contactEmail: String? = null,
    val shareLinks: ShareLinks? = null,
    val instagram: InstagramHandles? = null,
    val apiBaseUrls: List<String>? = null,
    val experiments: ExperimentWeights? = null
) {
    companion object {
        /**
         * One slot per constructor property, in declaration order. Only index 11 (apiBaseUrls)
         * gets an explicit serializer, a list of strings, and every other slot is null.
         */
        fun childSerializers(): Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ArrayListSerializer(StringSerializer),
            null
        )
    }
}
