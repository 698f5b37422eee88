/*
 * Mutable holder that pairs a coroutine Job with a URL string. Both fields start as null.
 */
package app.player;

import kotlinx.coroutines.Job;

public final class PendingTarget {
    public Job target;
    public String url;
}
