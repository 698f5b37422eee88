/*
 * A single function object that dispatches on kind. Each kind reads data as a different type and
 * does one small job with the argument: looking up a regex group, formatting a collection element
 * or a map entry, naming a serial descriptor element, or setting a disk cache's error flag. Kinds
 * without a branch return null.
 */
package app.chain

import kotlinx.serialization.descriptors.SerialDescriptor as DescriptorImpl
import okhttp3.internal.cache.DiskLruCache
import kotlinx.serialization.descriptors.SerialDescriptor as Options
import app.cast.coroutines.Area
import app.cast.coroutines.AreaFilter
import app.cast.coroutines.Canvas
import app.cast.coroutines.Theme
import app.executors.PinAnalytics

/**
 * Library lambdas copied into LambdaAdapter (kinds 0, 3, 4, 6, 7 and 9; 1 and 2 with the constructor, the haze library's
 * area filter of its effect node and its scaled content draw, dev.chrisbanes.haze, not served here), moved out of it;
 * the build takes them from the libraries.
 */
class LambdaAdapter(val kind: Int, val data: Any?) : (Any?) -> Any? {
	override fun invoke(value: Any?): Any? = when (kind) {
		// The argument is the group index; the collection's get returns null for a group that took
		// no part in the match.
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
		6 -> {
			val descriptor = data as DescriptorImpl
			val i = value as Int
			// Element i becomes its name, a colon, and the serial name of the element's own
			// descriptor.
			descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).serialName
		}
		7 -> {
			val options = data as Options
			val i = value as Int
			// Produces the same text as kind 6; only the alias of the descriptor type differs.
			options.getElementName(i) + ": " + options.getElementDescriptor(i).serialName
		}
		// This kind only sets the cache's error flag; the argument is ignored and Unit is
		// returned.
		9 -> {
			(data as DiskLruCache).hasErrors = true
			Unit
		}
		else -> null
	}

	/**
	 * thread is ignored; this always builds kind 1.
	 */
	constructor(thread: Canvas, value: AreaFilter?) : this(1, value)
}
