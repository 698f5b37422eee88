package app.player;

import dc.v1_2;

/**
 * Mutable pair of a job target and its URL.
 */
public final class PendingTarget {
    public v1_2 target;
    public String url;
}
