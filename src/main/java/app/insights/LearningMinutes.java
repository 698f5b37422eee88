/*
 * Wraps a count of learning minutes as an InsightMetric value. Equality, hashing and toString all
 * depend only on the minutes field.
 */
package app.insights;

public final class LearningMinutes extends InsightMetric {
    public final int minutes;

    public LearningMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LearningMinutes)) {
            return false;
        }
        LearningMinutes other = (LearningMinutes) o;
        // Two instances are equal exactly when their minutes match. For example, new
        // LearningMinutes(15) equals another new LearningMinutes(15).
        return minutes == other.minutes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(minutes);
    }

    @Override
    public final String toString() {
        return "LearningMinutes(minutes=" + minutes + ")";
    }
}
