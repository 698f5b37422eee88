/*
 * Turns a one-argument callback into one of many state updates, picked by an integer kind fixed at
 * construction. Each call casts its argument to the type that kind expects. It then either writes
 * the value, sometimes transformed, into the shared state holder and returns Unit, or, for the
 * test kinds, reads the holder and returns a Boolean. An argument of the wrong type fails the cast
 * with ClassCastException.
 */
package app.cast2

import ac.s_2
import app.data.PeriodMode
import app.data.ScreenTimeSchedule
import app.data.Video
import app.onboarding.languageMixColors
import app.settings.account.SortOrder
import app.ui2.ProfileScreens
import app.ui2.ScreenTimeUi
import app.ui2.channelIds
import androidx.compose.ui.focus.FocusState as r_2
import kotlin.Function1 as c_2
import w0.v0_2

/**
 * Callback chosen by [kind]. Most kinds store the argument in [state];
 * kinds 16, 17 and 24 test the argument against it instead.
 */
class StateUpdater(
    private val kind: Int,
    private val state: v0_2<Any?>,
) : c_2<Any?, Any> {
    /**
     * Any kind outside 0 to 28 falls to the else branch, which expects a focus state and stores
     * whether it is focused.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { state.value = false }
        // The text is upper-cased and then stripped of anything not a letter or digit before the
        // call with 6, so "ab-1 c" becomes "AB1C".
        1 -> { state.value = s_2.W0(6, (p1 as String).uppercase().filter(Char::isLetterOrDigit)) }
        2 -> { state.value = s_2.W0(40, p1 as String) }
        3 -> { state.value = p1 as String }
        4 -> { state.value = p1 as String }
        5 -> { state.value = p1 as Video }
        6 -> { state.value = p1 as SortOrder }
        7 -> { state.value = p1 as String }
        8 -> { state.value = p1 as Video }
        9 -> { state.value = p1 as Video }
        10 -> { state.value = p1 as Video }
        11 -> { state.value = p1 as Video }
        12 -> { state.value = p1 as Video }
        13 -> { state.value = p1 as String }
        14 -> { state.value = p1 as String }
        15 -> { state.value = p1 as ScreenTimeSchedule }
        16 -> {
            val date = p1 as String
            // Compares null-safely: an empty holder gives false, because the argument itself is
            // cast as non-null.
            date == state.value as String?
        }
        17 -> {
            val value = p1 as Int
            with(languageMixColors) {
                val s = state.value as ScreenTimeSchedule
                // True only for an everyday schedule whose minutes equal the argument and whose
                // date overrides are empty; argument 30 with everydayMinutes 30 and no overrides
                // gives true.
                s.mode == PeriodMode.EVERYDAY && s.everydayMinutes == value && s.dateOverrides.isEmpty()
            }
        }
        18 -> {
            // A null argument leaves the state untouched.
            val s = p1 as String?
            if (s != null) state.value = s
            Unit
        }
        19 -> { state.value = p1 as String }
        20 -> { state.value = p1 as String }
        21 -> { state.value = p1 as String }
        22 -> { state.value = p1 as String }
        // Unlike kind 18, a null argument here overwrites the state with null.
        23 -> { state.value = p1 as String? }
        24 -> {
            val value = p1 as Int
            with(channelIds) {
                val s = state.value as ScreenTimeSchedule
                // Same test as kind 17.
                s.mode == PeriodMode.EVERYDAY && s.everydayMinutes == value && s.dateOverrides.isEmpty()
            }
        }
        25 -> {
            val value = p1 as String
            with(ProfileScreens.index) { state.value = value }
        }
        26 -> { state.value = p1 as String }
        27 -> { state.value = p1 as String }
        28 -> { // digits only, at most 4
            // Non-digits are dropped before the call with 4, so "1a2b3" becomes "123".
            val text = s_2.W0(4, (p1 as String).filter(Char::isDigit))
            with(ScreenTimeUi.GRANT_OPTIONS) { state.value = text }
        }
        else -> { state.value = (p1 as r_2).isFocused }
    }

    /** The form the screen-time selector (BlockScreenLambda kind 4) builds it in: the state first, then the kind. */
    @Suppress("UNCHECKED_CAST")
    constructor(state: v0_2<*>, kind: Int) : this(kind, state as v0_2<Any?>)
}
