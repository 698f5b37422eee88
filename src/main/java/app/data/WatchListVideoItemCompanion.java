/*
 * Returns WatchListVideoItemSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class WatchListVideoItemCompanion {

    public final KSerializer serializer() {
        return WatchListVideoItemSerializer.INSTANCE;
    }
}
