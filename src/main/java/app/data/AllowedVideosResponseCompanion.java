/*
 * Returns AllowedVideosResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AllowedVideosResponseCompanion {

    public final KSerializer serializer() {
        return AllowedVideosResponseSerializer.INSTANCE;
    }
}
