/*
 * Lists two stats tabs. ValueSupplier variant 0 starts its state at SCREEN_TIME.
 */
package app.insights;

public enum StatsTab {
    SCREEN_TIME,
    INSIGHTS;

    StatsTab() {
    }
}
