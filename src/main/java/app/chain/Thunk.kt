/*
 * Runs one of several zero-argument actions picked by an integer kind, casting two captured values
 * differently for each kind. Some kinds act and return Unit: they open a link, hide the keyboard,
 * reset state or run a script in a WebView. Others compute a value: a decoded icon pack, a screen
 * rectangle, a resume position, a flag or a new mutable state. Unlisted kinds fall through to the
 * else branch, which clears a selection and increments a counter.
 */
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
import app.player.lastPlayhead
import app.ui2.ScreenTimeUi2
import app.cache.CacheStore
import androidx.compose.ui.platform.SoftwareKeyboardController as Keyboard
import state.BoolValueState
import androidx.compose.runtime.MutableIntState as IntState
import androidx.compose.runtime.MutableState
import kotlin.math.min

/** Shared no-argument callback; [kind] selects the behaviour, [data1] and [data2] hold the captured values. */
class Thunk(val kind: Int, val data1: Any?, val data2: Any?) : () -> Any? {
	override fun invoke(): Any? = when (kind) {
		1 -> {
			val store = data1 as CacheStore
			val task = data2 as AppActionTask
			// A null text, an exception from the task or a failure to decode all give null rather
			// than propagating.
			runCatching {
				val text = task.invoke() as String?
				if (text != null) store.json.decodeFromString(GenreIconPack.serializer(), text) else null
			}.getOrNull()
		}
		4 -> {
			(data1 as (SearchShortcut) -> Any?).invoke(data2 as SearchShortcut)
			Unit
		}
		5 -> {
			val action = data1 as () -> Any?
			val pair = data2 as Pair<*, *>
			// The captured action runs first, then the function held as the pair's second element.
			action()
			(pair.second as () -> Any?)()
			Unit
		}
		6 -> {
			val context = data1 as Context
			val link = data2 as String
			// runCatching absorbs a malformed link or an ActivityNotFoundException, so a failure
			// here does nothing visible.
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
			// The attempt counter rises before the script runs, whether or not the page has a
			// player.
			session.tracker.playAttempts++
			webView.evaluateJavascript(
				"(function(){ if (!window.youtubePlayer || !youtubePlayer.playVideo) return 'no_player'; youtubePlayer.playVideo(); return 'ok'; })()",
				null
			)
			Unit
		}
		9 -> {
			// The IntState value picks the array slot to measure; a null slot, or a view with zero
			// width or height, gives a null result.
			val view: View? = (data1 as Array<WebView?>)[(data2 as IntState).intValue]
			var area: Rect? = null
			if (view != null) {
				val location = IntArray(2)
				view.getLocationInWindow(location)
				val width = view.width
				val height = view.height
				if (width > 0 && height > 0) {
					// Half-width of the target box: 60% of half the view, at most 250dp
					val halfSize = (min(width / 2.0f, view.resources.displayMetrics.density * 250.0f) * 0.6f).toInt()
					val left = location[0]
					val centerX = width / 2 + left
					val top = location[1]
					val viewHeight = height.toFloat()
					// Example: a 1000x800 px view at window (0,0) with density 3 gives halfSize =
					// min(500, 750) * 0.6 = 300, so the box spans x 200..800 and y 360..680.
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
			// The saved seconds are returned only when the last playhead belongs to this same
			// video; otherwise null.
			if (playhead != null && playhead.videoId == video.id) playhead.seconds else null
		}
		11 -> {
			val first = data1 as BoolValueState
			val second = data2 as BoolValueState
			// The || short-circuits, so isEnabled is not called when isActive is already true.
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
			// A null, empty or blank name falls back to the stored active profile id.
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
