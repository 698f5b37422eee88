package app.cast2

/** Why the TV can't be cast to, as the hint under the cast controls tells it. */
enum class ReceiverErrorCode {
    /** A VPN keeps the phone off the TV's local network. */
    VPN_BLOCKS_TV,
    /** The TV doesn't answer on the network. */
    TV_UNREACHABLE,
    /** The TV has no YouTube app to play on. */
    TV_NO_YOUTUBE,
}
