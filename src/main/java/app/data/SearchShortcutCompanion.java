/*
 * Returns SearchShortcutSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class SearchShortcutCompanion {

    public final KSerializer serializer() {
        return SearchShortcutSerializer.INSTANCE;
    }
}
