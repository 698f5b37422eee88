/*
 * Converts AppConfigResponse to and from any kotlinx.serialization format as a structure of 13
 * optional elements, numbered 0 to 12. The descriptor, childSerializers, serialize and deserialize
 * must all use the same index order, because the encoder and decoder identify each element only by
 * its index into the descriptor. Serialize writes an element only when it is non-null or when the
 * format asks for defaults. Deserialize fills one local per element and builds the response from
 * them, so any key absent from the input leaves that field null.
 */
package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * GeneratedSerializer comes from kotlinx.serialization.internal, so implementing it needs the
 * internal opt-in.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AppConfigResponseSerializer : GeneratedSerializer<AppConfigResponse>  {
    /**
     * Every element is marked optional, so a decoder reading input that lacks any of these keys
     * does not raise a missing-field error. The names given here are the keys used in the encoded
     * form, such as JSON object keys.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synerel.bombom.data.AppConfigResponse") {
        // Each element's descriptor comes from the serializer at the same index in
        // childSerializers, so reordering either list without the other mismatches names and
        // types.
        val children = childSerializers()
        element("latestIOSVersion", children[0].descriptor, isOptional = true)
        element("latestAndroidVersion", children[1].descriptor, isOptional = true)
        element("androidUpdate", children[2].descriptor, isOptional = true)
        element("updateNudgePacing", children[3].descriptor, isOptional = true)
        element("forceUpdate", children[4].descriptor, isOptional = true)
        element("androidReview", children[5].descriptor, isOptional = true)
        element("backend", children[6].descriptor, isOptional = true)
        element("contactWhatsAppUrl", children[7].descriptor, isOptional = true)
        element("contactEmail", children[8].descriptor, isOptional = true)
        element("shareLinks", children[9].descriptor, isOptional = true)
        element("instagram", children[10].descriptor, isOptional = true)
        element("apiBaseUrls", children[11].descriptor, isOptional = true)
        element("experiments", children[12].descriptor, isOptional = true)
    }

    /**
     * Returns the element serializers in descriptor order, each wrapped with nullable so that a
     * null field or an explicit null in the input is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only index 11 of the class's own serializer array is used, wrapped with nullable below;
        // every other element names its serializer directly.
        val childSerializers = AppConfigResponse.childSerializers()
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            AndroidUpdateInfoSerializer.nullable,
            UpdateNudgePacingInfoSerializer.nullable,
            ForceUpdateInfoSerializer.nullable,
            AndroidReviewInfoSerializer.nullable,
            BackendBuildInfoSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ShareLinksSerializer.nullable,
            InstagramHandlesSerializer.nullable,
            (childSerializers[11] as KSerializer<Any>).nullable,
            ExperimentsSerializer.nullable
        )
    }

    /**
     * Writes the elements in index order between beginStructure and endStructure; endStructure
     * must follow the last element so the format can close the object.
     */
    override fun serialize(encoder: Encoder, value: AppConfigResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = AppConfigResponse.childSerializers()
        // An element is skipped when it is null unless the format requests default values. With a
        // default Json configuration, a response holding only backend encodes as an object with
        // the single key backend; with encodeDefaults = true every key is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.latestIOSVersion != null) {
            // The non-null String serializer is passed because encodeNullableSerializableElement
            // handles the null case itself.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.latestIOSVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.latestAndroidVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.latestAndroidVersion)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.androidUpdate != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, AndroidUpdateInfoSerializer, value.androidUpdate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.updateNudgePacing != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, UpdateNudgePacingInfoSerializer, value.updateNudgePacing)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.forceUpdate != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, ForceUpdateInfoSerializer, value.forceUpdate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.androidReview != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, AndroidReviewInfoSerializer, value.androidReview)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.backend != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, BackendBuildInfoSerializer, value.backend)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.contactWhatsAppUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.contactWhatsAppUrl)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.contactEmail != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.contactEmail)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.shareLinks != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, ShareLinksSerializer, value.shareLinks)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.instagram != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, InstagramHandlesSerializer, value.instagram)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || value.apiBaseUrls != null) {
            // Index 11 is encoded with the serializer from AppConfigResponse.childSerializers(),
            // cast to KSerializer<Any> so that it accepts the apiBaseUrls value.
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, childSerializers[11] as KSerializer<Any>, value.apiBaseUrls)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || value.experiments != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, ExperimentsSerializer, value.experiments)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder reports them, storing each in its local, then
     * builds the response once the decoder signals the end.
     */
    override fun deserialize(decoder: Decoder): AppConfigResponse {
        var latestIOSVersion: String? = null
        var latestAndroidVersion: String? = null
        var androidUpdate: AndroidUpdateInfo? = null
        var updateNudgePacing: UpdateNudgePacingInfo? = null
        var forceUpdate: ForceUpdateInfo? = null
        var androidReview: AndroidReviewInfo? = null
        var backend: BackendBuildInfo? = null
        var contactWhatsAppUrl: String? = null
        var contactEmail: String? = null
        var shareLinks: ShareLinks? = null
        var instagram: InstagramHandles? = null
        var apiBaseUrls: List<String>? = null
        var experiments: ExperimentWeights?
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = AppConfigResponse.childSerializers()
        // Bit mask of the element indices read so far, with bit value 1 shl i for index i. After
        // reading backend and experiments it is 64 or 4096 = 4160. Every element is optional, so
        // no check on the mask follows the loop.
        var seen = 0
        experiments = null
        while(true) {
            // decodeElementIndex returns the index of the next element present in the input, in
            // input order, so the branches below may run in any order and for any subset of
            // elements.
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> break
                0 -> {
                    seen = (seen or 1).inv().inv()
                    val stringSerializer = String.serializer()
                    // The local's current value is passed as the previous value. The decoded
                    // result replaces it, and that result is null when the input holds an explicit
                    // null.
                    latestIOSVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, latestIOSVersion) as kotlin.String?
                }
                1 -> {
                    seen = (seen or 2).inv().inv()
                    val stringSerializer = String.serializer()
                    latestAndroidVersion = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, latestAndroidVersion) as kotlin.String?
                }
                2 -> {
                    seen = (seen or 4).inv().inv()
                    androidUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, AndroidUpdateInfoSerializer, androidUpdate) as AndroidUpdateInfo?
                }
                3 -> {
                    seen = (seen or 8).inv().inv()
                    // UpdateNudgePacingInfoSerializer produces UpdateNudgePacingInfo, the type
                    // declared for this local above.
                    updateNudgePacing = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, UpdateNudgePacingInfoSerializer, updateNudgePacing) as UpdateNudgePacingInfo?
                }
                4 -> {
                    seen = (seen or 16).inv().inv()
                    forceUpdate = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ForceUpdateInfoSerializer, forceUpdate) as ForceUpdateInfo?
                }
                5 -> {
                    seen = (seen or 32).inv().inv()
                    androidReview = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, AndroidReviewInfoSerializer, androidReview) as AndroidReviewInfo?
                }
                6 -> {
                    seen = (seen or 64).inv().inv()
                    backend = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, BackendBuildInfoSerializer, backend) as BackendBuildInfo?
                }
                7 -> {
                    seen = (seen or 128).inv().inv()
                    val stringSerializer = String.serializer()
                    contactWhatsAppUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, stringSerializer, contactWhatsAppUrl) as kotlin.String?
                }
                8 -> {
                    seen = (seen or 256).inv().inv()
                    val stringSerializer = String.serializer()
                    contactEmail = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, stringSerializer, contactEmail) as kotlin.String?
                }
                9 -> {
                    seen = (seen or 512).inv().inv()
                    shareLinks = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, ShareLinksSerializer, shareLinks) as ShareLinks?
                }
                10 -> {
                    seen = (seen or 1024).inv().inv()
                    instagram = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, InstagramHandlesSerializer, instagram) as InstagramHandles?
                }
                11 -> {
                    seen = (seen or 2048).inv().inv()
                    // Index 11 is decoded with the class's own serializer for that element, and
                    // the result is cast to List<String>?, the type of the apiBaseUrls local.
                    apiBaseUrls = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, childSerializers[11] as KSerializer<*>, apiBaseUrls) as List<String>?
                }
                12 -> {
                    seen = (seen or 4096).inv().inv()
                    experiments = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, ExperimentsSerializer, experiments) as ExperimentWeights?
                }
                else -> throw kotlinx.serialization.SerializationException("Unknown element index $decodeElementIndex")
            }
        }
        // endStructure is called after the loop so the decoder can finish reading the object
        // before the response is built.
        compositeDecoder.endStructure(descriptor)
        // Arguments are passed positionally in descriptor order, so the constructor's parameter
        // order must match indices 0 to 12.
        return AppConfigResponse(latestIOSVersion, latestAndroidVersion, androidUpdate, updateNudgePacing, forceUpdate, androidReview, backend, contactWhatsAppUrl, contactEmail, shareLinks, instagram, apiBaseUrls, experiments)
    }
}
