package app.chain

import io.sentry.config.ComposeParcelUtils
import java.util.regex.Matcher

/** An implementation of a simple MatchResult, which is a "snapshot" of the match state. Also finds subsequent matches.
 *
 * @param matcher a Matcher whose current state is the current match
 */
class MatcherResult(val matcher: Matcher, val input: CharSequence) : MatchResult {

	val groupCollection = MatchGroupCollection(0, this)

	/**
	 * Built on first call, then reused.
	 */
	override fun groups(): List<*> {
		if (groupList == null) groupList = Groups(0, this)
		return groupList!!
	}

	var groupList: Groups? = null
	override fun next(): MatcherResult? = matcher.run {
		// If the last match was a zero-length match, continue from the next char
		val nextIndex = end() + if (end() == start()) 1 else 0
		// nextIndex may equal input.length, which still allows one empty match at the very end.
		if (nextIndex > input.length) null else ComposeParcelUtils.findMatchAt(pattern().matcher(input), nextIndex, input)
	}
}
