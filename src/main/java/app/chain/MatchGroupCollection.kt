/*
 * Presents either the capture groups of a regex match or the values of a map as a read-only
 * collection, chosen by kind. For kind 0, size, membership and iteration come from the wrapped
 * Matcher, and a MatchGroup is built for each index on demand. For other kinds the map supplies
 * size and membership, and a bucket iterator walks its storage.
 */
package app.chain

import persistent.Bucket
import persistent.BucketEntry
import persistent.BucketIterator
import persistent.Storage
import persistent.ValueMap

/** Kind 0 exposes the groups of a [MatcherResult]; any other kind exposes the values of a [ValueMap]. */
class MatchGroupCollection(val kind: Int, val matcher: Any?) : AbstractCollection<Any?>() {

	override val size: Int
		get() = when (kind) {
			// Group 0 is the whole match, so a pattern with two capture groups gives a size of 3.
			0 -> (matcher as MatcherResult).matcher.groupCount() + 1
			else -> (matcher as ValueMap).size
		}

	fun groupAt(index: Int): MatchGroup? = (matcher as MatcherResult).matcher.let {
		val range = it.start(index) until it.end(index)
		// Matcher.start returns -1 for a group that took no part in the match, so that group
		// becomes null rather than an empty MatchGroup.
		if (range.first >= 0) MatchGroup(it.group(index), range) else null
	}

	override fun contains(element: Any?): Boolean = when (kind) {
		0 -> (element == null || element is MatchGroup) && super.contains(element)
		else -> (matcher as ValueMap).containsValue(element)
	}

	override fun isEmpty(): Boolean = when (kind) {
		// Kind 0 always has group 0, so its size is at least 1 and it is never empty.
		0 -> false
		else -> super.isEmpty()
	}

	override fun iterator(): Iterator<Any?> = when (kind) {
		0 -> indices.asSequence().map { groupAt(it) }.iterator()
		else -> {
			val storage: Storage = (matcher as ValueMap).storage
			BucketIterator(storage, Array<Bucket>(8) { BucketEntry(2) })
		}
	}
}
