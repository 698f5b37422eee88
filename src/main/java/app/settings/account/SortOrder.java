/*
 * The two orders the favorites sort menu can report: most viewed and latest.
 */
package app.settings.account;

public enum SortOrder {
    MOST_VIEWED,
    LATEST
}
