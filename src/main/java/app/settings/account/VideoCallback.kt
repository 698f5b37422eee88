/*
 * Casts the argument to Video and passes it, together with the fixed item list, to the action.
 */
package app.settings.account

import app.data.Video

class VideoCallback(val action: (Video, List<*>) -> Unit, val items: List<*>, val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        action(value as Video, items)
        return Unit
    }
}
