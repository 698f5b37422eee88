// Stands for kotlinx.serialization.descriptors' ClassSerialDescriptorBuilder functions under the obfuscator's
// name oc.a_2: a(builder, name, descriptor) is element(name, descriptor) with its default annotations and optional.
@file:Suppress("unused")

package oc

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

object a_2 {
    @JvmStatic fun a(builder: ClassSerialDescriptorBuilder, elementName: String, descriptor: SerialDescriptor) =
        builder.element(elementName, descriptor)
}
