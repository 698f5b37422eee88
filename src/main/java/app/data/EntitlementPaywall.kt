package app.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Every field has a default, so an empty JSON object decodes to an instance with no experiment,
 * tier or products.
 */
@Serializable(with = EntitlementPaywallSerializer::class)
data class EntitlementPaywall(
    val experimentKey: String? = null,
    val tier: String? = null,
    val productIds: List<String> = emptyList(),
) {
    /**
     * The form EntitlementPaywallSerializer builds the value with: bit n of seen0 is set when
     * element n was read; an element not read takes its default.
     */
    constructor(
        seen0: Int,
        experimentKey: String?,
        tier: String?,
        productIds: List<String>?,
    ) : this(
        if (seen0 and 1 != 0) experimentKey else null,
        if (seen0 and 2 != 0) tier else null,
        if (seen0 and 4 != 0) productIds!! else emptyList(),
    )

    companion object {
        /**
         * Element serializers by index, as EntitlementPaywallSerializer reads them; the slots of
         * plain elements are null.
         */
        val childSerializers: Array<KSerializer<out Any>?> = arrayOf(
            null,
            null,
            ListSerializer(String.serializer()),
        )
    }
}
