/*
 * Collects at most 24 path entries, either steps or integer values, and joins them with ">"; a
 * value equal to the one just added is skipped, and adding a step resets that check.
 */
package app.player

class Breadcrumbs {
    val steps: ArrayList<String> = ArrayList()
    private var lastValue: Int? = null

    fun addStep(step: String) {
        if (steps.size >= 24) {
            return
        }
        lastValue = null
        steps.add(step)
    }

    fun addValue(value: Int) {
        val previous = lastValue
        if (previous == null || previous != value) {
            if (steps.size >= 24) {
                return
            }
            lastValue = value
            steps.add(value.toString())
        }
    }

    fun toPathString(): String {
        return steps.joinToString(">")
    }
}
