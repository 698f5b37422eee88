package ya

/** The extra properties a playback report adds at its end (the session's diagnostics). */
typealias ExtrasProvider = () -> Map<String, String>
