package app.data

/** One label and value line of a developer-info card, and of the text it copies. */
data class InfoRow(val label: String, val value: String)
