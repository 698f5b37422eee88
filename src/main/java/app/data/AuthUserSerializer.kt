/*
 * Converts AuthUser to and from any kotlinx.serialization format by hand, using the library's
 * internal building blocks, which is why the file suppresses the internal-visibility errors. The
 * descriptor fixes the names and order of seven elements. childSerializers, deserialize and
 * serialize all address elements by those index positions, so a change to one must be mirrored in
 * the other three. Decoding gathers each element into a local and records in a bit mask which ones
 * arrived. Encoding writes id unconditionally and writes each other element only when it differs
 * from its compared value or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object AuthUserSerializer : GeneratedSerializer<AuthUser> {
    /**
     * Element indexes follow the order of the addElement calls, from 0 for id to 6 for
     * foundingDiscountPercent. The second argument marks an element optional, and only id is
     * marked required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.synerel.bombom.data.AuthUser",
        this,
        7
    ).apply {
        addElement("id", false)
        addElement("email", true)
        addElement("emailVerified", true)
        addElement("displayName", true)
        addElement("avatarUrl", true)
        addElement("foundingFamily", true)
        addElement("foundingDiscountPercent", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One nullable String serializer is shared by elements 1, 3 and 4. Each array position
        // must match the descriptor index of its element.
        val nullable = StringSerializer.nullable
        return arrayOf<KSerializer<*>>(
            StringSerializer,
            nullable,
            BooleanSerializer,
            nullable,
            nullable,
            BooleanSerializer,
            IntSerializer
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them until it returns -1 for the end of
     * the structure. A repeated element overwrites its local and leaves its bit set. For input
     * holding only id and emailVerified, seen ends as 1 or 4 = 5. email, displayName and avatarUrl
     * stay null, and foundingFamily and foundingDiscountPercent stay false and 0.
     */
    override fun deserialize(decoder: Decoder): AuthUser {
        val descriptor = this.descriptor
        val endStructure = decoder.beginStructure(descriptor)
        var decoding = true
        var id: String? = null
        var emailVerified = false
        // Bit mask of the elements present in the input
        var seen = 0
        var email: String? = null
        var displayName: String? = null
        var avatarUrl: String? = null
        var foundingFamily = false
        var foundingDiscountPercent = 0
        while (decoding) {
            when (val decodeElementIndex = endStructure.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    id = endStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    email = endStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, email)
                    seen = seen or 2
                }
                2 -> {
                    emailVerified = endStructure.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    displayName = endStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, displayName)
                    seen = seen or 8
                }
                4 -> {
                    avatarUrl = endStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, avatarUrl)
                    seen = seen or 16
                }
                5 -> {
                    foundingFamily = endStructure.decodeBooleanElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    foundingDiscountPercent = endStructure.decodeIntElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        endStructure.endStructure(descriptor)
        // The mask is passed first, followed by the values in descriptor order. id travels as
        // String? and is still null here if the input lacked it.
        return AuthUser(
            seen,
            id,
            email,
            emailVerified,
            displayName,
            avatarUrl,
            foundingFamily,
            foundingDiscountPercent
        )
    }

    /**
     * id is written unconditionally. Every other element is skipped when it holds null, false or
     * 0, unless shouldEncodeElementDefault asks for it. For example, with only displayName set,
     * the output carries id and displayName alone when the format does not encode defaults.
     */
    override fun serialize(encoder: Encoder, value: AuthUser) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.id)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.email != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.email)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.emailVerified) {
            beginStructure.encodeBooleanElement(descriptor, 2, value.emailVerified)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.displayName != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.displayName)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.avatarUrl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.avatarUrl)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.foundingFamily) {
            beginStructure.encodeBooleanElement(descriptor, 5, value.foundingFamily)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.foundingDiscountPercent != 0) {
            beginStructure.encodeIntElement(descriptor, 6, value.foundingDiscountPercent)
        }
        beginStructure.endStructure(descriptor)
    }
}
