package app.ui

/** Set once the one-time setup has been started in this process, so it never starts twice. */
object OneTimeSetup {
    @JvmField
    var started: Boolean = false
}
