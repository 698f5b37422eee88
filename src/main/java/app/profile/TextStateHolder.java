/*
 * Keeps the first text snapshot unchanged next to a current one that starts equal to it and can be
 * replaced.
 */
package app.profile;

import app.text.ContentSnapshot;

public final class TextStateHolder {
    public final ContentSnapshot initial;
    public ContentSnapshot current;

    public TextStateHolder(ContentSnapshot snapshot) {
        this.initial = snapshot;
        this.current = snapshot;
    }
}
