/*
 * Which point of a text selection a handle is tied to.
 */
package app.profile;

public enum SelectionAnchor {
    Cursor,
    SelectionStart,
    SelectionEnd;
}
