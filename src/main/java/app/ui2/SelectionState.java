/*
 * Mutable holder pairing an integer count with a raw HashSet of items.
 */
package app.ui2;

import java.util.HashSet;

public final class SelectionState {
	public int count;
	public final HashSet items = new HashSet();

	public SelectionState() {
	}
}
