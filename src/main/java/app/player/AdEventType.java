/*
 * Kinds of ad event that AdImpressionReporter deduplicates and logs separately.
 */
package app.player;

public enum AdEventType {
    REQUEST,
    IMPRESSION
}
