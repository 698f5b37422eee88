/*
 * Holds a pricing headline, optional detail text and a founding flag.
 */
package app.ui2

internal data class ParentPricingCopy(
    val headline: String,
    val detail: String?,
    val isFounding: Boolean
)
