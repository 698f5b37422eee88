/*
 * Returns a value chosen by an integer kind: a main-thread Handler, elapsed-time stamps,
 * Json.Default, descriptors of the JSON element serializers, an enum serializer, a Unit object
 * descriptor, or new state holders. Kinds that construct an object build a new one on each call.
 * The file-level suppression lets it construct internal kotlinx.serialization classes directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cast.coroutines

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import kotlinx.serialization.internal.EnumDescriptor

import kotlinx.serialization.json.JsonArraySerializer as ArrayCoder
import kotlinx.serialization.json.JsonNullSerializer as NullCoder
import kotlinx.serialization.json.JsonPrimitiveSerializer as NumberCoder
import kotlinx.serialization.json.JsonObjectSerializer as ObjectCoder
import kotlinx.serialization.json.JsonLiteralSerializer as TextCoder

import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptorImpl as SimpleDescriptor

import kotlinx.serialization.json.Json

import app.data.PeriodMode as ScreenTimeScheduleMode


import app.settings.account.SortOrder

import runtime.StateFactory


import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer as SingletonCoder



class LazyDefaultsFactory(val kind: Int) : () -> Any? {

    /**
     * Any ObjectSerializer maps to kind 11. The coder itself is not stored.
     */
    internal constructor(coder: SingletonCoder<*>) : this(11)

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                app.ui2.DeepLinkHandler.devInfoState.value = false
                return Unit
            }
            6 -> return Handler(Looper.getMainLooper())
            7 -> return Unit
            // elapsedRealtime counts milliseconds since boot, including deep sleep, so differences
            // between two stamps are not affected by wall-clock changes.
            8 -> return SystemClock.elapsedRealtime()
            // Enum constants are paired with serial names in ordinal order. When a constant has no
            // matching entry in names, getOrNull yields null and the constant's own name is used
            // instead. With two constants, the first becomes "everyday" and the second
            // "byWeekday".
            9 -> {
                val values = ScreenTimeScheduleMode.values()
                val names = arrayOf("everyday", "byWeekday")
                val annotationsArray = arrayOfNulls<Array<Annotation>>(2)
                val descriptor = EnumDescriptor("com.synerel.bombom.data.ScreenTimeScheduleMode", values.size)
                var index = 0
                for (value in values) {
                    val name = names.getOrNull(index++)
                    val elementName = name ?: value.name
                    descriptor.addElement(elementName, false)
                    // index has already been advanced, so index - 1 is the current constant's
                    // slot. Every slot is null, so no annotations are pushed.
                    val annotations = annotationsArray.getOrNull(index - 1)
                    if (annotations != null) {
                        for (annotation in annotations) {
                            descriptor.pushAnnotation(annotation)
                        }
                    }
                }
                val enumSerializer = EnumSerializer("com.synerel.bombom.data.ScreenTimeScheduleMode", values, descriptor)
                return enumSerializer
            }
            10 -> return Json.Default
            // Builds an OBJECT descriptor with no elements. The blank-name and CLASS checks never
            // throw here, because the name and kind are fixed.
            11 -> {
                val kind = StructureKind.OBJECT
                val elements = arrayOf<Descriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == StructureKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val serialDescriptor = DescriptorBuilder("kotlin.Unit")
                // Nothing is added to the builder, so the element count is 0, which matches the
                // empty elements list.
                return SimpleDescriptor("kotlin.Unit", kind, serialDescriptor.elementNames.size, elements.toList(), serialDescriptor)
            }
            12 -> return null
            13 -> return NullCoder.descriptor
            14 -> return TextCoder.descriptor
            15 -> return NumberCoder.descriptor
            16 -> return ObjectCoder.descriptor
            17 -> return ArrayCoder.descriptor
            18 -> return 1.0f
            19 -> return StateFactory.stateOf("")
            20 -> return StateFactory.stateOf(SortOrder.LATEST)
            21 -> return StateFactory.stateOf(false)
            22 -> return StateFactory.stateOf(null)
            25 -> return StateFactory.stateOf(null)
            // Kinds not listed, such as 0 to 3, 5, 23 and 24, fall to else and get a fresh
            // elapsedRealtime stamp.
            26 -> return StateFactory.stateOf(null)
            else -> return SystemClock.elapsedRealtime()
        }
    }
}
