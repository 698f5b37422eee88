/*
 * Click handler that records which parent section was opened, then calls onComplete. sectionIndex
 * values 0 to 4 map to named sections. Any other value, including a negative one, is logged as
 * watch_history.
 */
package app.ui2

import app.data.EventTracker

class SectionOpenedAction(val settings: EventTracker, val onComplete: () -> Unit, val sectionIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (sectionIndex) {
            0 -> {
                // In each branch, track runs before onComplete, so the event is recorded before
                // whatever onComplete does.
                settings.track("parent_section_opened", mapOf("section" to "blocked_videos"))
                onComplete()
            }
            1 -> {
                settings.track("parent_section_opened", mapOf("section" to "filters"))
                onComplete()
            }
            2 -> {
                settings.track("parent_section_opened", mapOf("section" to "parent_channels"))
                onComplete()
            }
            3 -> {
                settings.track("parent_section_opened", mapOf("section" to "activity"))
                onComplete()
            }
            4 -> {
                settings.track("parent_section_opened", mapOf("section" to "reports"))
                onComplete()
            }
            else -> {
                settings.track("parent_section_opened", mapOf("section" to "watch_history"))
                onComplete()
            }
        }
    }
}
