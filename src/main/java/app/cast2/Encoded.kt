package app.cast2

/** Encoded payload: the JSON text, its item count and whether titles are included. */
internal data class Encoded(
    val json: String,
    val itemCount: Int,
    val withTitles: Boolean,
)
