package app.chain

import app.cast.coroutines.Area
import app.cast.coroutines.AreaFilter
import app.cast.coroutines.Canvas
import app.cast.coroutines.Theme
import app.data.PrefsStore
import app.data.SearchShortcut
import app.executors.PinAnalytics
import app.ui.dispatch.ActionRunnable
import app.ui2.AccountSearchModel
import kotlinx.serialization.descriptors.SerialDescriptor as DescriptorImpl
import okhttp3.internal.cache.DiskLruCache
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope as Scope
import androidx.compose.ui.platform.SoftwareKeyboardController as Keyboard
import kotlinx.serialization.descriptors.SerialDescriptor as Options
import androidx.compose.runtime.FloatState as ToggleControl
import androidx.navigation.NavController as ProfileStore
import kotlin.jvm.internal.Ref

/** Shared single-argument callback; [kind] selects the behaviour and [data] holds the captured value. */
class LambdaAdapter(val kind: Int, val data: Any?) : (Any?) -> Any? {

	/**
	 * Each kind reads data as a different type, so a kind paired with the wrong data fails with a
	 * cast error. Unknown kinds return an ActionRunnable and ignore value.
	 */
	override fun invoke(value: Any?): Any? = when (kind) {
		0 -> (data as kotlin.text.MatchGroupCollection)[value as Int]
		1 -> {
			// A null filter accepts every area.
			val filter = data as AreaFilter?
			filter == null || (value as Area).extent.length() < 0f
		}
		2 -> {
			val theme = data as Theme
			PinAnalytics.drawScaledContent(value as DrawScope, theme.scale)
			Unit
		}
		// Printing the marker when the element is the collection itself keeps toString from
		// recursing forever.
		3 -> if (value === data) "(this Collection)" else value.toString()
		4 -> {
			// Key and value are each checked against the map itself, for the same reason as kind
			// 3.
			val (key, entryValue) = value as Map.Entry<*, *>
			"${if (key === data) "(this Map)" else key}=${if (entryValue === data) "(this Map)" else entryValue}"
		}
		5 -> {
			(data as ProfileStore).navigate("paywall/${value as String}")
			Unit
		}
		6 -> {
			val descriptor = data as DescriptorImpl
			val i = value as Int
			descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName
		}
		7 -> {
			val options = data as Options
			val i = value as Int
			options.getElementName(i) + ": " + options.getElementDescriptor(i).serialName
		}
		8 -> {
			(data as Ref.FloatRef).element = 0f
			Unit
		}
		9 -> {
			(data as DiskLruCache).hasErrors = true
			Unit
		}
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

	/**
	 * thread is ignored; this always builds kind 1.
	 */
	constructor(thread: Canvas, value: AreaFilter?) : this(1, value)
}
