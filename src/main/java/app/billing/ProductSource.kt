package app.billing

/** Where a paywall plan is bought: Play Billing ([PlayPlan]) or the Selnodex paywall ([SelnodexPlan]). */
sealed interface ProductSource
