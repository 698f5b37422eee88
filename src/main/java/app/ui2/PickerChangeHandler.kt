/*
 * Handles a picker change in one of two ways, chosen by kind. Kind 0 toggles a language in the
 * selected set and saves the result to the store. Any other kind applies a schedule mode, except
 * that choosing by-weekday while weekdayMode is off calls the clear callback instead.
 */
package app.ui2

import app.data.PeriodMode
import app.data.PrefsStore
import app.data.ScreenTimeSchedule
import androidx.compose.runtime.MutableState

class PickerChangeHandler(
	val kind: Int,
	val onClear: Any?,
	val onPick: Any?,
	val state: Any?,
	val weekdayMode: Boolean,
) :
	Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				val model = this.onClear as PrefsStore
				val allLanguages = this.onPick as MutableState<List<String>>
				val availableLanguages = this.state as MutableState<Set<String>>
				val raw = value as String
				// An empty string, or removing the last entry, resets the selection to every
				// language. With weekdayMode on, each pick replaces the whole set, so picking en
				// leaves just en.
				val newSet = if (raw.length == 0) {
					allLanguages.value.toSet()
				} else {
					val current: Set<String> = if (this.weekdayMode) emptySet() else availableLanguages.value
					val updated: Set<String> =
						if (current.contains(raw)) current - raw
						else current + raw
					if (updated.isEmpty()) allLanguages.value.toSet()
					else updated
				}
				availableLanguages.value = newSet
				model.languages = availableLanguages.value.toList()
			}

			else -> {
				val onClearCallback = this.onClear as Function0<Unit>?
				val onPickCallback = this.onPick as Function1<ScreenTimeSchedule, Unit>
				val currentSchedule = this.state as ScreenTimeSchedule
				val selectedMode = value as PeriodMode
				if (selectedMode === PeriodMode.BY_WEEKDAY && !this.weekdayMode) {
					if (onClearCallback != null) onClearCallback.invoke()
				} else {
					onPickCallback.invoke(currentSchedule.copy(selectedMode))
				}
			}
		}
	}
}
