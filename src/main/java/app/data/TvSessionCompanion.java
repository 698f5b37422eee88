/*
 * Returns TvSessionSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class TvSessionCompanion {

    public final KSerializer serializer() {
        return TvSessionSerializer.INSTANCE;
    }
}
