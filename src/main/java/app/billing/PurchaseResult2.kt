package app.billing

/** Outcome of a Play Billing purchase flow ([BillingManager2.launchPurchaseFlow]). */
sealed interface PurchaseResult2

/** The user closed the Play purchase sheet. */
data object UserCancelled : PurchaseResult2

/** The purchase is pending (e.g. awaiting payment); it is not yet owned. */
data object Pending : PurchaseResult2
