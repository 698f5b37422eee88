/*
 * Holds one report: a required id plus optional week start, creation time, install id, profile id
 * and payload.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ReportDetailSerializer::class)
data class ReportDetail(
  val id: String,
  val weekStart: String? = null,
  val createdAt: String? = null,
  val installId: String? = null,
  val profileId: String? = null,
  val payload: ReportPayload? = null,
)
