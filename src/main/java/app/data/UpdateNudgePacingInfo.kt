/*
 * Holds four nullable pacing values, each defaulting to null, and exposes
 * UpdateNudgePacingInfoSerializer through its companion object.
 */
package app.data

import kotlinx.serialization.KSerializer

/**
 * Through the mask constructor, seen = 5 (bits 1 and 4) keeps tier and parentEntriesBetweenPrompts
 * and nulls the other two.
 */
data class UpdateNudgePacingInfo(
    val tier: String? = null,
    val buildAgeDays: Int? = null,
    val parentEntriesBetweenPrompts: Int? = null,
    val restHours: Int? = null,
) {
    // Deserialization constructor: a field whose bit is missing from seen stays null
    constructor(
        seen: Int,
        tier: String?,
        buildAgeDays: Int?,
        parentEntriesBetweenPrompts: Int?,
        restHours: Int?,
    ) : this(
        if ((seen and 1) == 0) null else tier,
        if ((seen and 2) == 0) null else buildAgeDays,
        if ((seen and 4) == 0) null else parentEntriesBetweenPrompts,
        if ((seen and 8) == 0) null else restHours,
    )

    /**
     * Callers that need this type's serializer get it from here.
     */
    public companion object {
        public fun serializer(): KSerializer<UpdateNudgePacingInfo> = UpdateNudgePacingInfoSerializer
    }
}
