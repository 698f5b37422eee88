/*
 * Pair of long bounds; the third constructor argument is not kept.
 */
package app.range;

public final class Range {
    public final long start;
    public final long end;

    public Range(long start, long end, int i) {
        this.start = start;
        this.end = end;
    }
}
