/*
 * Returns BlockedVideoItemSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockedVideoItemCompanion {

    public final KSerializer serializer() {
        return BlockedVideoItemSerializer.INSTANCE;
    }
}
