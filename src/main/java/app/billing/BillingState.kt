package app.billing

/** State of a billing operation; [Failed] carries the failure reason. */
sealed interface BillingState
