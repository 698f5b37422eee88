/*
 * Returns BlockedShowRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockedShowRequestCompanion {

    public final KSerializer serializer() {
        return BlockedShowRequestSerializer.INSTANCE;
    }
}
