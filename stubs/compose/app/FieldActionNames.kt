// app.onboarding.recordFieldAction, as ActionTask kind 2 reports a field's action, is trackFieldTouched (OnboardingScreenKt).
package app.onboarding

import app.data.EventTracker

@Suppress("UNCHECKED_CAST")
fun recordFieldAction(changedFields: Set<*>, touchedEvents: Set<*>, tracker: EventTracker, field: String, action: String) =
    trackFieldTouched(changedFields as Set<String>, touchedEvents as MutableSet<String>, tracker, field, action)
