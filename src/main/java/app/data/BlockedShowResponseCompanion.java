/*
 * Returns BlockedShowResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockedShowResponseCompanion {

    public final KSerializer serializer() {
        return BlockedShowResponseSerializer.INSTANCE;
    }
}
