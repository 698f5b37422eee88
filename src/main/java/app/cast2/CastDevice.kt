/*
 * A value type for a castable target, identified by its id and name, with derived accessors that
 * classify it and expose those two fields.
 */
package app.cast2

/** A device the cast sheet lists: a media-router cast route or a receiver found otherwise, by its id and name. */
data class CastDevice(val id: String, val name: String) {
    /** Whether this is a TV reached over the TV link's relay ("tvlink:<pairId>"), not a Cast route. */
    val isTv: Boolean get() = id.startsWith("tvlink:")

    /** The route's id and name, as the sheet's route connect (app.actions.HomeSection kind 3) reads them. */
    val routeId: String get() = id
    val routeName: String get() = name
}
