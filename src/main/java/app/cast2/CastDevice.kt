package app.cast2

/** A device the cast sheet lists: a media-router cast route or a receiver found otherwise, by its id and name. */
data class CastDevice(val id: String, val name: String)
