/*
 * Returns BlockableShowsResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockableShowsResponseCompanion {

    public final KSerializer serializer() {
        return BlockableShowsResponseSerializer.INSTANCE;
    }
}
