package app.billing

import androidx.compose.runtime.MutableState

// The paywall's purchase helpers that its callers use: setLoading sets the purchase spinner's flag.
object PurchaseHelper {
    @JvmStatic
    fun setLoading(state: MutableState<Boolean>, loading: Boolean) {
        state.value = loading
    }
}
