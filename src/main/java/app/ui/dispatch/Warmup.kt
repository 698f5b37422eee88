package app.ui.dispatch

/** The process-wide warm-up of OnboardingRequest.runStartup: [started] once it has run, so it runs once per process. */
object Warmup {
    var started = false
}
