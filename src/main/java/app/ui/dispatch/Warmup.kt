package app.ui.dispatch

/** The process-wide warm-up of OnboardingRequest.runStartup (and SuspendTask kind 12): [started] once it has run, so it runs once per process. */
object Warmup {
    var started = false
}
