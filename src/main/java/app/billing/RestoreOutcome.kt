package app.billing

/** Result of [BillingManager.restorePurchases]. */
sealed interface RestoreOutcome

/** The restore found no active subscription. */
data object NoActiveSubscription : RestoreOutcome
