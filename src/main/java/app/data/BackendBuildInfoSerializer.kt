/*
 * Encodes and decodes BackendBuildInfo as a structure of five optional, nullable strings: commit,
 * branch, environment, deploymentId and startedAt. The descriptor fixes each element's index, and
 * serialize, deserialize and childSerializers must all use those same indexes in the same order.
 * Serializing leaves out null fields unless the format asks for defaults, and deserializing leaves
 * any absent field null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object BackendBuildInfoSerializer : GeneratedSerializer<BackendBuildInfo> {
    /**
     * All five elements are marked optional, so input that lacks any of them still decodes. Index
     * n here is element n in every method below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.BackendBuildInfo", this, 5).apply {
        addElement("commit", true)
        addElement("branch", true)
        addElement("environment", true)
        addElement("deploymentId", true)
        addElement("startedAt", true)
    }

    override fun serialize(encoder: Encoder, value: BackendBuildInfo) {
        val composite = encoder.beginStructure(descriptor)
        // A null value matches the default, so with default settings a value whose only non-null
        // field is commit = "abc" writes just that one key.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.commit != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.commit)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.branch != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.branch)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.environment != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.environment)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.deploymentId != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.deploymentId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.startedAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.startedAt)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BackendBuildInfo {
        val composite = decoder.beginStructure(descriptor)
        var commit: String? = null
        var branch: String? = null
        var environment: String? = null
        var deploymentId: String? = null
        var startedAt: String? = null
        var done = false
        // Reads keys in whatever order the input gives them until DECODE_DONE. An index outside 0
        // to 4 throws UnknownFieldException.
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                // The current value is passed in as the previous one, and a repeated key replaces
                // what was read before.
                0 -> commit = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), commit)
                1 -> branch = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), branch)
                2 -> environment = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), environment)
                3 -> deploymentId = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), deploymentId)
                4 -> startedAt = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), startedAt)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must follow the loop so the decoder can finish the structure before the
        // value is built.
        composite.endStructure(descriptor)
        // Arguments go in constructor order, and a field that never appeared stays null.
        return BackendBuildInfo(commit, branch, environment, deploymentId, startedAt)
    }

    /**
     * Returns one nullable String serializer per element, in descriptor order, for formats that
     * need the element serializers up front.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableStrings = String.serializer().nullable
        return arrayOf(nullableStrings, nullableStrings, nullableStrings, nullableStrings, nullableStrings)
    }
}
