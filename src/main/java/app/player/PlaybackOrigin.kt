/*
 * Identifies where playback started by a section and a position, with a surface that is always
 * "home". Equality compares only section and position.
 */
package app.player

class PlaybackOrigin(
    val section: String?,
    val position: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PlaybackOrigin &&
            section == other.section &&
            position == other.position
    }

    override fun hashCode(): Int {
        // The seed is the hash of the constant "home", so equal section and position values always
        // give equal hashes. A null field adds 0.
        var result = "home".hashCode()
        result = 31 * result + (section?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "PlaybackOrigin(surface=home, section=$section, position=$position)"
}
