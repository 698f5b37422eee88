/*
 * Returns SearchCompletionsResponseSerializer.INSTANCE as the KSerializer for
 * kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class SearchCompletionsResponseCompanion {

    public final KSerializer serializer() {
        return SearchCompletionsResponseSerializer.INSTANCE;
    }
}
