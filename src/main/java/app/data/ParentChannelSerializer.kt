/*
 * Converts ParentChannel values to and from kotlinx.serialization formats as a structure of 14
 * named elements. The descriptor fixes each element's name and index, and serialize, deserialize
 * and childSerializers all use those same indices, so the four must stay in step. serialize writes
 * channelId every time, and writes each other element only when the format asks for defaults or
 * the value differs from its default. deserialize takes elements in whatever order the input gives
 * them and records which ones it saw in a bitmask. It then passes that mask and the values to a
 * ParentChannel constructor.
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
object ParentChannelSerializer : GeneratedSerializer<ParentChannel> {
   /**
    * Element indices 0 to 13 follow the order of the addElement calls below, and the 14 passed
    * here must equal the number of elements added; the second argument says whether an element may
    * be absent from input.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synerel.bombom.data.ParentChannel", this, 14).apply {
      // channelId is the only element declared required; every other element may be omitted from
      // input.
      this.addElement("channelId", false)
      this.addElement("title", true)
      this.addElement("handle", true)
      this.addElement("description", true)
      this.addElement("thumbnailUrl", true)
      this.addElement("subscriberCount", true)
      this.addElement("videoCount", true)
      this.addElement("catalogVideoCount", true)
      this.addElement("inCatalog", true)
      this.addElement("added", true)
      this.addElement("allowedVideoCount", true)
      this.addElement("syncPending", true)
      this.addElement("blocked", true)
      this.addElement("blockedReason", true)
   }

   override fun serialize(encoder: Encoder, value: ParentChannel) {
      val output: CompositeEncoder = encoder.beginStructure(this.descriptor)
      // channelId is written with no default check, since the descriptor marks it as required.
      output.encodeStringElement(this.descriptor, 0, value.channelId)
      // An optional element is skipped when it holds its default and the format does not ask for
      // defaults; a null title is therefore left out, and any non-null title is written.
      if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.title != null) {
         output.encodeNullableSerializableElement(this.descriptor, 1, String.serializer(), value.title)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.handle != null) {
         output.encodeNullableSerializableElement(this.descriptor, 2, String.serializer(), value.handle)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 3) || value.description != null) {
         output.encodeNullableSerializableElement(this.descriptor, 3, String.serializer(), value.description)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 4) || value.thumbnailUrl != null) {
         output.encodeNullableSerializableElement(this.descriptor, 4, String.serializer(), value.thumbnailUrl)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 5) || value.subscriberCount != null) {
         output.encodeNullableSerializableElement(this.descriptor, 5, Long.serializer(), value.subscriberCount)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 6) || value.videoCount != null) {
         output.encodeNullableSerializableElement(this.descriptor, 6, Int.serializer(), value.videoCount)
      }

      // Non-null elements compare against their own defaults: a catalogVideoCount of 0 is omitted,
      // while 3 is written, unless defaults are requested.
      if (output.shouldEncodeElementDefault(this.descriptor, 7) || value.catalogVideoCount != 0) {
         output.encodeIntElement(this.descriptor, 7, value.catalogVideoCount)
      }

      // Boolean elements are written only when true, since false is their default, unless the
      // format asks for defaults.
      if (output.shouldEncodeElementDefault(this.descriptor, 8) || value.inCatalog) {
         output.encodeBooleanElement(this.descriptor, 8, value.inCatalog)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 9) || value.added) {
         output.encodeBooleanElement(this.descriptor, 9, value.added)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 10) || value.allowedVideoCount != null) {
         output.encodeNullableSerializableElement(this.descriptor, 10, Int.serializer(), value.allowedVideoCount)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 11) || value.syncPending) {
         output.encodeBooleanElement(this.descriptor, 11, value.syncPending)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 12) || value.blocked) {
         output.encodeBooleanElement(this.descriptor, 12, value.blocked)
      }

      if (output.shouldEncodeElementDefault(this.descriptor, 13) || value.blockedReason != null) {
         output.encodeNullableSerializableElement(this.descriptor, 13, String.serializer(), value.blockedReason)
      }

      output.endStructure(this.descriptor)
   }

   override fun deserialize(decoder: Decoder): ParentChannel {
      val input: CompositeDecoder = decoder.beginStructure(this.descriptor)
      // Locals start at the same defaults serialize compares against (null, 0, false), so an
      // element absent from input is passed on with that value.
      var channelId: String? = null
      var title: String? = null
      var description: String? = null
      var subscriberCount: Long? = null
      var thumbnailUrl: String? = null
      var videoCount: Int? = null
      var handle: String? = null
      var allowedVideoCount: Int? = null
      var catalogVideoCount: Int = 0
      var inCatalog: Boolean = false
      var added: Boolean = false
      var syncPending: Boolean = false
      var blocked: Boolean = false
      var blockedReason: String? = null
      // Bit n is set once element n is read; input with only channelId and blocked gives 1 or 4096
      // = 4097.
      var seen: Int = 0
      // On DECODE_DONE this turns false, and the loop makes one more pass to close the structure
      // and return.
      var reading: Boolean = true

      while (true) {
         if (!reading) {
            // Constructor arguments after seen follow element index order 0 to 13, not the order
            // the locals are declared in, so any change to the descriptor's element order must be
            // mirrored there.
            input.endStructure(this.descriptor)
            // The first argument is the bitmask of the elements that were present in the input.
            return ParentChannel(
               seen,
               channelId,
               title,
               handle,
               description,
               thumbnailUrl,
               subscriberCount,
               videoCount,
               catalogVideoCount,
               inCatalog,
               added,
               allowedVideoCount,
               syncPending,
               blocked,
               blockedReason
            )
         }

         // Yields the index of the next element present in input, in input order, or DECODE_DONE
         // once none remain.
         val index: Int = input.decodeElementIndex(this.descriptor)
         // Any index other than 0 to 13 or DECODE_DONE throws UnknownFieldException with that
         // index.
         when (index) {
            CompositeDecoder.DECODE_DONE -> {
               reading = false
            }
            0 -> {
               channelId = input.decodeStringElement(this.descriptor, 0)
               seen = seen or 1
            }
            // The current value is passed in as the previous one; if an element appears twice, the
            // later read replaces the variable and its bit is simply set again.
            1 -> {
               title = input.decodeNullableSerializableElement(this.descriptor, 1, String.serializer(), title)
               seen = seen or 2
            }
            2 -> {
               handle = input.decodeNullableSerializableElement(this.descriptor, 2, String.serializer(), handle)
               seen = seen or 4
            }
            3 -> {
               description = input.decodeNullableSerializableElement(this.descriptor, 3, String.serializer(), description)
               seen = seen or 8
            }
            4 -> {
               thumbnailUrl = input.decodeNullableSerializableElement(this.descriptor, 4, String.serializer(), thumbnailUrl)
               seen = seen or 16
            }
            5 -> {
               subscriberCount = input.decodeNullableSerializableElement(this.descriptor, 5, Long.serializer(), subscriberCount)
               seen = seen or 32
            }
            6 -> {
               videoCount = input.decodeNullableSerializableElement(this.descriptor, 6, Int.serializer(), videoCount)
               seen = seen or 64
            }
            7 -> {
               // Primitive elements are decoded directly, with no null handling.
               catalogVideoCount = input.decodeIntElement(this.descriptor, 7)
               seen = seen or 128
            }
            8 -> {
               inCatalog = input.decodeBooleanElement(this.descriptor, 8)
               seen = seen or 256
            }
            9 -> {
               added = input.decodeBooleanElement(this.descriptor, 9)
               seen = seen or 512
            }
            10 -> {
               allowedVideoCount = input.decodeNullableSerializableElement(this.descriptor, 10, Int.serializer(), allowedVideoCount)
               seen = seen or 1024
            }
            11 -> {
               syncPending = input.decodeBooleanElement(this.descriptor, 11)
               seen = seen or 2048
            }
            12 -> {
               blocked = input.decodeBooleanElement(this.descriptor, 12)
               seen = seen or 4096
            }
            13 -> {
               blockedReason = input.decodeNullableSerializableElement(this.descriptor, 13, String.serializer(), blockedReason)
               seen = seen or 8192
            }
            else -> throw UnknownFieldException(index)
         }
      }
   }

   /**
    * Returns one serializer per element in index order, using the nullable form for nullable
    * elements; it must match the types serialize and deserialize use, such as Long for element 5.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
         String.serializer(),
         String.serializer().nullable,
         String.serializer().nullable,
         String.serializer().nullable,
         String.serializer().nullable,
         Long.serializer().nullable,
         Int.serializer().nullable,
         Int.serializer(),
         Boolean.serializer(),
         Boolean.serializer(),
         Int.serializer().nullable,
         Boolean.serializer(),
         Boolean.serializer(),
         String.serializer().nullable
      )
   }
}
