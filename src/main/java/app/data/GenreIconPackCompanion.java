/*
 * Returns GenreIconPackSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class GenreIconPackCompanion {

    public final KSerializer serializer() {
        return GenreIconPackSerializer.INSTANCE;
    }
}
