/*
 * Returns GenreVideosBatchGenreSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class GenreVideosBatchGenreCompanion {

    public final KSerializer serializer() {
        return GenreVideosBatchGenreSerializer.INSTANCE;
    }
}
