/*
 * Groups items to adopt, ordinal strings and placeholder-row flags into one immutable record.
 */
package app.data

data class Plan(
   val adopt: List<*>,
   val ordinals: ArrayList<String>,
   val replacePlaceholder: Boolean,
   val placeholderRowId: String?,
   val ensurePlaceholderRow: Boolean
)
