/*
 * Keeps a single Compose-observable Boolean in one shared instance, so everything that goes
 * through PlayerFlags.shared sees the same value.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The player's process-wide flags, as SetStateAction's default kind reads them (`PlayerFlags.shared.flag`): one Boolean
 * state, off until something sets it. Nothing in the tree sets it or tells more of it.
 */
class PlayerFlags {
    @JvmField val flag: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        @JvmField val shared = PlayerFlags()
    }
}
