// Stand-in for the Selnodex billing SDK (com.selnodex.*), a paid third-party SDK that can't be had
// here; it answers unpaid. The buyer's profile (its access levels) and the outcome of a purchase.
package com.selnodex.models

class SelnodexProfile(
    val accessLevels: Map<String, AccessLevel>,
) {
    class AccessLevel(val isActive: Boolean)
}

sealed class SelnodexPurchaseResult {
    class Success : SelnodexPurchaseResult()

    data object UserCanceled : SelnodexPurchaseResult()

    data object Pending : SelnodexPurchaseResult()
}
