package app.data

/** The last backend probe shown on the developer-info Backend card: the HTTP code or the error, and how long it took. */
data class ProbeResult(val url: String, val httpCode: Int?, val latencyMs: Long, val error: String?)
