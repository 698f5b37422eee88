// Stands for kotlinx.serialization.json under the obfuscator's names in package rc: h_2 JsonBuilder (its
// flags a encodeDefaults, b ignoreUnknownKeys), l_2 JsonElement, o_2 the deferred descriptor (defer).
@file:Suppress("unused")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)

package rc

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonBuilder

typealias h_2 = JsonBuilder
typealias l_2 = kotlinx.serialization.json.JsonElement

var JsonBuilder.a: Boolean
    get() = encodeDefaults
    set(value) { encodeDefaults = value }

var JsonBuilder.b: Boolean
    get() = ignoreUnknownKeys
    set(value) { ignoreUnknownKeys = value }

/** A descriptor that asks [deferred] for the real one on first use, as the JSON element serializers do. */
class o_2(deferred: () -> SerialDescriptor) : SerialDescriptor {
    private val original by lazy(deferred)
    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}
