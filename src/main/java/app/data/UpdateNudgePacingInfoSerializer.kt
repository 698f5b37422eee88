/*
 * Converts UpdateNudgePacingInfo values to and from kotlinx.serialization formats as four
 * optional, nullable elements: tier as a string and three integers. serialize copies the fields
 * into locals, then writes each one only when it is non-null or the format asks for defaults.
 * deserialize loops over the element indices the input yields and keeps a bitmask of those it saw.
 * It passes that mask first to an UpdateNudgePacingInfo constructor. The descriptor, both methods
 * and childSerializers share indices 0 to 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UpdateNudgePacingInfoSerializer : GeneratedSerializer<UpdateNudgePacingInfo> {
   /**
    * All four elements are added as optional, so an empty object is accepted; every local then
    * stays null and seen stays 0.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.UpdateNudgePacingInfo", this, 4).apply {
      this.addElement("tier", true)
      this.addElement("buildAgeDays", true)
      this.addElement("parentEntriesBetweenPrompts", true)
      this.addElement("restHours", true)
   }

   override fun serialize(encoder: Encoder, value: UpdateNudgePacingInfo) {
      // The fields are read into locals before the structure opens, while the writes below still
      // follow index order 0 to 3.
      val restHours = value.restHours
      val parentEntriesBetweenPrompts = value.parentEntriesBetweenPrompts
      val buildAgeDays = value.buildAgeDays
      val tier = value.tier
      val output: CompositeEncoder = encoder.beginStructure(this.descriptor)
      // A null tier is left out unless defaults are requested, and a non-null tier is always
      // written.
      if (output.shouldEncodeElementDefault(this.descriptor, 0) || tier != null) {
         output.encodeNullableSerializableElement(this.descriptor, 0, String.serializer(), tier)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 1) || buildAgeDays != null) {
         output.encodeNullableSerializableElement(this.descriptor, 1, Int.serializer(), buildAgeDays)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 2) || parentEntriesBetweenPrompts != null) {
         output.encodeNullableSerializableElement(this.descriptor, 2, Int.serializer(), parentEntriesBetweenPrompts)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 3) || restHours != null) {
         output.encodeNullableSerializableElement(this.descriptor, 3, Int.serializer(), restHours)
      }

      output.endStructure(this.descriptor)
   }

   override fun deserialize(decoder: Decoder): UpdateNudgePacingInfo {
      val input: CompositeDecoder = decoder.beginStructure(this.descriptor)
      var tier: String? = null
      var buildAgeDays: Int? = null
      var parentEntriesBetweenPrompts: Int? = null
      var restHours: Int? = null
      // Bit n marks element n; input with tier and restHours gives 1 or 8 = 9.
      var seen: Int = 0
      var reading: Boolean = true

      while (true) {
         if (!reading) {
            input.endStructure(this.descriptor)
            // The first argument is the bitmask of the elements that were present in the input.
            return UpdateNudgePacingInfo(seen, tier, buildAgeDays, parentEntriesBetweenPrompts, restHours)
         }

         val index: Int = input.decodeElementIndex(this.descriptor)
         // The nested checks map each index to its element: 0 is tier, 1 is buildAgeDays, 2 is
         // parentEntriesBetweenPrompts and 3 is restHours, and any other index except DECODE_DONE
         // throws UnknownFieldException.
         if (index != CompositeDecoder.DECODE_DONE) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw UnknownFieldException(index)
                     }

                     // A repeated element is decoded again and overwrites the earlier value, and
                     // its bit is already set.
                     restHours = input.decodeNullableSerializableElement(this.descriptor, 3, Int.serializer(), restHours)
                     seen = seen or 8
                  } else {
                     parentEntriesBetweenPrompts = input.decodeNullableSerializableElement(
                           this.descriptor, 2, Int.serializer(), parentEntriesBetweenPrompts
                        )
                     seen = seen or 4
                  }
               } else {
                  buildAgeDays = input.decodeNullableSerializableElement(this.descriptor, 1, Int.serializer(), buildAgeDays)
                  seen = seen or 2
               }
            } else {
               tier = input.decodeNullableSerializableElement(this.descriptor, 0, String.serializer(), tier)
               seen = seen or 1
            }
         } else {
            // Ending the read here makes the next loop pass close the structure and return the
            // value.
            reading = false
         }
      }
   }

   /**
    * Returns the serializers in index order, all nullable, matching the element types that
    * serialize and deserialize use.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
         String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable
      )
   }
}
