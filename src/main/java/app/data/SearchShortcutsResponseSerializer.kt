/*
 * Converts SearchShortcutsResponse to and from kotlinx.serialization formats as a structure with
 * one optional element, the shortcuts list. Decoding records whether that element appeared as bit
 * 1 of a mask and passes the mask to the class's constructor. Encoding leaves an empty list out
 * unless the format asks for defaults. The list serializer comes from
 * SearchShortcutsResponse.childSerializers[0].
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [SearchShortcutsResponse]. */
@OptIn(InternalSerializationApi::class)
object SearchShortcutsResponseSerializer : GeneratedSerializer<SearchShortcutsResponse> {
    /**
     * The element count 1 matches the single addElement call below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.SearchShortcutsResponse", SearchShortcutsResponseSerializer, 1)
.apply {
                // Marked optional, so input without the shortcuts key still decodes.
                addElement("shortcuts", true)
            }
        
    /**
     * Reuses the class's own list serializer, so both sides use the same element type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(SearchShortcutsResponse.childSerializers[0])
        }
    
    /**
     * If the key is absent, shortcuts stays null and the mask stays 0.
     */
    override fun deserialize(decoder: Decoder): SearchShortcutsResponse {
            val serialDescriptor = descriptor
            val composite = decoder.beginStructure(serialDescriptor)
                val childSerializers = SearchShortcutsResponse.childSerializers
                var shortcuts: List<*>? = null
                var decoding = true
                var mask = 0
                while (decoding) {
                    val index = composite.decodeElementIndex(serialDescriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                             // The loosely typed serializer's result is cast to a list to fit the
                             // local, and the mask becomes 1.
                             shortcuts = composite.decodeSerializableElement(serialDescriptor, 0, childSerializers[0], shortcuts) as List<*>?
                             mask = mask or 1
                        }
                        else -> throw kotlinx.serialization.UnknownFieldException(index)
                    }
                }
                composite.endStructure(serialDescriptor)
                // Passing the mask lets the constructor tell a missing list from one that was
                // read.
                return SearchShortcutsResponse(mask, shortcuts, null)
            
    }
    
    /**
     * The unchecked cast lets the shared serializer accept the property's value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SearchShortcutsResponse) {
            val serialDescriptor = descriptor
            val composite = encoder.beginStructure(serialDescriptor)
                // An empty list is compared by list equality, so it is written only when the
                // format encodes defaults.
                if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.shortcuts != emptyList<Any>()) {
                    composite.encodeSerializableElement(serialDescriptor, 0, SearchShortcutsResponse.childSerializers[0] as KSerializer<Any?>, value.shortcuts)
                }
                // Closes the structure opened by beginStructure.
                composite.endStructure(serialDescriptor)
        }
    
}
