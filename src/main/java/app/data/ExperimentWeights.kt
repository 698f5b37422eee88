package app.data

import kotlinx.serialization.Serializable

/**
 * Weight overrides for an experiment, one map for the watch page and
 * one for watch navigation. Both default to empty.
 */
@Serializable
internal data class ExperimentWeights(
    val watchPage: Map<String, Double> = emptyMap(),
    val watchNav: Map<String, Double> = emptyMap(),
)
