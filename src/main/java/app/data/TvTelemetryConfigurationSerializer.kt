/*
 * Converts TvTelemetryConfiguration to and from a structure of four required string elements:
 * token, endpoint, scope and expires_at. serialize always writes all four, in index order, with no
 * default skipping. deserialize gathers the elements into nullable locals in whatever order they
 * arrive, then requires each to be non-null when building the object. Input lacking any element
 * therefore fails instead of yielding a partial configuration.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TvTelemetryConfigurationSerializer : GeneratedSerializer<TvTelemetryConfiguration> {
    /**
     * Elements are added as non-optional (false), so none of them has a default to fall back on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synerel.bombom.data.TvTelemetryConfiguration", this, 4).apply {
            addElement("token", false)
            addElement("endpoint", false)
            addElement("scope", false)
            // The serial name expires_at differs from the property expiresAt; only this name
            // appears in encoded form.
            addElement("expires_at", false)
        }

    override fun serialize(encoder: Encoder, value: TvTelemetryConfiguration) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeStringElement(serialDesc, 0, value.token)
        output.encodeStringElement(serialDesc, 1, value.endpoint)
        output.encodeStringElement(serialDesc, 2, value.scope)
        output.encodeStringElement(serialDesc, 3, value.expiresAt)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): TvTelemetryConfiguration {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // Null here means the element has not been seen yet. Strings have no usable default, so
        // null acts as the marker.
        var token: String? = null
        var endpoint: String? = null
        var scope: String? = null
        var expiresAt: String? = null

        while (true) {
            val decodeElementIndex = input.decodeElementIndex(serialDesc)
            if (decodeElementIndex == -1) {
                break
            }
            when (decodeElementIndex) {
                0 -> {
                    token = input.decodeStringElement(serialDesc, 0)
                }
                1 -> {
                    endpoint = input.decodeStringElement(serialDesc, 1)
                }
                2 -> {
                    scope = input.decodeStringElement(serialDesc, 2)
                }
                3 -> {
                    expiresAt = input.decodeStringElement(serialDesc, 3)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        input.endStructure(serialDesc)
        // The !! assertions throw if any of the four elements was absent from the input.
        return TvTelemetryConfiguration(
            token = token!!,
            endpoint = endpoint!!,
            scope = scope!!,
            expiresAt = expiresAt!!,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer)
    }
}
