/*
 * Runs one shared single-argument callback whose behaviour is picked by an integer kind, casting
 * the captured data and the argument to the types that kind needs. Kinds 5, 8, 11, 12 and 14 write
 * into captured state or act on it and return Unit. Kind 10 returns a query and kind 13 returns a
 * Boolean. Any kind not listed returns a new ActionRunnable wrapping the same data instead of
 * acting.
 */
package app.chain

import app.data.PrefsStore
import app.data.SearchShortcut
import app.ui.dispatch.ActionRunnable
import app.ui2.AccountSearchModel
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope as Scope
import androidx.compose.ui.platform.SoftwareKeyboardController as Keyboard
import androidx.compose.runtime.FloatState as ToggleControl
import androidx.navigation.NavController as ProfileStore
import kotlin.jvm.internal.Ref

/** Shared single-argument callback; [kind] selects the behaviour and [data] holds the captured value. */
class LambdaAdapter(val kind: Int, val data: Any?) : (Any?) -> Any? {

	override fun invoke(value: Any?): Any? = when (kind) {
		5 -> {
			(data as ProfileStore).navigate("paywall/${value as String}")
			Unit
		}
		8 -> {
			(data as Ref.FloatRef).element = 0f
			Unit
		}
		// The argument indexes the captured list, so an index outside its range throws
		// IndexOutOfBoundsException instead of returning null.
		10 -> (data as List<SearchShortcut>)[value as Int].query
		11 -> {
			val control = data as ToggleControl
			(value as Scope).alpha = control.floatValue
			Unit
		}
		12 -> {
			(data as AccountSearchModel).searchQuery.value = value as String
			Unit
		}
		13 -> value as String == (data as PrefsStore).appLanguageCode
		14 -> {
			(data as Keyboard).hide()
			Unit
		}
		else -> ActionRunnable(12, data)
	}
}
