/*
 * Returns SearchShortcutsResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class SearchShortcutsResponseCompanion {

    public final KSerializer serializer() {
        return SearchShortcutsResponseSerializer.INSTANCE;
    }
}
