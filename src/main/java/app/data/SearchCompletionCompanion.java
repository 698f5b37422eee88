/*
 * Returns SearchCompletionSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class SearchCompletionCompanion {

    public final KSerializer serializer() {
        return SearchCompletionSerializer.INSTANCE;
    }
}
