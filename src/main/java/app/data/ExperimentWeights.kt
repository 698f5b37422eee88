package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Weight overrides for an experiment, one map for the watch page and
 * one for watch navigation. Both default to empty.
 */
@Serializable(with = ExperimentsSerializer::class)
data class ExperimentWeights(
    val watchPage: Map<String, Double> = emptyMap(),
    val watchNav: Map<String, Double> = emptyMap(),
) {
    companion object {
        private val weightsSerializer = MapSerializer(String.serializer(), Double.serializer())

        /** Element serializers by index, as ExperimentsSerializer reads them: watchPage, watchNav. */
        val serializers: Array<KSerializer<Map<String, Double>>> = arrayOf(weightsSerializer, weightsSerializer)
    }
}
