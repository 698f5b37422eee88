/*
 * Five strings, each null when absent, serialized through BackendBuildInfoSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = BackendBuildInfoSerializer::class)
data class BackendBuildInfo(
    val commit: String? = null,
    val branch: String? = null,
    val environment: String? = null,
    val deploymentId: String? = null,
    val startedAt: String? = null
)
