/*
 * Gets the match after a given match result by calling MatcherResult.next.
 */
package app.chain

object NextReference : (MatchResult) -> MatchResult? {
	override fun invoke(result: MatchResult): MatchResult? = (result as MatcherResult).next()
}
