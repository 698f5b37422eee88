/*
 * Returns TvPairSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class TvPairCompanion {

    public final KSerializer serializer() {
        return TvPairSerializer.INSTANCE;
    }
}
