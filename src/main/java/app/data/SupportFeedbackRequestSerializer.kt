/*
 * Converts SupportFeedbackRequest to and from a structured encoding of ten elements with fixed
 * indices 0 to 9. The descriptor assigns each element name its index. serialize writes installId
 * every time and writes the other nine only when they differ from their defaults or the encoder
 * asks for defaults. deserialize accepts elements in any order and records each index it reads as
 * a bit in a mask. The constructor receives that mask. The indices in the descriptor, serialize,
 * deserialize, childSerializers and CHILD_SERIALIZERS[9] must stay in step.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object SupportFeedbackRequestSerializer : GeneratedSerializer<SupportFeedbackRequest> {
	override val descriptor: SerialDescriptor = run {
        // The element count of 10 must equal the number of addElement calls, because elements get
        // their indices in the order they are added.
        val serialDesc = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.SupportFeedbackRequest", this, 10)
        // installId is the only element registered as required; the other nine are flagged
        // optional.
        serialDesc.addElement("installId", false)
        serialDesc.addElement("rating", true)
        serialDesc.addElement("message", true)
        serialDesc.addElement("contactEmail", true)
        serialDesc.addElement("clientChangedAt", true)
        serialDesc.addElement("platform", true)
        serialDesc.addElement("appVersion", true)
        serialDesc.addElement("buildNumber", true)
        serialDesc.addElement("locale", true)
        serialDesc.addElement("metadata", true)
        serialDesc
	}

	override fun serialize(encoder: Encoder, value: SupportFeedbackRequest) {
        val d = encoder.beginStructure(descriptor)
        val serializers = SupportFeedbackRequest.CHILD_SERIALIZERS
		// installId has no default, so it is written without any check.
		d.encodeStringElement(descriptor, 0, value.installId)
		// shouldEncodeElementDefault: whether optional elements are written even when they hold their default
		if (d.shouldEncodeElementDefault(descriptor, 1) || value.rating != null) {
			d.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.rating)
		}
		if (d.shouldEncodeElementDefault(descriptor, 2) || value.message != null) {
			d.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.message)
		}
		if (d.shouldEncodeElementDefault(descriptor, 3) || value.contactEmail != null) {
			d.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.contactEmail)
		}
		if (d.shouldEncodeElementDefault(descriptor, 4) || value.clientChangedAt != null) {
			d.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.clientChangedAt)
		}
		// Unlike the other optional fields, platform's default is "android" rather than null. A
		// value of "ios" is always written, "android" is skipped unless defaults are requested,
		// and null is written as an explicit null.
		if (d.shouldEncodeElementDefault(descriptor, 5) || value.platform != "android") {
			d.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.platform)
		}
		if (d.shouldEncodeElementDefault(descriptor, 6) || value.appVersion != null) {
			d.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.appVersion)
		}
		if (d.shouldEncodeElementDefault(descriptor, 7) || value.buildNumber != null) {
			d.encodeNullableSerializableElement(descriptor, 7, StringSerializer, value.buildNumber)
		}
		if (d.shouldEncodeElementDefault(descriptor, 8) || value.locale != null) {
			d.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.locale)
		}
		if (d.shouldEncodeElementDefault(descriptor, 9) || value.metadata != null) {
			// metadata's element serializer comes from slot 9 of CHILD_SERIALIZERS instead of a
			// builtin, so that slot must stay aligned with index 9.
			d.encodeNullableSerializableElement(descriptor, 9, serializers[9], value.metadata)
		}
		d.endStructure(descriptor)
	}

	override fun deserialize(decoder: Decoder): SupportFeedbackRequest {
        val d = decoder.beginStructure(descriptor)
        val serializers = SupportFeedbackRequest.CHILD_SERIALIZERS
        // Every local starts at null, and an element that never appears keeps null with its mask
        // bit clear.
        var locale: String? = null
        var metadata: Map<String, String>? = null
        var installId: String? = null
        var rating: Int? = null
        var message: String? = null
        var contactEmail: String? = null
        var clientChangedAt: String? = null
        var platform: String? = null
        var appVersion: String? = null
        var buildNumber: String? = null
        // Bit i of seen is set once element i has been read. Reading installId (bit 0) and
        // platform (bit 5) gives 1 or 32 = 33.
        var seen = 0
        var reading = true
		while (reading) {
            // Indices may arrive in any order. DECODE_DONE ends the loop, and any index outside
            // 0..9 raises UnknownFieldException.
            when (val index = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {installId = d.decodeStringElement(descriptor, 0)
                    seen = (1 shl 0) or seen}
                // The current local is passed as the previous value, so if the same element
                // appears again the decoder sees what was read before.
                1 -> {rating = d.decodeNullableSerializableElement(descriptor, 1, IntSerializer, rating)
                    seen = (1 shl 1) or seen}
                2 -> {message = d.decodeNullableSerializableElement(descriptor, 2, StringSerializer, message)
                    seen = (1 shl 2) or seen}
                3 -> {contactEmail = d.decodeNullableSerializableElement(descriptor, 3, StringSerializer, contactEmail)
                    seen = (1 shl 3) or seen}
                4 -> {clientChangedAt = d.decodeNullableSerializableElement(descriptor, 4, StringSerializer, clientChangedAt)
                    seen = (1 shl 4) or seen}
                5 -> {platform = d.decodeNullableSerializableElement(descriptor, 5, StringSerializer, platform)
                    seen = (1 shl 5) or seen}
                6 -> {appVersion = d.decodeNullableSerializableElement(descriptor, 6, StringSerializer, appVersion)
                    seen = (1 shl 6) or seen}
                7 -> {buildNumber = d.decodeNullableSerializableElement(descriptor, 7, StringSerializer, buildNumber)
                    seen = (1 shl 7) or seen}
                8 -> {locale = d.decodeNullableSerializableElement(descriptor, 8, StringSerializer, locale)
                    seen = (1 shl 8) or seen}
                9 -> {metadata = d.decodeNullableSerializableElement(descriptor, 9, serializers[9], metadata)
                    seen = (1 shl 9) or seen}
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE has been seen.
        d.endStructure(descriptor)
        // The seen-mask constructor applies defaults for the elements that were absent
        return SupportFeedbackRequest(
            seen,
            installId,
            rating,
            message,
            contactEmail,
            clientChangedAt,
            platform,
            appVersion,
            buildNumber,
            locale,
            metadata
        )
    }

    /**
     * Returns serializers in descriptor index order. installId is the only non-nullable entry, and
     * slot 9 wraps the metadata serializer as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SupportFeedbackRequest.CHILD_SERIALIZERS
        return arrayOf(StringSerializer,
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[9].nullable
        )
    }
}
