package app.cast2

/** Video entry with its id and an optional title and duration in seconds. */
data class CastVideoItem(
    val videoId: String,
    val title: String?,
    val durationSeconds: Int?,
) {
  /**
   * Same fields and order as the generated data class string, under the shorter name Item.
   */
  override fun toString(): String =
      "Item(videoId=$videoId, title=$title, durationSeconds=$durationSeconds)"
}
