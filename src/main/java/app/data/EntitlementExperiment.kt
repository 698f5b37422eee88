/*
 * Three optional strings, all null by default, handled by EntitlementExperimentSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = EntitlementExperimentSerializer::class)
data class EntitlementExperiment(val key: String? = null, val variant: String? = null, val tier: String? = null)
