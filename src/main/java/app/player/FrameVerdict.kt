package app.player

/** One poll of a slot's player state: a picture shows, keep waiting (buffering), or it is dead. */
enum class FrameVerdict { PICTURE, KEEP_WAITING, DEAD }
