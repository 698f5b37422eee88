package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Both fields default, so an empty object decodes to an empty prefix and list.
 */
@Serializable(with = SearchCompletionsResponseSerializer::class)
data class SearchCompletionsResponse(
    val prefix: String = "",
    val completions: List<SearchCompletion> = emptyList(),
) {
    /**
     * The form SearchCompletionsResponseSerializer builds the value with: bit n of seen0 is set
     * when element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        prefix: String?,
        completions: List<SearchCompletion>?,
    ) : this(
        if (seen0 and 1 != 0) prefix!! else "",
        if (seen0 and 2 != 0) completions!! else emptyList(),
    )

    companion object {
        /**
         * Element serializers by index, as SearchCompletionsResponseSerializer reads them; a
         * nullable element holds the serializer of its non-null type.
         */
        val childSerializers: Array<KSerializer<out Any>> = arrayOf(
            String.serializer(),
            ListSerializer(SearchCompletionSerializer),
        )
    }
}
