/*
 * Converts ShareLinks to and from kotlinx.serialization encoders and decoders as a structure of
 * two optional elements: stores at index 0 and websiteUrl at index 1. serialize skips an element
 * that holds its default value unless the encoder asks for defaults. deserialize reads elements in
 * whatever order the input gives them and records which ones it saw in a bitmask passed to the
 * ShareLinks constructor. The descriptor, both methods and childSerializers all depend on the same
 * index order, so adding or reordering an element means changing all of them together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.builtins.nullable

internal object ShareLinksSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.data.ShareLinks> {
    /**
     * Both elements are added as optional (true), so input missing either key still decodes.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ShareLinks", this, 2).also { pluginGeneratedSerialDescriptor ->
        pluginGeneratedSerialDescriptor.addElement("stores", true)
        pluginGeneratedSerialDescriptor.addElement("websiteUrl", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.data.ShareLinks) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)
        val childSerializers = app.data.ShareLinks.childSerializers
        // An empty stores list counts as the default and is left out. When defaults are not
        // requested, a value with no stores and a null websiteUrl encodes as an empty structure.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.stores != emptyList<String>()) {
            encoder.encodeSerializableElement(descriptor, 0, childSerializers[0] as kotlinx.serialization.KSerializer<List<ShareStoreLink>>, value.stores)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.websiteUrl != null) {
            encoder.encodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, value.websiteUrl)
        }
        encoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.data.ShareLinks {
        var websiteUrl: String?
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = app.data.ShareLinks.childSerializers
        var stores: List<ShareStoreLink>? = null
        // Bitmask of the elements read from the input
        var seen = 0
        var done = false
        websiteUrl = null
        var index: Int
        while (!done) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 means the input has no more elements; any index above 1 fails with
            // UnknownFieldException.
            if (index == -1) {
                done = true
            } else if (index == 0) {
                stores = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0] as kotlinx.serialization.KSerializer<List<ShareStoreLink>>, stores)
                // Bit 0x1 marks stores as read. Input holding only websiteUrl ends with seen equal
                // to 0x2 and stores still null.
                seen = seen or 0x1
            } else if (index == 1) {
                websiteUrl = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, kotlinx.serialization.internal.StringSerializer, websiteUrl)
                seen = seen or 0x2
            } else {
                throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The constructor takes websiteUrl before stores, which is the reverse of the element
        // order, so keep this argument order when editing.
        return app.data.ShareLinks(seen, websiteUrl, stores)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val childSerializers = app.data.ShareLinks.childSerializers
        // Entry positions must match element indices: index 0 reuses the class's own stores
        // serializer, and index 1 is a nullable String.
        return arrayOf(childSerializers[0], kotlinx.serialization.internal.StringSerializer.nullable)
    }
}
