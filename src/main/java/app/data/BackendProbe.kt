package app.data

/**
 * Result of probing a single candidate host. Successful probes carry the returned payload.
 */
internal data class BackendProbe(
    val host: String?,
    val latencyMs: Long,
    val error: String?,
    val payload: AppConfigResponse?,
)
