package app.player

/** What a player slot settled into after a load: playing, still only buffering, or neither. */
enum class BufferState { PLAYING, BUFFERING_ONLY, NO }
