/*
 * Holds a count of new shows as an InsightMetric value. Equality and hashing depend only on the
 * count.
 */
package app.insights;

public final class NewShows extends InsightMetric {
    public final int count;

    public NewShows(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewShows)) {
            return false;
        }
        NewShows other = (NewShows) o;
        // Compares only count, so NewShows(0) equals any other NewShows(0).
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return "NewShows(count=" + count + ")";
    }
}
