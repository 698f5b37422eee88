// Stands for kotlinx.serialization.json's JsonElementSerializer descriptor lambdas under the obfuscator's
// name bb.g_2: kinds 13..17 give the descriptors of JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray.
@file:Suppress("unused", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bb

import kotlinx.serialization.descriptors.SerialDescriptor

class g_2(private val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor = when (kind) {
        13 -> kotlinx.serialization.json.JsonPrimitive.serializer().descriptor
        14 -> kotlinx.serialization.json.JsonNull.serializer().descriptor
        15 -> kotlinx.serialization.json.JsonLiteralSerializer.descriptor
        16 -> kotlinx.serialization.json.JsonObject.serializer().descriptor
        else -> kotlinx.serialization.json.JsonArray.serializer().descriptor
    }
}
