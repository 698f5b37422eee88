/*
 * Returns GenreVideosBatchResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class GenreVideosBatchResponseCompanion {

    public final KSerializer serializer() {
        return GenreVideosBatchResponseSerializer.INSTANCE;
    }
}
