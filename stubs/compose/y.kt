// Stands for androidx.compose.foundation.gestures under the obfuscator's names in package y:
// u1_2.f animateScrollBy(ScrollableState, value).
@file:Suppress("unused")

package y

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

object u1_2 {
    @JvmStatic suspend fun f(state: ScrollableState, value: Float): Float = state.animateScrollBy(value)
}
