package app.chain

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.actions.AppActionTask
import app.data.GenreIconPack
import app.data.PrefsStore
import app.data.SearchShortcut
import app.data.Video
import app.insights.StatsTab
import app.player.AdRequestState
import app.player.LastKnownPlayhead
import app.player.NowPlayingBarKt
import app.player.PlaybackSessionState
import app.ui2.ScreenTimeUi2
import app.cache.CacheStore
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.SerialKind as EnumKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames as Name
import androidx.compose.ui.platform.SoftwareKeyboardController as Keyboard
import kotlinx.serialization.internal.EnumDescriptor as EnumEntries
import kotlinx.serialization.internal.EnumSerializer as EnumHolder
import state.BoolValueState
import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableState
import validation.Checker
import kotlinx.serialization.json.internal.JsonException as Conflict
import kotlin.math.min

/** Shared no-argument callback; [kind] selects the behaviour, [data1] and [data2] hold the captured values. */
class Thunk(val kind: Int, val data1: Any?, val data2: Any?) : () -> Any? {
	/**
	 * The else branch handles kind 15 and every kind above it.
	 */
	override fun invoke(): Any? = when (kind) {
		0 -> {
			val regex = data1 as kotlin.text.Regex
			val input = data2 as CharSequence
			val matcher = regex.pattern.matcher(input)
			if (matcher.find(0)) regex.pattern.toRegex().find(input, 0) else null
		}
		1 -> {
			val store = data1 as CacheStore
			val task = data2 as AppActionTask
			// A failing task or a decode error both give null, as does a null text.
			runCatching {
				val text = task.invoke() as String?
				if (text != null) store.json.decodeFromString(GenreIconPack.serializer(), text) else null
			}.getOrNull()
		}
		2 -> {
			val holder = data1 as EnumHolder
			val serialName = data2 as String
			var options = holder.options
			// Built options are returned but not stored on the holder, so they are rebuilt on
			// every call while holder.options is null.
			if (options == null) {
				val values = holder.values
				options = EnumEntries(serialName, values.size)
				for (named in values) options.add(named.name, false)
			}
			options
		}
		3 -> {
			val descriptor = data1 as Descriptor
			val json = data2 as Json
			// Build reverse name map
			val namingResult = LinkedHashMap<String, Int>()
			val configuration = json.configuration

			Checker.check(descriptor, json)
			// Collect annotation renames only
			for (i in 0..<descriptor.elementsCount) {
				// Elements with no Name annotation, or with more than one, are skipped.
				val annotation = descriptor.getElementAnnotations(i).filterIsInstance<Name>().singleOrNull()
					?: continue

				val names = annotation.names
				if (names != null) {
					for (name in names) {
						val entity = if (descriptor.kind == EnumKind.ENUM) "enum value" else "property"

						// A name used twice throws, whether by the same element or by two
						// elements. The message names both elements.
						if (name in namingResult) throw Conflict(
							"The suggested name '$name' for $entity ${descriptor.getElementName(i)} is already one of the names for $entity ${
								descriptor.getElementName(
									namingResult.getValue(name)
								)
							} in $descriptor"
						)

						namingResult[name] = i
					}
				}
			}

			// An empty result is returned as emptyMap instead of the built map.
			if (namingResult.isNotEmpty()) namingResult else emptyMap()
		}
		4 -> {
			(data1 as (SearchShortcut) -> Any?).invoke(data2 as SearchShortcut)
			Unit
		}
		5 -> {
			val action = data1 as () -> Any?
			val pair = data2 as Pair<*, *>
			// The action always runs before the pair's second callback.
			action()
			(pair.second as () -> Any?)()
			Unit
		}
		6 -> {
			val context = data1 as Context
			val link = data2 as String
			// A malformed link or a missing handler activity is swallowed.
			runCatching {
				val uri = Uri.parse(link)
				context.startActivity(Intent(Intent.ACTION_VIEW, uri))
			}
			Unit
		}
		7 -> {
			val keyboard = data1 as Keyboard
			val visible = data2 as MutableState<Boolean>
			keyboard.hide()
			ScreenTimeUi2.zeroValue
			visible.value = false
			Unit
		}
		8 -> {
			val session = data1 as PlaybackSessionState
			val webView = data2 as WebView
			// The attempt is counted even when the page has no player. The script's result is
			// discarded.
			session.tracker.playAttempts++
			webView.evaluateJavascript(
				"(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
				null
			)
			Unit
		}
		9 -> {
			val view: View? = (data1 as Array<WebView?>)[(data2 as IntState).intValue]
			var area: Rect? = null
			if (view != null) {
				val location = IntArray(2)
				view.getLocationInWindow(location)
				val width = view.width
				val height = view.height
				// No box is made for a missing view or one not laid out yet.
				if (width > 0 && height > 0) {
					// Half-width of the target box: 60% of half the view, at most 250dp
					val halfSize = (min(width / 2.0f, view.resources.displayMetrics.density * 250.0f) * 0.6f).toInt()
					val left = location[0]
					val centerX = width / 2 + left
					val top = location[1]
					val viewHeight = height.toFloat()
					area = Rect(
						centerX - halfSize,
						(0.45f * viewHeight).toInt() + top,
						centerX + halfSize,
						top + (viewHeight * 0.85f).toInt()
					)
				}
			}
			area
		}
		10 -> {
			val state = data1 as AdRequestState
			val video = data2 as Video
			val playhead: LastKnownPlayhead? = state.lastPlayhead
			// A saved position is used only when it belongs to this video.
			if (playhead != null && playhead.videoId == video.id) playhead.seconds else null
		}
		11 -> {
			val first = data1 as BoolValueState
			val second = data2 as BoolValueState
			NowPlayingBarKt.isActive(first) || NowPlayingBarKt.isEnabled(second)
		}
		12 -> {
			val callback = data1 as (Int, Boolean) -> Any?
			(data2 as MutableState<Boolean>).value = false
			callback(0, true)
			Unit
		}
		13 -> {
			(data1 as (StatsTab) -> Any?).invoke(data2 as StatsTab)
			Unit
		}
		14 -> {
			val name = data1 as String?
			val prefs = data2 as PrefsStore
			// A null or blank name falls back to the active profile id.
			androidx.compose.runtime.mutableStateOf(if (name != null && !name.isBlank()) name else prefs.activeProfileId)
		}
		else -> {
			val selection = data1 as MutableState<Any?>
			val counter = data2 as IntState
			selection.value = null
			counter.intValue = counter.intValue + 1
			Unit
		}
	}
}
