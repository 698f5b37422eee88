/*
 * Wraps a compiled Pattern in a Serializable type; matches2 succeeds only when the whole input
 * matches, and toString gives the pattern source.
 */
package app.chain

import java.io.Serializable
import java.util.regex.Pattern

class Regex(val pattern: Pattern) : Serializable {
	constructor(regex: String) : this(Pattern.compile(regex))

	fun matches2(input: CharSequence): Boolean = pattern.matcher(input).matches()

	override fun toString(): String = pattern.toString()
}
