/*
 * Converts AuthTokenResponse values to and from kotlinx.serialization formats through a
 * seven-element descriptor. accessToken, refreshToken and user are required: serialize always
 * writes them, and deserialize throws MissingFieldException when any of them is absent. The other
 * four fields are written only when they differ from their defaults or when the format asks for
 * defaults. When absent, they are filled from those same defaults. Element indices 0 to 6 link the
 * descriptor, both methods and childSerializers, so all of them must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AuthTokenResponseSerializer : GeneratedSerializer<AuthTokenResponse> {
    /**
     * isOptional = false marks the three elements that a decoder must find. These names are the
     * keys that formats such as JSON read and write.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.AuthTokenResponse", this, 7).also {
        it.addElement("accessToken", isOptional = false)
        it.addElement("refreshToken", isOptional = false)
        it.addElement("tokenType", isOptional = true)
        it.addElement("expiresAt", isOptional = true)
        it.addElement("refreshExpiresAt", isOptional = true)
        it.addElement("user", isOptional = false)
        it.addElement("emailVerification", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: AuthTokenResponse) {
        val structureEncoder = encoder.beginStructure(descriptor)
        // The required elements carry no default check, so they are written even when they hold
        // empty strings.
        structureEncoder.encodeStringElement(descriptor, 0, value.accessToken)
        structureEncoder.encodeStringElement(descriptor, 1, value.refreshToken)
        // tokenType is left out when it equals "bearer". deserialize substitutes that same value
        // when the element is missing, so a round trip keeps it.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.tokenType != "bearer") {
            structureEncoder.encodeStringElement(descriptor, 2, value.tokenType)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.expiresAt != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.expiresAt)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 4) || value.refreshExpiresAt != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.refreshExpiresAt)
        }
        structureEncoder.encodeSerializableElement(descriptor, 5, AuthUserSerializer, value.user)
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 6) || value.emailVerification != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 6, EmailAuthActionSerializer, value.emailVerification)
        }
        structureEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthTokenResponse {
        val decodeState = decoder.beginStructure(descriptor)
        // Required and defaulted fields start as null, so that after the loop an absent element
        // can be told apart from a decoded one.
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var expiresAt: String? = null
        var refreshExpiresAt: String? = null
        var user: AuthUser? = null
        var emailVerification: EmailAuthAction? = null

        var shouldDecodeElements = true
        // Reads elements in whatever order the decoder yields them until it returns -1. An index
        // outside 0 to 6 throws UnknownFieldException.
        while (shouldDecodeElements) {
            when (val index = decodeState.decodeElementIndex(descriptor)) {
                -1 -> shouldDecodeElements = false
                0 -> accessToken = decodeState.decodeStringElement(descriptor, 0)
                1 -> refreshToken = decodeState.decodeStringElement(descriptor, 1)
                2 -> tokenType = decodeState.decodeStringElement(descriptor, 2)
                3 -> expiresAt = decodeState.decodeNullableSerializableElement(descriptor, 3, String.serializer(), expiresAt)
                4 -> refreshExpiresAt = decodeState.decodeNullableSerializableElement(descriptor, 4, String.serializer(), refreshExpiresAt)
                // user and emailVerification are decoded by their own serializers, which receive
                // the value read so far as the previous value.
                5 -> user = decodeState.decodeSerializableElement(descriptor, 5, AuthUserSerializer, user)
                6 -> emailVerification = decodeState.decodeNullableSerializableElement(descriptor, 6, EmailAuthActionSerializer, emailVerification)
                else -> throw UnknownFieldException(index)
            }
        }
        decodeState.endStructure(descriptor)
        // Named arguments make this call independent of constructor order. For example, input
        // holding only accessToken, refreshToken and user yields tokenType "bearer" and null for
        // the other three fields. Input lacking refreshToken throws MissingFieldException naming
        // refreshToken and this descriptor's serial name.
        return AuthTokenResponse(
            accessToken = accessToken ?: throw MissingFieldException("accessToken", descriptor.serialName),
            refreshToken = refreshToken ?: throw MissingFieldException("refreshToken", descriptor.serialName),
            tokenType = tokenType ?: "bearer",
            expiresAt = expiresAt,
            refreshExpiresAt = refreshExpiresAt,
            user = user ?: throw MissingFieldException("user", descriptor.serialName),
            emailVerification = emailVerification
        )
    }

    /**
     * The serializers are listed in element-index order. Only expiresAt, refreshExpiresAt and
     * emailVerification are wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            AuthUserSerializer,
            EmailAuthActionSerializer.nullable,
        )
    }
}
