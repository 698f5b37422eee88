/*
 * Whether a text field shows no handles, a selection, or a cursor.
 */
package app.profile;

public enum SelectionMode {
    None,
    Selection,
    Cursor;
}
