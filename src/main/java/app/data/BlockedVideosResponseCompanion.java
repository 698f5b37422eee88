/*
 * Returns BlockedVideosResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockedVideosResponseCompanion {

    public final KSerializer serializer() {
        return BlockedVideosResponseSerializer.INSTANCE;
    }
}
