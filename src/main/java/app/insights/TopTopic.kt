/*
 * Pairs a topic key with its minute count as a ReportItem.
 */
package app.insights

data class TopTopic(
  val key: String,
  val minutes: Int,
) : ReportItem()
