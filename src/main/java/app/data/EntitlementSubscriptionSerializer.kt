/*
 * Converts EntitlementSubscription to and from a kotlinx.serialization format as nine elements,
 * all optional and all nullable: eight strings plus the Boolean autoRenew at index 4. The
 * descriptor fixes names and indices, and childSerializers gives one nullable serializer per index
 * in the same order; serialize and deserialize walk those indices. Writing leaves out each null
 * element unless the format asks for defaults, so under such a format an all-null subscription
 * becomes an empty structure. Reading gathers elements in input order and passes a bit mask of the
 * ones seen to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Opting in is required to use GeneratedSerializer and PluginGeneratedSerialDescriptor, which the
 * library marks as internal API.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object EntitlementSubscriptionSerializer :
    kotlinx.serialization.internal.GeneratedSerializer<EntitlementSubscription> {
    /**
     * Every element is added as optional, so a format may omit any of them, and input containing
     * none of the nine is still a complete structure.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.EntitlementSubscription", this, 9).apply {
            addElement("store", true)
            addElement("productId", true)
            addElement("tier", true)
            addElement("status", true)
            addElement("autoRenew", true)
            addElement("startedAt", true)
            addElement("expiresAt", true)
            addElement("cancelledAt", true)
            addElement("environment", true)
        }
    /**
     * Index 4 is the only non-string slot. Changing an element's type here has to be matched in
     * the encode and decode branches for the same index.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val nullableStringSerializer = String.serializer().nullable
        return arrayOf(
            nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, Boolean.serializer().nullable, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer,
        )
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: EntitlementSubscription) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // Each element is written when shouldEncodeElementDefault returns true for its index or
        // its value is non-null. Example: under a format that skips defaults, a subscription with
        // only store and expiresAt set writes just those two elements.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.store != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.store)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.productId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.productId)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.tier != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.tier)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.status != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.status)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.autoRenew != null) {
            // autoRenew goes through the nullable Boolean serializer, so false is written like any
            // other non-null value; only null is skipped.
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.autoRenew)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.startedAt != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.startedAt)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.expiresAt != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.expiresAt)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.cancelledAt != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.cancelledAt)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.environment != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.environment)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): EntitlementSubscription {
        val descriptor = this.descriptor
        val compositeInput = decoder.beginStructure(descriptor)
        // All locals start null. An element absent from the input leaves its local null, and
        // seenMask is the only record that it was never read.
        var store: String? = null
        var productId: String? = null
        var tier: String? = null
        var status: String? = null
        var autoRenew: Boolean? = null
        var startedAt: String? = null
        var expiresAt: String? = null
        var cancelledAt: String? = null
        var environment: String? = null
        var seenMask = 0
        var reading = true
        while (reading) {
            // The loop ends when the decoder returns -1, and an index outside 0 to 8 throws
            // UnknownFieldException.
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    // Passing the current value as the previous one lets a format that repeats an
                    // element hand back a merged result.
                    store = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), store)
                    // Bit (1 shl index) marks each element, so input holding store and expiresAt
                    // ends with seenMask 1 or 64 = 65.
                    seenMask = seenMask or 1
                }
                1 -> {
                    productId = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), productId)
                    seenMask = seenMask or 2
                }
                2 -> {
                    tier = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), tier)
                    seenMask = seenMask or 4
                }
                3 -> {
                    // An element present with an explicit null still sets its bit. "status": null
                    // leaves status null but adds 8 to the mask, unlike input where status is
                    // absent.
                    status = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), status)
                    seenMask = seenMask or 8
                }
                4 -> {
                    autoRenew = compositeInput.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), autoRenew)
                    seenMask = seenMask or 16
                }
                5 -> {
                    startedAt = compositeInput.decodeNullableSerializableElement(descriptor, 5, String.serializer(), startedAt)
                    seenMask = seenMask or 32
                }
                6 -> {
                    expiresAt = compositeInput.decodeNullableSerializableElement(descriptor, 6, String.serializer(), expiresAt)
                    seenMask = seenMask or 64
                }
                7 -> {
                    cancelledAt = compositeInput.decodeNullableSerializableElement(descriptor, 7, String.serializer(), cancelledAt)
                    seenMask = seenMask or 128
                }
                8 -> {
                    environment = compositeInput.decodeNullableSerializableElement(descriptor, 8, String.serializer(), environment)
                    seenMask = seenMask or 256
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        // The structure is closed only after the loop has drained every element, and before the
        // object is built.
        compositeInput.endStructure(descriptor)
        return EntitlementSubscription(seenMask, store, productId, tier, status, autoRenew, startedAt, expiresAt, cancelledAt, environment)
    }
}
