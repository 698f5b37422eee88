/*
 * Maps a value to text by the kind fixed at construction; kind 0 names a language code in the
 * default locale, and any other kind throws when invoked.
 */
package app.ui2

import app.ui.LanguageSupport
import java.util.Locale

/** One-argument mappers by kind: 0 turns a language code into its name (ChildAgeSection's list of chosen languages). */
class ComposeLambda(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = when (kind) {
        0 -> LanguageSupport.displayName(value as String, Locale.getDefault())
        else -> throw IllegalArgumentException("ComposeLambda kind $kind is not in the build")
    }
}
