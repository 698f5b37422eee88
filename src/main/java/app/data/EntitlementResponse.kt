package app.data

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so a sparse or empty object decodes without error.
 */
@Serializable(with = EntitlementResponseSerializer::class)
data class EntitlementResponse(
  val status: String? = null,
  val level: String? = null,
  val source: String? = null,
  val messageTitle: String? = null,
  val messageBody: String? = null,
  val foundingDiscountPercent: Int? = null,
  val features: EntitlementFeatures? = null,
  val paywall: EntitlementPaywall? = null,
  val experiment: EntitlementExperiment? = null,
  val subscription: EntitlementSubscription? = null
)

/** True when the server reports the entitlement active (a confirmed purchase); false for none or a missing answer. */
fun EntitlementResponse?.isReady(): Boolean = this?.status == "active"
