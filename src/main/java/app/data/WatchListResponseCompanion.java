/*
 * Returns WatchListResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class WatchListResponseCompanion {

    public final KSerializer serializer() {
        return WatchListResponseSerializer.INSTANCE;
    }
}
