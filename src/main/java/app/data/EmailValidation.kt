/*
 * Validates an optional contact field as an e-mail address, using Android's built-in address
 * pattern after trimming surrounding whitespace.
 */
package app.data

/** Whether [value], trimmed, reads as an e-mail address (the optional contact address of a feedback form). */
fun isValidEmail(value: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()

/** The feedback form's check of its optional contact: an e-mail address ([isValidEmail]). */
object ContactValidator {
    fun isValid(contact: String): Boolean = isValidEmail(contact)
}
