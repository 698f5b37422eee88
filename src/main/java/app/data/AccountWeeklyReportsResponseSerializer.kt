/*
 * Reads and writes AccountWeeklyReportsResponse element by element through kotlinx.serialization's
 * composite encoder and decoder. The file-level Suppress lets it reach the library's internal
 * descriptor and serializer classes. The descriptor fixes four optional elements, and their
 * positions 0 to 3 are the indices that childSerializers, deserialize and serialize all use, so
 * these places must change together. Decoding gathers each element into a nullable local until
 * DECODE_DONE, then fills any missing one with its default. Encoding skips an element that equals
 * that same default unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AccountWeeklyReportsResponseSerializer :
    GeneratedSerializer<AccountWeeklyReportsResponse> {
    /**
     * These list serializers are shared, so childSerializers reports the same instances that
     * decode and encode use for elements 1 and 3.
     */
    private val installIdsSerializer = ListSerializer(String.serializer())
    private val reportsSerializer = ListSerializer(WeeklyReportSummarySerializer)

    /**
     * All four elements are optional because deserialize has a fallback for each: null for userId,
     * empty lists for installIds and reports, and 0 for total.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName =
            "com.synerel.bombom.data.AccountWeeklyReportsResponse",
        generatedSerializer = this,
        elementsCount = 4
    ).apply {
        addElement("userId", isOptional = true)
        addElement("installIds", isOptional = true)
        addElement("total", isOptional = true)
        addElement("reports", isOptional = true)
    }

    /**
     * Array order must match the descriptor indices. total is listed as a non-null Int, which
     * matches the decodeIntElement call below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            installIdsSerializer,
            Int.serializer(),
            reportsSerializer
        )
    }

    /**
     * Elements may arrive in any order and any of them may be absent. For example, input holding
     * only total 3 yields userId null, empty installIds, total 3 and empty reports.
     */
    override fun deserialize(decoder: Decoder): AccountWeeklyReportsResponse {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        // For installIds, total and reports, null means the element was never read, and that is
        // what decides whether the default is used after the loop.
        var localUserId: String? = null
        var localInstallIds: List<String>? = null
        var localTotal: Int? = null
        var localReports: List<WeeklyReportSummary>? = null
        var decoding = true
        while (decoding) {
            when (val elementIndex =
                compositeDecoder.decodeElementIndex(serialDescriptor)) {
                CompositeDecoder.DECODE_DONE -> decoding = false

                // This is the only nullable element, so an explicit null in the input is accepted
                // here.
                0 ->
                    localUserId = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor,
                        0,
                        String.serializer(),
                        localUserId
                    )

                1 -> {
                    localInstallIds = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        1,
                        installIdsSerializer,
                        localInstallIds
                    )
                }

                2 -> {
                    localTotal = compositeDecoder.decodeIntElement(
                        serialDescriptor,
                        2
                    )
                }

                3 ->
                    localReports = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        3,
                        reportsSerializer,
                        localReports
                    )

                else -> throw UnknownFieldException(
                    elementIndex
                )
            }
        }
        // This must run after the loop and before the object is built, to close the structure that
        // beginStructure opened.
        compositeDecoder.endStructure(serialDescriptor)
        // These fallbacks must stay equal to the values serialize compares against. Otherwise a
        // value dropped on encode would come back different on decode.
        return AccountWeeklyReportsResponse(
            userId = localUserId,
            installIds =
                if (localInstallIds !=
                    null
                ) {
                    localInstallIds
                } else {
                    emptyList()
                },
            total =
                if (localTotal !=
                    null
                ) {
                    localTotal
                } else {
                    0
                },
            reports =
                if (localReports !=
                    null
                ) {
                    localReports
                } else {
                    emptyList()
                }
        )
    }

    /**
     * Elements are written in descriptor order. Each one is skipped when it equals the default
     * deserialize restores, unless shouldEncodeElementDefault returns true for its index.
     */
    override fun serialize(encoder: Encoder, value: AccountWeeklyReportsResponse) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Default values are only written when the format asks for defaults.
        val endStructure =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                0
            )
        if (endStructure || value.userId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                0,
                String.serializer(),
                value.userId
            )
        }
        val endStructure2 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                1
            )
        // The comparison is structural list equality, so any empty list counts as the default.
        // With defaults off, installIds [] is left out and decodes back to an empty list.
        if (endStructure2 ||
            value.installIds != emptyList<String>()
        ) {
            compositeEncoder.encodeSerializableElement(
                serialDescriptor,
                1,
                installIdsSerializer,
                value.installIds
            )
        }
        val endStructure3 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                2
            )
        // A total of 0 is skipped unless defaults are requested, and deserialize turns an absent
        // total back into 0.
        if (endStructure3 ||
            value.total != 0
        ) {
            compositeEncoder.encodeIntElement(
                serialDescriptor,
                2,
                value.total
            )
        }
        val endStructure4 =
            compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor,
                3
            )
        if (endStructure4 ||
            value.reports != emptyList<WeeklyReportSummary>()
        ) {
            compositeEncoder.encodeSerializableElement(
                serialDescriptor,
                3,
                reportsSerializer,
                value.reports
            )
        }
        compositeEncoder.endStructure(serialDescriptor)
    }
}
