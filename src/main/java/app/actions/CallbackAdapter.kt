/*
 * Wraps a no-argument action as a one-argument callback that checks its argument is a Boolean and
 * then ignores it.
 */
package app.actions

/**
 * A one-argument callback that drops its argument and runs [action]. Kind 0 is the unlock of the
 * profiles destination's PIN gate, whose argument (a Boolean: whether the device lock stood in for the
 * PIN) the destination does not need.
 */
class CallbackAdapter(val action: Function0<*>, val kind: Int) : (Any?) -> Unit {
    /**
     * invoke does not read kind, so any kind gives the same behaviour.
     */
    override fun invoke(o: Any?) {
        // The cast throws before action runs, so the kind must match the caller's argument type.
        o as Boolean
        action.invoke()
    }
}
