/*
 * Holds one minutes count as an InsightMetric value. Equality, hash code and text all derive from
 * that single int, so two instances with the same minutes are interchangeable as map keys or in
 * comparisons.
 */
package app.insights;

/**
 * Final class, so the instanceof test in equals cannot match a subclass with extra state.
 */
public final class FocusMinutesPerVideo extends InsightMetric {
    public final int minutes;

    public FocusMinutesPerVideo(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FocusMinutesPerVideo)) {
            return false;
        }
        FocusMinutesPerVideo other = (FocusMinutesPerVideo) o;
        return minutes == other.minutes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(minutes);
    }

    @Override
    public final String toString() {
        return "FocusMinutesPerVideo(minutes=" + minutes + ")";
    }
}
