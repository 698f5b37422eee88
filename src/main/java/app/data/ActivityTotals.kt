/*
 * Holds seven integer activity counters, each defaulting to zero, encoded through
 * ActivityTotalsSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = ActivityTotalsSerializer::class)
data class ActivityTotals(
  val watchSeconds: Int = 0,
  val videoCount: Int = 0,
  val playCount: Int = 0,
  val activeDays: Int = 0,
  val completedCount: Int = 0,
  val skippedCount: Int = 0,
  val avgSecondsPerActiveDay: Int = 0
)
