/*
 * A billing state that carries a text reason for a failure.
 */
package app.billing

data class Failed(
    val reason: String,
) : BillingState
