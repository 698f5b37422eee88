package app.ui2

import app.data.EventTracker

/**
 * sectionIndex picks the section name sent with the "parent_section_opened" event; 0 to 4 map to
 * fixed sections and any other value, including negatives, falls through to watch_history.
 */
class SectionOpenedAction(val settings: EventTracker, val onComplete: () -> Unit, val sectionIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (sectionIndex) {
            0 -> {
                // onComplete runs only after the event call, so the event is recorded before any
                // navigation the callback triggers.
                kotlin.jvm.internal.k.x("section", "blocked_videos", settings, "parent_section_opened", 4)
                onComplete()
            }
            1 -> {
                kotlin.jvm.internal.k.x("section", "filters", settings, "parent_section_opened", 4)
                onComplete()
            }
            2 -> {
                kotlin.jvm.internal.k.x("section", "parent_channels", settings, "parent_section_opened", 4)
                onComplete()
            }
            3 -> {
                kotlin.jvm.internal.k.x("section", "activity", settings, "parent_section_opened", 4)
                onComplete()
            }
            4 -> {
                kotlin.jvm.internal.k.x("section", "reports", settings, "parent_section_opened", 4)
                onComplete()
            }
            else -> {
                kotlin.jvm.internal.k.x("section", "watch_history", settings, "parent_section_opened", 4)
                onComplete()
            }
        }
    }
}
